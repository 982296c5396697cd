/*
 * Creates a child in a family or updates one, each with an optional photo.
 */
package com.jalrevio.kids.ui.feature.register_kid.domain.repository

import com.jalrevio.kids.data.model.Kid
import java.io.File

interface RegisterKidRepository {
    suspend fun registerKid(auth: String, idFamily: Int, kid: Kid, photo: File?): Kid

    suspend fun updateKid(auth: String, kid: Kid, photo: File?): Kid
}
