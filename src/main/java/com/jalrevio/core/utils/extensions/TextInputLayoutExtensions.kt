/*
 * Sets or clears the invalid-date error on a text input layout.
 */
package com.jalrevio.core.utils.extensions

import com.google.android.material.textfield.TextInputLayout
import com.jalrevio.core.R

fun TextInputLayout.errorDataEditText(hasError: Boolean) {
    error = if (hasError) context.getString(R.string.error_invalid_date) else null
}
