/*
 * Creates a family under a church, with an optional image sent as the "image" part.
 */
package com.jalrevio.kids.data.repository

import com.jalrevio.kids.data.remote.API_KIDS
import com.jalrevio.kids.data.remote.toPhotoPart
import com.jalrevio.kids.ui.feature.register_family.domain.repository.RegisterFamilyRepository
import java.io.File

class RegisterFamilyRepositoryImpl(private val api: API_KIDS) : RegisterFamilyRepository {
    override suspend fun registerFamily(auth: String, idChurch: Int, name: String, image: File?) =
        api.postFamily(auth, idChurch, name, image.toPhotoPart("image"))
}
