/*
 * Gathers device hardware and system facts as display strings by reading kernel files under /proc
 * and /sys, running uname, and querying Build, Environment, DisplayMetrics and the activity's
 * display. All helpers live on one object with no fields, so no state carries over and they can be
 * called in any order. Memory and storage sizes share one scaling rule: a megabyte value above
 * 1000 is divided by 1024 and shown through the gb resource, otherwise through the mb resource.
 * Most helpers return a localized fallback string instead of failing, but getMemory can throw
 * IOException and getSecurityPatchDate can throw on unparsable input.
 */
package de.ixvotro.android.mydevice.util

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.format.DateFormat
import android.util.DisplayMetrics

import de.ixvotro.android.mydevice.R
import de.ixvotro.android.mydevice.format

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

import kotlin.math.pow
import kotlin.math.sqrt

object Util {
    fun readKernelVersion(): String {
        var kernelVersion = ""
        var inputStream: InputStream? = null
        try {
            // waitFor blocks until uname exits, and a nonzero exit code makes the method return
            // the first line of the error stream instead of standard output.
            val process = Runtime.getRuntime().exec("uname -a")
            val res = process.waitFor()
            inputStream = if (res == 0) {
                process.inputStream
            } else {
                process.errorStream
            }
            if (inputStream != null) {
                val bufferedReader = BufferedReader(InputStreamReader(inputStream), 1024)
                kernelVersion = bufferedReader.readLine()
                bufferedReader.close()
            }
        } catch (e: Exception) {
            // A failure such as exec being refused is returned as text rather than thrown, so
            // callers get a message instead of an exception.
            kernelVersion = "ERROR: ${e.message}"
        }
        return kernelVersion
    }

    fun getDensityString(displayMetrics: DisplayMetrics, context: Context): String {
        // Only exact densityDpi matches get a label; for example 240 maps to hdpi, while an
        // in-between value such as 250 falls to the unknown string.
        return when (displayMetrics.densityDpi) {
            DisplayMetrics.DENSITY_LOW -> "ldpi"
            DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
            DisplayMetrics.DENSITY_HIGH -> "hdpi"
            DisplayMetrics.DENSITY_260 -> "260 dpi"
            DisplayMetrics.DENSITY_280 -> "280 dpi"
            DisplayMetrics.DENSITY_300 -> "300 dpi"
            DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
            DisplayMetrics.DENSITY_340 -> "340 dpi"
            DisplayMetrics.DENSITY_360 -> "360 dpi"
            DisplayMetrics.DENSITY_400 -> "400 dpi"
            DisplayMetrics.DENSITY_420 -> "420 dpi"
            DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
            DisplayMetrics.DENSITY_560 -> "560 dpi"
            DisplayMetrics.DENSITY_XXXHIGH -> "xxxhdpi"
            DisplayMetrics.DENSITY_TV -> "tvdpi"
            else -> context.getString(R.string.unknown)
        }
    }

    fun getCpuFrequencies(context: Context): CharSequence {
        val cpuFreqInfo = StringBuilder()
        //Get number of CPU Cores
        val numberOfCpus = Runtime.getRuntime().availableProcessors()
        val coreCountByFrequency = HashMap<String, Int>()
        //Loop over every core and checking the bestMaxFrequency
        for (i in 0 until numberOfCpus) {
            var rFile: RandomAccessFile? = null
            var bestMaxFrequency: Long
            try {
                // cpuinfo_max_freq holds the core's maximum frequency in kHz, so dividing by
                // 1,000,000 gives GHz: 1804800 becomes 1.8048 before formatting.
                rFile = RandomAccessFile("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq", "r")
                val line = rFile.readLine()
                bestMaxFrequency = java.lang.Long.parseLong(line)
                val value = (bestMaxFrequency / 1000000.0).format(1)
                rFile.close()
                // Cores are grouped by their formatted frequency string, so eight cores split four
                // and four across two values yield two entries, each with count 4.
                if (coreCountByFrequency.containsKey(value)) {
                    coreCountByFrequency[value] = coreCountByFrequency[value]!! + 1
                } else
                    coreCountByFrequency[value] = 1
            } catch (e: Exception) {
                // A core whose file cannot be opened or parsed is skipped; if every core fails,
                // the result is the unknown string.
                continue
            }

        }
        if (coreCountByFrequency.isEmpty()) {
            cpuFreqInfo.append(context.getString(R.string.unknown))
        } else {
            // HashMap iteration order is unspecified, so the frequency groups may appear in any
            // order; each line gets a newline, and the final trim removes the last one.
            for (frequencyGroup in coreCountByFrequency) {
                cpuFreqInfo.append(context.getString(R.string.hardware_cpu_frequency_label, frequencyGroup.value, frequencyGroup.key))
                cpuFreqInfo.append("\n")
            }
        }

        return cpuFreqInfo.trim()
    }

