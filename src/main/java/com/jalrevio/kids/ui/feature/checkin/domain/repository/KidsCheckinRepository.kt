package com.jalrevio.kids.ui.feature.checkin.domain.repository

/** Check-in is done by the server's own call; the app has no check-in request. */
interface KidsCheckinRepository
