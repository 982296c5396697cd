/*
 * Binds the register-kid form to its view model. Assigning it links the five text fields two ways,
 * loads the photo into ivPhoto and sends save clicks to clickRegister. The photo button and the
 * date layout are exposed but not wired here.
 */
package com.jalrevio.kids.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputLayout
import com.jalrevio.kids.R
import com.jalrevio.kids.ui.feature.register_kid.presentation.viewmodel.RegisterKidViewModel

class FragmentRegisterKidBinding(root: View) : KidsBinding(root) {
    val toolbar: Toolbar = find(R.id.toolbar)
    val fabAddPhoto: FloatingActionButton = find(R.id.fabAddPhoto)
    val ivPhoto: ShapeableImageView = find(R.id.ivPhoto)
    val tilInputLayoutDateBirth: TextInputLayout = find(R.id.tilInputLayoutDateBirth)
    val etName: EditText = find(R.id.etName)
    val etKidDateBirth: EditText = find(R.id.etKidDateBirth)
    val etRestrictions: EditText = find(R.id.etRestrictions)
    val etMedicObservations: EditText = find(R.id.etMedicObservations)
    val etSpecialNeeds: EditText = find(R.id.etSpecialNeeds)
    val btnSave: Button = find(R.id.btnSave)

    var viewModel: RegisterKidViewModel? = null
        set(value) {
            field = value ?: return
            // bindText sets the field only when the LiveData differs from what is shown. Typing
            // therefore updates the LiveData without setting the text back or moving the cursor.
            bindText(etName, value.name)
            bindText(etKidDateBirth, value.birthDate)
            bindText(etRestrictions, value.foodRestrictions)
            bindText(etMedicObservations, value.medicalObservations)
            bindText(etSpecialNeeds, value.specialNeeds)
            observe(value.photo) { Glide.with(ivPhoto).load(it).into(ivPhoto) }
            btnSave.setOnClickListener { value.clickRegister() }
        }
}
