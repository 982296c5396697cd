package com.jalrevio.kids

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.jalrevio.app.AppModule
import com.jalrevio.core.utils.CameraUtils
import com.jalrevio.core.utils.Prefs
import com.jalrevio.kids.data.model.Kid
import com.jalrevio.kidsbackend.KidsBackend
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The token startBackend registers for the test user.
 */
const val TOKEN = "token-ana"

/** Starts the backend stand-in, points the app at it and signs its user in as sign-in would. */
fun startBackend(): KidsBackend = KidsBackend().also {
    // start() returns the base url; it must be set before AppModule builds Retrofit.
    System.setProperty("api.domain", it.start())
    it.addUser(TOKEN, "Ana Souza")
    Prefs.token = TOKEN
    // Tests that post or fetch families use church 7 to match.
    Prefs.idIgreja360 = 7
}

/** The kids API as the app builds it. */
fun kidsApi() = AppModule.provideKidsApi(AppModule.provideRetrofit())

/**
 * Blocking GET; throws when the response has no body.
 */
fun bytesAt(url: String) = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes()

/** Opens KidsActivity on the screen [F] (for [kid]) as a device would. */
inline fun <reified F : Fragment> openScreen(kid: Kid? = null): Pair<KidsActivity, F> {
    val intent = Intent(RuntimeEnvironment.getApplication(), KidsActivity::class.java)
        .putExtra(KidsActivity.EXTRA_SCREEN, F::class.java.name)
        .putExtra(KidsActivity.EXTRA_KID, kid)
    val activity = Robolectric.buildActivity(KidsActivity::class.java, intent).setup().visible().get()
    // single() throws unless exactly one fragment is attached.
    return activity to activity.supportFragmentManager.fragments.single() as F
}

/** Runs the main looper until [done] holds, while requests run on OkHttp's threads. */
fun waitUntil(done: () -> Boolean) {
    // 500 rounds of 20 ms, about 10 s, before failing.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    fail("timed out")
}

/** After a click that calls CameraUtils: grants its permissions and picks a gallery image of [bytes]. */
fun choosePhoto(activity: Activity, bytes: ByteArray) {
    // FileProvider caches its roots for good, while each Robolectric test has a cache dir of its own
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    // Grants both permissions as the system dialog would; CameraUtils then starts the chooser.
    activity.onRequestPermissionsResult(
        CameraUtils.REQUEST_PERMISSIONS, CameraUtils.PERMISSIONS, intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED))
    val chooser = shadowOf(activity).nextStartedActivityForResult
    val picked = File.createTempFile("picked", ".jpg").apply { writeBytes(bytes) }
    // Returns the temp file's uri as the gallery pick.
    shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
    shadowOf(Looper.getMainLooper()).idle()
}
