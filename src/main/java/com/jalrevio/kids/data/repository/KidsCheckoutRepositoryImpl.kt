/*
 * Forwards checkout requests to API_KIDS and returns the server's NetworkData wrapper unchanged.
 */
package com.jalrevio.kids.data.repository

import com.jalrevio.kids.data.remote.API_KIDS
import com.jalrevio.kids.ui.feature.checkout.domain.repository.KidsCheckoutRepository

class KidsCheckoutRepositoryImpl(private val api: API_KIDS) : KidsCheckoutRepository {
    override suspend fun getCheckout(auth: String, idFamily: Int) = api.getCheckout(auth, idFamily)
}
