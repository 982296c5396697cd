/*
 * Contract for loading a family's checkout list.
 */
package com.jalrevio.kids.ui.feature.checkout.domain.repository

import com.jalrevio.kids.data.model.Kid
import com.jalrevio.kids.data.model.NetworkData

interface KidsCheckoutRepository {
    suspend fun getCheckout(auth: String, idFamily: Int): NetworkData<List<Kid>>
}
