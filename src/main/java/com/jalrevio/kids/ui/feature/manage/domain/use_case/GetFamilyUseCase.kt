/*
 * Wraps the repository's family lookup in a cold flow that emits Loading, then either Success with
 * the family or an Error message. The request runs again each time the flow is collected.
 */
package com.jalrevio.kids.ui.feature.manage.domain.use_case

import com.jalrevio.kids.common.Resource
import com.jalrevio.kids.data.model.Family
import com.jalrevio.kids.ui.feature.manage.domain.repository.ManageFamilyRepository

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import retrofit2.HttpException

class GetFamilyUseCase @Inject constructor(
    private val repository: ManageFamilyRepository
) {

    operator fun invoke(auth: String, idChurch: Int): Flow<Resource<Family>> = flow {
        try {
            emit(Resource.Loading())
            val family = repository.getFamily(auth, idChurch)
            emit(Resource.Success(family))
        } catch (e: HttpException) {
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error occured"))
        } catch (e: IOException) {
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }
    }

}
