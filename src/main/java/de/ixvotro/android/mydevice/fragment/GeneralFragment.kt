/*
 * Shows the device's identity and OS build details, read mostly from android.os.Build.
 * onCreateView inflates a view binding and writes each value straight into its text view, so the
 * values are read once per view creation. The security patch date and kernel version come from
 * Util.
 */
package de.ixvotro.android.mydevice.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.ixvotro.android.mydevice.databinding.FragmentGeneralBinding
import de.ixvotro.android.mydevice.util.Util

class GeneralFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentGeneralBinding.inflate(inflater)

        binding.tvManufacturer.text = Build.MANUFACTURER
        binding.tvModel.text = Build.MODEL
        binding.tvDevice.text = Build.DEVICE

        binding.tvVersion.text = Build.VERSION.RELEASE
        binding.tvSdkInt.text = Build.VERSION.SDK_INT.toString()

        // The security patch row is filled only on API 23 (M) and above. On older releases both
        // the value and its label are hidden, so no empty row is left in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.tvSecurityPatch.text = Util.getSecurityPatchDate(context!!)
        } else {
            binding.tvSecurityPatch.visibility = View.GONE
            binding.tvSecurityPatchLabel.visibility = View.GONE
        }

        binding.tvBuild.text = Build.ID

        binding.tvKernel.text = Util.readKernelVersion()

        return binding.root
    }
}
