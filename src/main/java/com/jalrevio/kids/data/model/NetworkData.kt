/*
 * Wraps a response whose payload sits under a data field.
 */
package com.jalrevio.kids.data.model

data class NetworkData<T>(val data: T)
