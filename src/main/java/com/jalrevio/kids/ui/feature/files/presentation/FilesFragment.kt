/*
 * Hosts the files screen. It inflates fragment_files, sets up a dark toolbar with the files title
 * once the view exists, and supplies neither a view model nor observers.
 */
package com.jalrevio.kids.ui.feature.files.presentation

import android.os.Bundle
import android.view.View

import com.jalrevio.core.common.BaseFragment
import com.jalrevio.core.common.BaseViewModel
import com.jalrevio.core.utils.extensions.initDarkToolbarFragment
import com.jalrevio.kids.R
import com.jalrevio.kids.databinding.FragmentFilesBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class FilesFragment :
    Hilt_FilesFragment<FragmentFilesBinding>(
        R.layout.fragment_files,
    ) {

    override fun setupViewModel(): BaseViewModel? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is set up after the superclass call, with the same title string as the file
        // description screen.
        initDarkToolbarFragment(binding.toolbar, getString(R.string.tv_files_toolbar))
    }

    override fun setupObservers() {
    }

}
