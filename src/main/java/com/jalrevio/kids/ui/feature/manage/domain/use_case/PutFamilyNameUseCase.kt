/*
 * Renames a family and reports the outcome as a flow of Resource states.
 */
package com.jalrevio.kids.ui.feature.manage.domain.use_case

import com.jalrevio.kids.common.Resource
import com.jalrevio.kids.ui.feature.manage.domain.repository.ManageFamilyRepository

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import retrofit2.HttpException

class PutFamilyNameUseCase @Inject constructor(
    private val repository: ManageFamilyRepository
) {

    /**
     * The returned Family is discarded. Success only carries true, and failures map to Error as in
     * the checkout use case, while other exceptions reach the collector.
     */
    operator fun invoke(auth: String, name: String, id: Int): Flow<Resource<Boolean>> = flow {
        try {
            emit(Resource.Loading())
            repository.updateFamilyName(auth, name, id)
            emit(Resource.Success(true))
        } catch (e: HttpException) {
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error occured"))
        } catch (e: IOException) {
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }
    }

}
