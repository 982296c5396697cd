/*
 * Each property calls findViewById again on every access, with no caching. If the receiver lacks
 * the id, the non-null property type makes the access throw instead of returning null.
 */
package kotlinx.android.synthetic.main.fragment_register_kid.view

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalrevio.kids.R

// The views of fragment_register_kid that RegisterKidFragment reads through its root view.

val View.etKidDateBirth: TextInputEditText get() = findViewById(R.id.etKidDateBirth)

val View.etRestrictions: TextInputEditText get() = findViewById(R.id.etRestrictions)

val View.etMedicObservations: TextInputEditText get() = findViewById(R.id.etMedicObservations)

val View.etSpecialNeeds: TextInputEditText get() = findViewById(R.id.etSpecialNeeds)

val View.tilInputLayoutDateBirth: TextInputLayout get() = findViewById(R.id.tilInputLayoutDateBirth)
