/*
 * Registers a family under a church, with an optional image, returning the family.
 */
package com.jalrevio.kids.ui.feature.register_family.domain.repository

import com.jalrevio.kids.data.model.Family
import java.io.File

interface RegisterFamilyRepository {
    suspend fun registerFamily(auth: String, idChurch: Int, name: String, image: File?): Family
}
