/*
 * Runs a form screen that either adds a child or shows an existing child's profile, with fields
 * data-bound to RegisterKidViewModel. onViewCreated passes any preset kid to the view model before
 * the toolbar reads its register state, then sets up the camera, the photo button, the birth-date
 * mask and the icon tints. Observers registered in setupObservers react to the view model's
 * LiveData. A successful post or update closes the activity, a failure opens an error dialog, the
 * loader flag shows or dismisses a blocking progress dialog, and validation errors go to the
 * birth-date field. Camera and permission results come in through the fragment callbacks and are
 * passed on to CameraUtils.
 */
package com.jalrevio.kids.ui.feature.register_kid.presentation

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.jalrevio.core.common.BaseFragment
import com.jalrevio.core.common.BaseViewModel
import com.jalrevio.core.common.BuildConfigInfo
import com.jalrevio.core.utils.CameraUtils
import com.jalrevio.core.utils.Mask
import com.jalrevio.core.utils.drawableTint
import com.jalrevio.core.utils.extensions.errorDataEditText
import com.jalrevio.core.utils.extensions.initDarkToolbarFragment
import com.jalrevio.kids.R
import com.jalrevio.kids.common.dialogErrorGeneric
import com.jalrevio.kids.data.model.Kid
import com.jalrevio.kids.databinding.FragmentRegisterKidBinding
import com.jalrevio.kids.ui.feature.register_kid.presentation.viewmodel.RegisterKidViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_register_kid.view.*
import org.jetbrains.anko.alert
import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.okButton

/**
 * Hilt generates Hilt_RegisterKidFragment with BaseFragment as its superclass, and the binding
 * type matches the fragment_register_kid layout passed here.
 */
