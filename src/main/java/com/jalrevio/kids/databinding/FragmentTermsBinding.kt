/*
 * Binds the terms layout: four checkboxes linked two ways to the view model, and the continue
 * button enabled from isEnableButton.
 */
package com.jalrevio.kids.databinding

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.jalrevio.kids.R
import com.jalrevio.kids.ui.feature.register_family.presentation.viewmodel.TermsViewModel

class FragmentTermsBinding(root: View) : KidsBinding(root) {
    val toolbar: Toolbar = find(R.id.toolbar)
    /**
     * Its click handler is not set by this binding.
     */
    val btnContinue: Button = find(R.id.btnContinue)

    var viewModel: TermsViewModel? = null
        set(value) {
            field = value ?: return
            bindCheck(find(R.id.cbTermA), value.cbTermA)
            bindCheck(find(R.id.cbTermB), value.cbTermB)
            bindCheck(find(R.id.cbTermC), value.cbTermC)
            bindCheck(find(R.id.cbTermD), value.cbTermD)
            observe(value.isEnableButton) { btnContinue.isEnabled = it }
        }
}
