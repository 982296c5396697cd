/*
 * Serializable, so it can travel as an Intent extra; its Photo is Serializable too.
 */
package com.jalrevio.kids.data.model

import java.io.Serializable

data class Kid(
    val id: Int = 0,
    val name: String = "",
    val birthDate: String = "",
    val foodRestrictions: String = "",
    val medicalObservations: String = "",
    val specialNeeds: String = "",
    val photo: Photo? = null
) : Serializable
