/*
 * Shows the terms screen. Continuing opens the family registration form in a new KidsActivity.
 */
package com.jalrevio.kids.ui.feature.register_family.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.jalrevio.core.common.BaseFragment
import com.jalrevio.core.common.BaseViewModel
import com.jalrevio.core.utils.extensions.initDarkToolbarFragment
import com.jalrevio.kids.KidsActivity
import com.jalrevio.kids.R
import com.jalrevio.kids.databinding.FragmentTermsBinding
import com.jalrevio.kids.ui.feature.register_family.presentation.viewmodel.TermsViewModel

class TermsFragment : BaseFragment<FragmentTermsBinding>(R.layout.fragment_terms) {

    private val viewModel by viewModels<TermsViewModel>()

    override fun setupViewModel(): BaseViewModel {
        binding.viewModel = viewModel
        return viewModel
    }

    /**
     * Left empty because nothing in the terms view model is observed.
     */
    override fun setupObservers() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDarkToolbarFragment(binding.toolbar, getString(R.string.terms_title))
        binding.btnContinue.setOnClickListener {
            KidsActivity.open(requireContext(), RegisterFamilyKidsFragment::class.java)
            // Finishing after starting the form keeps the terms screen out of the back stack, so
            // going back from the form does not return here.
            requireActivity().finish()
        }
    }
}
