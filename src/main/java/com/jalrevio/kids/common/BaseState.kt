package com.jalrevio.kids.common

/** What a screen shows of one request: loading, its data, or an error message (blank when none). */
data class BaseState<T>(
    val isLoading: Boolean = false,
    val data: T? = null,
    val message: String = ""
)
