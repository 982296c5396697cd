/*
 * Registration form for a new family. The view model holds the entered fields and the chosen
 * photo, and this fragment connects the camera, a loading dialog and the outcome. A photo taken or
 * picked through CameraUtils is stored in the view model's updateImage rather than uploaded at
 * once. The fragment reacts to stateRegisterFamily: success closes the activity, and a message
 * opens a generic error dialog.
 */
package com.jalrevio.kids.ui.feature.register_family.presentation

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.jalrevio.core.common.BaseFragment
import com.jalrevio.core.common.BaseViewModel
import com.jalrevio.core.common.BuildConfigInfo
import com.jalrevio.core.utils.CameraUtils
import com.jalrevio.core.utils.Prefs
import com.jalrevio.core.utils.extensions.initDarkToolbarFragment
import com.jalrevio.kids.R
import com.jalrevio.kids.common.dialogErrorGeneric
import com.jalrevio.kids.databinding.FragmentRegisterFamilyKidsBinding
import com.jalrevio.kids.ui.feature.register_family.presentation.viewmodel.RegisterFamilyViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.jetbrains.anko.indeterminateProgressDialog

@AndroidEntryPoint(BaseFragment::class)
class RegisterFamilyKidsFragment :
    Hilt_RegisterFamilyKidsFragment<FragmentRegisterFamilyKidsBinding>(R.layout.fragment_register_family_kids) {

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var buildConfigInfo: BuildConfigInfo

    private lateinit var cameraUtils: CameraUtils
    /**
     * Kept so that a false showLoader can dismiss the dialog a true value opened. It stays null
     * until the first loading state.
     */
    private var dialogLoading: AlertDialog? = null
    private val viewModel by viewModels<RegisterFamilyViewModel>()

    override fun setupViewModel(): BaseViewModel {
        binding.viewModel = viewModel
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDarkToolbarFragment(binding.toolbar, getString(R.string.register_family))
        // The photo callback reads cameraUtils only after this assignment has finished. Setting
        // updateImage hands the file to the view model for the later registration request.
        cameraUtils = CameraUtils(
            requireActivity() as AppCompatActivity,
            buildConfigInfo.applicationId + ".fileprovider",
            { intent, requestCode -> startActivityForResult(intent, requestCode) },
            { viewModel.updateImage.value = cameraUtils.photoFile })
        binding.fabPhoto.setOnClickListener { cameraUtils.takePicture() }
    }

    override fun setupObservers() {
        viewModel.stateRegisterFamily.observe(viewLifecycleOwner) {
            when {
                // Success finishes the hosting activity, ending this registration flow.
                it.data == true -> requireActivity().finish()
                it.message.isNotBlank() -> {
                    // Compared against the exact text that PostRegisterFamilyUseCase emits for an
                    // IOException. If the message arrives unchanged, a lost connection gets the
                    // internet texts. Any other message, such as "HTTP 500 Server Error", gets the
                    // unexpected-error texts.
                    val internet = it.message == "Couldn't reach server. Check your internet connection."
                    dialogErrorGeneric(
                        R.drawable.stripe_ic_error,
                        getString(if (internet) R.string.string_error_internet_connection_part1 else R.string.string_error_unexpected_part1),
                        getString(if (internet) R.string.string_error_internet_connection_part2 else R.string.string_error_unexpected_part2),
                        visibility = View.GONE)
                }
            }
        }
        viewModel.showLoader.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                // A new dialog is created for each true value and stored so that the next false
                // can dismiss it.
                dialogLoading = requireActivity().indeterminateProgressDialog(R.string.aguarde)
            } else {
                dialogLoading?.dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // CameraUtils needs these results to complete a capture or gallery pick and then run the
        // callback that sets updateImage.
        cameraUtils.handleCameraResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        cameraUtils.handlePermissionsResult(grantResults)
    }
}
