/*
 * Formats floating-point numbers to a fixed count of decimals in the default locale, and converts
 * a dp count to whole pixels.
 */
package de.ixvotro.android.mydevice

import android.content.res.Resources
import android.util.TypedValue

fun Double.format(digits: Int) = String.format("%.${digits}f", this)

fun Float.format(digits: Int) = String.format("%.${digits}f", this)

fun Int.dp() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics).toInt()
