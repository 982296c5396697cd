/*
 * Builds text watchers that reformat a field's digits into a fixed pattern as the user types.
 */
package com.jalrevio.core.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

object Mask {
    /** Keeps [editText]'s digits in [mask], where each # is a digit: "##/##/####" gives 12/05/2015. */
    fun insert(mask: String, editText: EditText): TextWatcher = object : TextWatcher {
        private var updating = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            // setText below fires afterTextChanged again. This flag stops that inner call from
            // reformatting a second time.
            if (updating) return
            val digits = s.filter { it.isDigit() }
            val masked = StringBuilder()
            var i = 0
            for (symbol in mask) {
                if (i == digits.length) break
                // Literals are added only before a remaining digit. For "##/##/####", the digits
                // 1205 give 12/05 with no trailing slash, and digits past the mask's last # are
                // dropped.
                masked.append(if (symbol == '#') digits[i++] else symbol)
            }
            updating = true
            editText.setText(masked)
            // The cursor always goes to the end of the rebuilt text.
            editText.setSelection(masked.length)
            updating = false
        }
    }
}
