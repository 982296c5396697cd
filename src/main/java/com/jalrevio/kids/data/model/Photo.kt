/*
 * Serializable, so it can travel inside a Kid extra.
 */
package com.jalrevio.kids.data.model

import java.io.Serializable

data class Photo(val url: String) : Serializable