    @Suppress("NestedBlockDepth")
    @Throws(IOException::class)
    fun getMemory(context: Context): String {
        // If /proc/meminfo cannot be opened, the IOException goes to the caller as declared.
        val rFile = RandomAccessFile("/proc/meminfo", "r")
        var line: String? = ""

        //Read the memory lines of main memory
        var memTotal: Long = 0
        var slab: Long = 0
        // The loop stops at end of file; a missing MemTotal or Slab counts as 0.
        do {
            line = rFile.readLine()
            if (line != null && line.toLowerCase(Locale.ROOT).startsWith("memtotal")) {
                // Meminfo lines are padded with repeated spaces, so splitting on one space yields
                // empty tokens and the kB unit; their toLong failures are swallowed and only the
                // number is kept, e.g. "MemTotal:   3809192 kB" gives 3809192.
                val lineSplit = line.split(" ")
                for (splitValue in lineSplit) {
                    try {
                        memTotal = splitValue.toLong()
                    } catch (e: Exception) {
                    }
                }
            }

            if (line != null && line.toLowerCase(Locale.ROOT).startsWith("slab")) {
                val lineSplit = line.split(" ")
                for (splitValue in lineSplit) {
                    try {
                        slab = splitValue.toLong()
                    } catch (e: Exception) {
                    }
                }
            }
        } while (line != null)
        rFile.close()

        // Both fields are in kB, so dividing by 1024 gives megabytes: 3809192 + 200000 = 4009192
        // kB is about 3915 MB, shown as about 3.82 GB.
        val megabytes = (memTotal + slab) / 1024.0f

        // The threshold is 1000 while the divisor is 1024, so a value such as 1010 MB is shown as
        // roughly 0.99 GB.
        return if (megabytes > 1000) {
            context.getString(R.string.gb, megabytes / 1024.0f)
        } else {
            context.getString(R.string.mb, megabytes)
        }
    }

    fun getInternalStorage(context: Context): String {
        val internalStorage: File = Environment.getDataDirectory()
        // totalSpace is the partition size in bytes; dividing by 1048576 gives megabytes, and a
        // size of 0 is still reported through the mb resource.
        val megabytes = internalStorage.totalSpace / 1048576.0f

        return if (megabytes > 1000) {
            context.getString(R.string.gb, megabytes / 1024.0f)
        } else {
            context.getString(R.string.mb, megabytes)
        }
    }

    // Check if removable external storage is mounted
    @Suppress("DEPRECATION")
    fun getExternalStorage(context: Context): String {
        // Anything other than mounted removable storage, whether read-write or read-only, returns
        // the empty resource.
        if (Environment.isExternalStorageRemovable() &&
                (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED_READ_ONLY ||
                        Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)) {
            val path = Environment.getExternalStorageDirectory()
            if (path != null) {
                val stat = StatFs(path.path)
                // Capacity is block size times block count in bytes, computed as longs before the
                // float division.
                val megabytes = stat.blockSizeLong * stat.blockCountLong / 1048576.0f

                return if (megabytes > 1000) {
                    context.getString(R.string.gb, megabytes / 1024.0f)
                } else if (megabytes > 0) {
                    context.getString(R.string.mb, megabytes)
                } else {
                    // A zero capacity is reported with the same empty resource as unmounted
                    // storage.
                    context.getString(R.string.empty)
                }
            }
            return context.getString(R.string.empty)
        } else {
            return context.getString(R.string.empty)
        }
    }

    fun getSecurityPatchDate(context: Context): String {
        val dateFormat = DateFormat.getLongDateFormat(context)
        // The patch level is parsed with a fixed yyyy-MM-dd pattern in the English locale, so
        // parsing does not depend on the device locale; text that does not match makes parse throw
        // ParseException, which is not caught here.
        val securityPatchDate = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.ENGLISH
        ).parse(Build.VERSION.SECURITY_PATCH)
        // The parsed date is rendered again in the user's long date format, and a null parse
        // result gives an empty string.
        return securityPatchDate?.let {
            dateFormat.format(it)
        } ?: ""
    }

    fun getDisplayResolution(activity: Activity): String {
        // Before API 30 the window manager's default display is used; from then on the activity's
        // own display.
        val display = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            activity.windowManager?.defaultDisplay
        } else {
            activity.display
        }
        val point = Point()

        // getRealSize includes the areas covered by system bars; if no display is available, the
        // point stays at 0 and the result is "0 x 0".
        display?.getRealSize(point)
        return "${point.x} x ${point.y}"
    }

    fun getDisplaySize(activity: Activity): String {
        val displayMetrics = activity.resources.displayMetrics
        val point = Point()
        val display = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            activity.windowManager?.defaultDisplay
        } else {
            activity.display
        }
        display?.getRealSize(point)
        // Dividing pixels by each axis's dpi gives physical inches per side, and the diagonal
        // follows from Pythagoras: 1080 x 2340 at 400 dpi gives 2.7 and 5.85 inches, about 6.44
        // inches diagonally.
        val dmWidth = point.x / displayMetrics.xdpi.toDouble()
        val dmHeight = point.y / displayMetrics.ydpi.toDouble()
        val screenInches = sqrt(dmWidth.pow(2.0) + dmHeight.pow(2.0))

        return activity.getString(R.string.inch, screenInches.format(1))
    }

    @Suppress("DEPRECATION")
    fun getSupportedAbis(): String {
        val supportedABIs = StringBuilder()
        // Lollipop and later list every supported ABI in preference order; earlier versions expose
        // only the single CPU_ABI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            var i = 0
            for (supportedABI in Build.SUPPORTED_ABIS) {
                supportedABIs.append(supportedABI)
                // The index check puts a newline between entries but not after the last one.
                if (i < Build.SUPPORTED_ABIS.size - 1) {
                    supportedABIs.append("\n")
                }
                i++
            }
        } else {
            supportedABIs.append(Build.CPU_ABI)
        }
        return supportedABIs.toString()
    }
}
