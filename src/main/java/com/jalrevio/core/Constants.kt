package com.jalrevio.core

import com.jalrevio.main_scroll.BuildConfig

/**
 * DOMAIN_URL is read on each access, and only the build domain gets '/' appended.
 */
object Constants {
    /**
     * Base URL of the API: the build's domain, unless the system property api.domain names another
     * (the tests and the start point it at the stand-in server on this machine).
     */
    val DOMAIN_URL: String
        get() = System.getProperty("api.domain") ?: (BuildConfig.domain + "/")
}
