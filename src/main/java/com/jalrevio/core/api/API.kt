package com.jalrevio.core.api

/** The church app's main API; no part of the kids area calls it. */
interface API