@AndroidEntryPoint(BaseFragment::class)
class RegisterKidFragment : Hilt_RegisterKidFragment<FragmentRegisterKidBinding>(
    R.layout.fragment_register_kid) {

    /**
     * Filled by Hilt before onViewCreated runs; setupCamera uses its applicationId to build the
     * file-provider authority.
     */
    @Inject
    lateinit var buildConfigInfo: BuildConfigInfo

    /**
     * Assigned in setupCamera during onViewCreated. Reading it before then throws
     * UninitializedPropertyAccessException, and the photo button and both result callbacks all
     * read it.
     */
    private lateinit var cameraUtils: CameraUtils
    /**
     * The child whose profile this screen shows, set by KidsActivity; unset when adding a child.
     */
    lateinit var kid: Kid
    /**
     * Null until showLoader first emits true; it keeps the shown dialog so that a later false can
     * dismiss it.
     */
    private var dialogLoading: AlertDialog? = null
    /**
     * Obtained with viewModels(), so the view model is scoped to this fragment and outlives
     * configuration changes of its view.
     */
    private val viewModel by viewModels<RegisterKidViewModel>()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isInitialized check skips setKid in the add flow, where kid was never assigned. It
        // runs before initToolbar, which reads viewModel.registerState.
        if (this::kid.isInitialized) viewModel.setKid(kid)
        initToolbar()
        setupCamera()
        setupAddPhotoButton()
        setupBirthDateMask()
        changeColorDrawable()
    }

    /**
     * Puts the view model into the layout binding so bound views use its fields, and returns it to
     * the base class.
     */
    override fun setupViewModel() : BaseViewModel {
        binding.viewModel = viewModel
        return viewModel
    }

    override fun setupObservers() {
        observePostKid()
        observeUpdateKid()
        observeShowLoader()
        observeError()
    }

    private fun initToolbar() {
        // Compares the state's name as text; any state other than ADD gets the profile title.
        if (viewModel.registerState.name == "ADD") {
            initDarkToolbarFragment(binding.toolbar, getString(R.string.ADD_CHILD))
        } else {
            initDarkToolbarFragment(binding.toolbar, getString(R.string.string_profile))
        }
    }

    private fun setupCamera() {
        // The first lambda starts CameraUtils' intents from this fragment, so their results come
        // back to onActivityResult here. The second posts cameraUtils.photoFile to the view model
        // whenever CameraUtils invokes it; postValue delivers the value on the main thread later.
        cameraUtils = CameraUtils(
            requireActivity() as AppCompatActivity,
            buildConfigInfo.applicationId + ".fileprovider",
            { intent, requestCode ->
                startActivityForResult(
                    intent,
                    requestCode
                )
            },
            {
                this.viewModel.photoFile.postValue(cameraUtils.photoFile)
            })
    }


    private fun setupAddPhotoButton() {
        binding.fabAddPhoto.setOnClickListener { cameraUtils.takePicture() }
    }

    private fun setupBirthDateMask() {
        // The watcher reads the same field through the synthetic view accessor and formats input
        // into two, two and four character groups split by slashes.
        binding.etKidDateBirth.addTextChangedListener(
            Mask.insert("##/##/####",
                requireView().etKidDateBirth)
        )
    }

    /**
     * Each watcher below tints its field's icon colorPrimary once the field holds text and
     * charcoal_gray when it is empty, so the icon shows which optional fields are filled.
     */
    private fun changeColorDrawable() {
        binding.etRestrictions.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    requireView().etRestrictions.drawableTint(
                        requireView().etRestrictions,
                        R.drawable.ic_food_restrictions,
                        R.color.colorPrimary,
                        requireContext()
                    )
                } else {
                    requireView().etRestrictions.drawableTint(
                        requireView().etRestrictions,
                        R.drawable.ic_food_restrictions,
                        R.color.charcoal_gray,
                        requireContext()
                    )
                }
            }
        })

        binding.etMedicObservations.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Unlike the other two watchers, a null Editable here leaves the current tint
                // unchanged instead of switching to gray.
                if (s != null) {
                    if (s.isNotEmpty()) {
                        requireView().etMedicObservations.drawableTint(
                            requireView().etMedicObservations,
                            R.drawable.ic_medical_observations,
                            R.color.colorPrimary,
                            requireContext()
                        )
                    } else {
                        requireView().etMedicObservations.drawableTint(
                            requireView().etMedicObservations,
                            R.drawable.ic_medical_observations,
                            R.color.charcoal_gray,
                            requireContext()
                        )
                    }
                }
            }
        })

        binding.etSpecialNeeds.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    requireView().etSpecialNeeds.drawableTint(
                        requireView().etSpecialNeeds,
                        R.drawable.ic_special_needs,
                        R.color.colorPrimary,
                        requireContext()
                    )
                } else {
                    requireView().etSpecialNeeds.drawableTint(
                        requireView().etSpecialNeeds,
                        R.drawable.ic_special_needs,
                        R.color.charcoal_gray,
                        requireContext()
                    )
                }
            }
        })
    }


    private fun observePostKid() {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed. data
        // == true closes the activity. Otherwise a non-blank message opens the internet dialog
        // only on an exact text match and the unexpected-error dialog for any other text. A blank
        // message with no success does nothing.
        viewModel.stateRegisterKid.observe(viewLifecycleOwner, Observer{
            when {
                it.data == true -> requireActivity().finish()
                !it.message.isBlank() -> {
                    when (it.message) {
                        "Couldn't reach server. Check your internet connection." -> dialogErrorInternet()
                        else -> dialogErrorUnexpected()
                    }
                }
            }
        })
    }

    /**
     * Handles an update result exactly as observePostKid handles a new registration.
     */
    private fun observeUpdateKid() {
        viewModel.stateUpdateKid.observe(viewLifecycleOwner, Observer{
            when {
                it.data == true -> requireActivity().finish()
                !it.message.isBlank() ->{
                    when (it.message) {
                        "Couldn't reach server. Check your internet connection." -> dialogErrorInternet()
                        else -> dialogErrorUnexpected()
                    }
                }
            }
        })
    }
    private fun observeShowLoader() {
        viewModel.showLoader.observe(viewLifecycleOwner, Observer { mustShow ->
            loadingDialog(mustShow)
        })
    }

    private fun observeError() {
        viewModel.stateError.observe(viewLifecycleOwner, Observer {
            // Every value from stateError, whatever field it concerns, is shown on the birth-date
            // input layout.
            requireView().tilInputLayoutDateBirth.errorDataEditText(it)
        })
    }

    /**
     * Both error dialogs share the icon and View.GONE setting and differ only in their two message
     * strings.
     */
    private fun dialogErrorUnexpected() {
        dialogErrorGeneric(
            R.drawable.stripe_ic_error,
            getString(R.string.string_error_unexpected_part1),
            getString(R.string.string_error_unexpected_part2),
            visibility = View.GONE)
    }

    private fun dialogErrorInternet() {
        dialogErrorGeneric(
            R.drawable.stripe_ic_error,
            getString(R.string.string_error_internet_connection_part1),
            getString(R.string.string_error_internet_connection_part2),
            visibility = View.GONE)
    }

    private fun loadingDialog(loading: Boolean) {
        if (loading) {
            // A dialog left from an earlier true value goes before the new one replaces it.
            this.dialogLoading?.dismiss()
            initDialogLoading()
            // Prevents the back button from cancelling the dialog, so it closes only when
            // showLoader emits false or a new true replaces it.
            this.dialogLoading?.setCancelable(false)
        } else {
            this.dialogLoading?.dismiss()
        }
    }

    private fun initDialogLoading() {
        // Anko's indeterminateProgressDialog builds the dialog and shows it at once, so no
        // separate show call is needed.
        dialogLoading = requireActivity().indeterminateProgressDialog(R.string.aguarde)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded unfiltered, whatever its request code, because CameraUtils
        // started the requests through the lambda given in setupCamera.
        cameraUtils.handleCameraResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        // Continues only when exactly two results arrive and both are granted. For example,
        // [GRANTED, DENIED] or the empty array Android sends when a request is cancelled falls
        // through to the alert. The check applies to any requestCode.
        if (grantResults.size == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
            grantResults[1] == PackageManager.PERMISSION_GRANTED
        ) {
            this.cameraUtils.escolherFoto()
            return
        }
        // The OK button has an empty body, so tapping it only closes the alert.
        requireActivity().alert(R.string.foto_permissao) {
            okButton {
            }
        }.show()
    }
}
