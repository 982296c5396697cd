/*
 * Binds the register-family layout to its view model. Assigning it links the name two ways, shows
 * the chosen image, follows the view model's enabled flag for the button, and sends clicks to
 * clickRegister.
 */
package com.jalrevio.kids.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.jalrevio.kids.R
import com.jalrevio.kids.ui.feature.register_family.presentation.viewmodel.RegisterFamilyViewModel

class FragmentRegisterFamilyKidsBinding(root: View) : KidsBinding(root) {
    val toolbar: Toolbar = find(R.id.toolbar)
    val fabPhoto: View = find(R.id.fabPhoto)
    val etFamilyName: EditText = find(R.id.etFamilyName)
    val btnRegister: Button = find(R.id.btnRegister)

    var viewModel: RegisterFamilyViewModel? = null
        set(value) {
            // Null is ignored; as in the other bindings, the lifecycle owner must already be set.
            field = value ?: return
            bindText(etFamilyName, value.nameFamily)
            val photo = find<ImageView>(R.id.ivFamily)
            observe(value.updateImage) { Glide.with(photo).load(it).into(photo) }
            observe(value.btnIsEnable) { btnRegister.isEnabled = it }
            btnRegister.setOnClickListener { value.clickRegister() }
        }
}
