/*
 * Shows the file description screen as a fragment with a dark toolbar titled by the shared files
 * string; it supplies no view model and observes nothing.
 */
package com.jalrevio.kids.ui.feature.files.presentation

import android.os.Bundle
import android.view.View

import com.jalrevio.core.common.BaseFragment
import com.jalrevio.core.common.BaseViewModel
import com.jalrevio.core.utils.extensions.initDarkToolbarFragment
import com.jalrevio.kids.R
import com.jalrevio.kids.databinding.FragmentFileDescriptionBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class FileDescriptionFragment :
    Hilt_FileDescriptionFragment<FragmentFileDescriptionBinding>(
        R.layout.fragment_file_description,
    ) {

    /**
     * Returning null means this fragment hands no view model to its base class.
     */
    override fun setupViewModel(): BaseViewModel? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDarkToolbarFragment(binding.toolbar, getString(R.string.tv_files_toolbar))
    }

    /**
     * Left empty because there is no view model state to observe.
     */
    override fun setupObservers() {
    }

}
