/*
 * Binds the manage-family layout to its view model in code. Assigning viewModel registers one
 * observer per LiveData, using the binding's lifecycle owner. The owner must therefore be set
 * before the assignment. Assigning again adds a second set of observers.
 */
package com.jalrevio.kids.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.jalrevio.kids.R
import com.jalrevio.kids.ui.feature.manage.presentation.viewmodel.ManageFamilyViewModel

class FragmentManageFamilyBinding(root: View) : KidsBinding(root) {
    val toolbar: Toolbar = find(R.id.toolbar)
    val ivFamily: ShapeableImageView = find(R.id.ivFamily)
    val fabPhoto: FloatingActionButton = find(R.id.fabPhoto)
    val etFamilyName: EditText = find(R.id.etFamilyName)
    val btnSaveName: Button = find(R.id.btnSaveName)
    val tvId: TextView = find(R.id.tvId)
    val btnAddChild: Button = find(R.id.btnAddChild)
    val rvFamily: RecyclerView = find(R.id.rvFamily)
    val tvError: TextView = find(R.id.tvError)

    var viewModel: ManageFamilyViewModel? = null
        set(value) {
            // A null view model is ignored and leaves the current one in place.
            field = value ?: return
            observe(value.name) { etFamilyName.setText(it) }
            observe(value.id) { tvId.text = it }
            // The progress and content views are looked up on each change, not kept as fields.
            observe(value.showLoader) { find<View>(R.id.progress).isVisible = it }
            observe(value.showData) { find<View>(R.id.content).isVisible = it }
            observe(value.updateImage) { Glide.with(ivFamily).load(it).into(ivFamily) }
            // All four request states write to the same error text. The latest emission wins, and
            // a blank message hides the text again.
            for (state in listOf(value.stateFamily, value.stateGetCheckoutList, value.updateState, value.statePutImage)) {
                observe(state) {
                    tvError.text = it.message
                    tvError.isVisible = it.message.isNotBlank()
                }
            }
        }
}
