/*
 * Contract for reading a church's family and renaming it or changing its image.
 */
package com.jalrevio.kids.ui.feature.manage.domain.repository

import com.jalrevio.kids.data.model.Family
import java.io.File

interface ManageFamilyRepository {
    suspend fun getFamily(auth: String, idChurch: Int): Family

    suspend fun updateFamilyName(auth: String, name: String, id: Int): Family

    suspend fun updateFamilyImage(auth: String, family: Family, image: File?): Family
}
