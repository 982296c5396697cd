package com.jalrevio.kids

import android.os.Looper
import com.jalrevio.core.utils.Prefs
import com.jalrevio.kidsbackend.KidsBackend
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

const val TOKEN = "token-ana"

/** Starts the backend stand-in, points the app at it and signs its user in as sign-in would. */
fun startBackend(): KidsBackend = KidsBackend().also {
    System.setProperty("api.domain", it.start())
    it.addUser(TOKEN, "Ana Souza")
    Prefs.token = TOKEN
    Prefs.idIgreja360 = 7
}

/** Runs the main looper until [done] holds, while requests run on OkHttp's threads. */
fun waitUntil(done: () -> Boolean) {
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    fail("timed out")
}
