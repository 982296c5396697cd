/*
 * Shows a one-off alert built from the dialog_error_generic layout, with the caller's icon
 * resource, title and message. Both buttons only dismiss it. Pass View.GONE as visibility to hide
 * the extra button.
 */
package com.jalrevio.kids.common

import android.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalrevio.kids.R

fun Fragment.dialogErrorGeneric(icon: Int, title: String, message: String, visibility: Int = View.VISIBLE) {
    val view = layoutInflater.inflate(R.layout.dialog_error_generic, null)
    val dialog = AlertDialog.Builder(requireContext()).setView(view).create()
    view.findViewById<ImageView>(R.id.ivIcon).setImageResource(icon)
    view.findViewById<TextView>(R.id.tvTitle).text = title
    view.findViewById<TextView>(R.id.tvMessage).text = message
    view.findViewById<View>(R.id.btnExtra).visibility = visibility
    view.findViewById<View>(R.id.btnExtra).setOnClickListener { dialog.dismiss() }
    view.findViewById<View>(R.id.btnOk).setOnClickListener { dialog.dismiss() }
    dialog.show()
}
