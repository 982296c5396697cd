/*
 * Wraps family registration in a cold flow of Resource states: Loading, then Success(true) once
 * the repository returns, discarding the returned family. An HttpException becomes an Error with
 * its message. An IOException becomes a fixed no-connection text. Other exceptions reach the
 * collector.
 */
package com.jalrevio.kids.ui.feature.register_family.domain.use_case

import com.jalrevio.kids.common.Resource
import com.jalrevio.kids.ui.feature.register_family.domain.repository.RegisterFamilyRepository

import java.io.File
import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import retrofit2.HttpException

class PostRegisterFamilyUseCase @Inject constructor(
    private val repository: RegisterFamilyRepository
) {

    operator fun invoke(auth: String, idChurch: Int, name: String, image: File?): Flow<Resource<Boolean>> = flow {
        try {
            emit(Resource.Loading())
            repository.registerFamily(auth, idChurch, name, image)
            emit(Resource.Success(true))
        } catch (e: HttpException) {
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error occured"))
        } catch (e: IOException) {
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }
    }

}
