/*
 * Backs the manage-family screen's requests: it reads the family and updates its name or image
 * through API_KIDS.
 */
package com.jalrevio.kids.data.repository

import com.jalrevio.kids.data.model.Family
import com.jalrevio.kids.data.remote.API_KIDS
import com.jalrevio.kids.data.remote.toPhotoPart
import com.jalrevio.kids.ui.feature.manage.domain.repository.ManageFamilyRepository
import java.io.File

class ManageFamilyRepositoryImpl(private val api: API_KIDS) : ManageFamilyRepository {
    override suspend fun getFamily(auth: String, idChurch: Int) = api.getFamily(auth, idChurch)

    /**
     * The API takes the id before the name, the reverse of this method's order.
     */
    override suspend fun updateFamilyName(auth: String, name: String, id: Int) =
        api.putFamilyName(auth, id, name)

    /**
     * Only family.id is sent. A null image yields a null part, so the request carries no file.
     */
    override suspend fun updateFamilyImage(auth: String, family: Family, image: File?) =
        api.putFamilyImage(auth, family.id, image.toPhotoPart("image"))
}
