/*
 * Puts a drawable at the start of a text field and tints it with a colour.
 */
package com.jalrevio.core.utils

import android.content.Context
import android.content.res.ColorStateList
import android.widget.EditText
import androidx.core.content.ContextCompat

/**
 * Zeros for the other edges clear them. The colour is a resource id, resolved through context.
 */
fun EditText.drawableTint(editText: EditText, drawable: Int, color: Int, context: Context) {
    editText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
    editText.compoundDrawableTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
}
