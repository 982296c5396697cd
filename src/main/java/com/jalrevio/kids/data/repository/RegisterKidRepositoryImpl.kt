/*
 * Creates or updates a kid with its text fields as parts and an optional "photo" file part.
 */
package com.jalrevio.kids.data.repository

import com.jalrevio.kids.data.model.Kid
import com.jalrevio.kids.data.remote.API_KIDS
import com.jalrevio.kids.data.remote.toParts
import com.jalrevio.kids.data.remote.toPhotoPart
import com.jalrevio.kids.ui.feature.register_kid.domain.repository.RegisterKidRepository
import java.io.File

class RegisterKidRepositoryImpl(private val api: API_KIDS) : RegisterKidRepository {
    override suspend fun registerKid(auth: String, idFamily: Int, kid: Kid, photo: File?) =
        api.postKid(auth, idFamily, kid.toParts(), photo.toPhotoPart("photo"))

    /**
     * Uses kid.id in the path, so the kid must already carry its server id rather than the default
     * 0.
     */
    override suspend fun updateKid(auth: String, kid: Kid, photo: File?) =
        api.putKid(auth, kid.id, kid.toParts(), photo.toPhotoPart("photo"))
}
