/*
 * Binding for the file description layout; it exposes only the toolbar.
 */
package com.jalrevio.kids.databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.jalrevio.kids.R

class FragmentFileDescriptionBinding(root: View) : KidsBinding(root) {
    val toolbar: Toolbar = find(R.id.toolbar)
}
