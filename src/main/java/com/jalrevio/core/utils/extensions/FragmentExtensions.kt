package com.jalrevio.core.utils.extensions

import android.graphics.Color
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.jalrevio.core.R

/** A dark toolbar: the title in light text on the primary colour, and a back arrow that leaves the screen. */
fun Fragment.initDarkToolbarFragment(toolbar: Toolbar, title: String) {
    toolbar.title = title
    toolbar.setTitleTextColor(Color.WHITE)
    toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    // The back-arrow drawable from the AppCompat library.
    toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
    // The tint goes on after setNavigationIcon, because that call replaces the drawable.
    toolbar.navigationIcon?.setTint(Color.WHITE)
    // This finishes the whole activity, and KidsActivity holds one screen each.
    toolbar.setNavigationOnClickListener { requireActivity().finish() }
}
