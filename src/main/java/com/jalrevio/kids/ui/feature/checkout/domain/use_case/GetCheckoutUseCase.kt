/*
 * Turns the checkout request into a flow of Resource states. Loading comes first, then Success
 * with the response, or Error.
 */
package com.jalrevio.kids.ui.feature.checkout.domain.use_case

import com.jalrevio.kids.common.Resource
import com.jalrevio.kids.data.model.Kid
import com.jalrevio.kids.data.model.NetworkData
import com.jalrevio.kids.ui.feature.checkout.domain.repository.KidsCheckoutRepository

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import retrofit2.HttpException

/**
 * The flow is cold, so each collection repeats the request.
 */
class GetCheckoutUseCase @Inject constructor(
    private val repository: KidsCheckoutRepository
) {

    operator fun invoke(auth: String, idFamily: Int): Flow<Resource<NetworkData<List<Kid>>>> = flow {
        try {
            emit(Resource.Loading())
            emit(Resource.Success(repository.getCheckout(auth, idFamily)))
        } catch (e: HttpException) {
            // HTTP error codes land here, with a generic text when the exception has no message.
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error occured"))
        } catch (e: IOException) {
            // Network failures get a fixed text. Any other exception is not caught and reaches the
            // collector.
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }
    }

}
