/*
 * Shows the signed-in family's members and lets the user rename the family, replace its photo and
 * open the add-child form. Each resume asks the view model for the family. Once it arrives, the
 * list is drawn without check-in marks and the checkout list is requested. When that answer comes,
 * the list is drawn again with the checked-in kids. A successful rename or photo upload starts
 * another family load, so the whole chain runs again. Camera, gallery and permission results are
 * all passed to the one CameraUtils built when the view is created.
 */
package com.jalrevio.kids.ui.feature.manage.presentation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.jalrevio.core.common.BaseFragment
import com.jalrevio.core.common.BaseViewModel
import com.jalrevio.core.common.BuildConfigInfo
import com.jalrevio.core.utils.CameraUtils
import com.jalrevio.core.utils.extensions.initDarkToolbarFragment
import com.jalrevio.kids.KidsActivity
import com.jalrevio.kids.R
import com.jalrevio.kids.data.model.Kid
import com.jalrevio.kids.databinding.FragmentManageFamilyBinding
import com.jalrevio.kids.ui.feature.manage.adapter.ManageAdapter
import com.jalrevio.kids.ui.feature.manage.presentation.viewmodel.ManageFamilyViewModel
import com.jalrevio.kids.ui.feature.register_kid.presentation.RegisterKidFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class ManageFamilyFragment : Hilt_ManageFamilyFragment<FragmentManageFamilyBinding>(R.layout.fragment_manage_family) {

    /**
     * Supplies the application id that, with the ".fileprovider" suffix, forms the FileProvider
     * authority CameraUtils uses for photo files.
     */
    @Inject
    lateinit var buildConfigInfo: BuildConfigInfo

    private lateinit var cameraUtils: CameraUtils
    private val viewModel by viewModels<ManageFamilyViewModel>()

    override fun setupViewModel(): BaseViewModel {
        binding.viewModel = viewModel
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDarkToolbarFragment(binding.toolbar, getString(R.string.kids_manage_family))
        // The upload callback reads cameraUtils only when a photo arrives, which is after this
        // assignment has finished. It uploads nothing while no family has loaded.
        cameraUtils = CameraUtils(
            requireActivity() as AppCompatActivity,
            buildConfigInfo.applicationId + ".fileprovider",
            { intent, requestCode -> startActivityForResult(intent, requestCode) },
            { family()?.let { viewModel.putFamilyImage(it, cameraUtils.photoFile) } })
        binding.fabPhoto.setOnClickListener { cameraUtils.takePicture() }
        binding.btnSaveName.setOnClickListener {
            // Sends the typed text with the loaded family's id. Before the family loads, family()
            // is null and the click does nothing.
            family()?.let { viewModel.putFamilyName(binding.etFamilyName.text.toString(), it.id) }
        }
        binding.btnAddChild.setOnClickListener {
            KidsActivity.open(requireContext(), RegisterKidFragment::class.java)
        }
    }

    /** Reloads each time the screen shows, so a child added meanwhile appears. */
    override fun onResume() {
        super.onResume()
        viewModel.getFamily()
    }

    override fun setupObservers() {
        viewModel.stateFamily.observe(viewLifecycleOwner) { state ->
            if (state.data != null) {
                // Drawing with an empty checked-in list shows the members at once. The checkout
                // answer below then replaces the list with one that has the marks.
                showList(mutableListOf())
                // Each family load triggers a checkout request, so a reload after a rename or
                // upload refreshes the marks too.
                viewModel.getCheckoutList()
            }
        }
        viewModel.stateGetCheckoutList.observe(viewLifecycleOwner) { state ->
            state.data?.let { showList(it.data.toMutableList()) }
        }
        // After a rename or photo upload succeeds, the family is fetched again, so the screen
        // shows the server's copy rather than the local input.
        viewModel.updateState.observe(viewLifecycleOwner) { if (it.data == true) viewModel.getFamily() }
        viewModel.statePutImage.observe(viewLifecycleOwner) { if (it.data == true) viewModel.getFamily() }
    }

    /**
     * Null until a family load succeeds. Every action and redraw that needs the family stops on
     * null.
     */
    private fun family() = viewModel.stateFamily.value?.data

    private fun showList(checkedIn: MutableList<Kid>) {
        val family = family() ?: return
        // Builds a new adapter on each call, so the checkout redraw fully replaces the first,
        // unmarked list.
        binding.rvFamily.adapter = ManageAdapter(requireContext(), family.responsibles, family.kids, checkedIn)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding results lets CameraUtils finish a capture or gallery pick and then run the
        // upload callback.
        cameraUtils.handleCameraResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        cameraUtils.handlePermissionsResult(grantResults)
    }
}
