/*
 * Stand-in for the Anko dialog helpers (org.jetbrains.anko), which no registry serves: only what
 * the app calls, on the platform's AlertDialog and ProgressDialog.
 */
package org.jetbrains.anko

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface

class AlertBuilder(context: Context) {
    internal val builder = AlertDialog.Builder(context)

    fun show(): AlertDialog = builder.show()
}

fun Context.alert(message: Int, init: AlertBuilder.() -> Unit): AlertBuilder =
    AlertBuilder(this).apply {
        builder.setMessage(message)
        init()
    }

fun AlertBuilder.okButton(handler: (DialogInterface) -> Unit) {
    builder.setPositiveButton(android.R.string.ok) { dialog, _ -> handler(dialog) }
}

/**
 * Not cancelable here, unlike Anko's, which back dismisses.
 */
@Suppress("DEPRECATION")
fun Context.indeterminateProgressDialog(message: Int): ProgressDialog =
    ProgressDialog.show(this, null, getString(message), true)
