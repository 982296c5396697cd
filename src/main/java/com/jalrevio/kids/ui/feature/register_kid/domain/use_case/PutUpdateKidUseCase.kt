/*
 * Same flow shape as adding a child, but it calls updateKid with no family id. Loading comes
 * first, then Success(true) or an Error from an HttpException or IOException. Any other exception
 * propagates to the collector.
 */
package com.jalrevio.kids.ui.feature.register_kid.domain.use_case

import com.jalrevio.kids.common.Resource
import com.jalrevio.kids.data.model.Kid
import com.jalrevio.kids.ui.feature.register_kid.domain.repository.RegisterKidRepository

import java.io.File
import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import retrofit2.HttpException

class PutUpdateKidUseCase @Inject constructor(
    private val repository: RegisterKidRepository
) {

    operator fun invoke(auth: String, kid: Kid, photo: File?): Flow<Resource<Boolean>> = flow {
        try {
            emit(Resource.Loading())
            repository.updateKid(auth, kid, photo)
            emit(Resource.Success(true))
        } catch (e: HttpException) {
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error occured"))
        } catch (e: IOException) {
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }
    }

}
