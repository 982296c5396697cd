/*
 * Uploads a family image through the repository inside a cold flow, emitting Loading first and
 * then Success(true) or an Error message, so callers follow progress the same way as when loading
 * the family.
 */
package com.jalrevio.kids.ui.feature.manage.domain.use_case

import com.jalrevio.kids.common.Resource
import com.jalrevio.kids.data.model.Family
import com.jalrevio.kids.ui.feature.manage.domain.repository.ManageFamilyRepository

import java.io.File
import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import retrofit2.HttpException

class PutFamilyImageUseCase @Inject constructor(
    private val repository: ManageFamilyRepository
) {

    operator fun invoke(auth: String, family: Family, image: File?): Flow<Resource<Boolean>> =
        flow {
            try {
                emit(Resource.Loading())
                // The image may be null and is passed through unchanged; Success follows only if
                // this call returns without throwing.
                repository.updateFamilyImage(auth, family, image)
                emit(Resource.Success(true))
            } catch (e: HttpException) {
                emit(Resource.Error(e.localizedMessage ?: "An unexpected error occured"))
            } catch (e: IOException) {
                emit(Resource.Error("Couldn't reach server. Check your internet connection."))
            }
        }

}
