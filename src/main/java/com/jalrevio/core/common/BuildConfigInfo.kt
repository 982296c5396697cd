/*
 * Holds the app's version and application id as two plain strings.
 */
package com.jalrevio.core.common

data class BuildConfigInfo(val version: String, val applicationId: String)
