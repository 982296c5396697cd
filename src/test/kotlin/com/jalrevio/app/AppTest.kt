/*
 * Robolectric checks on app-wide setup: the notification channels present once the application has
 * started, the Retrofit client that AppModule builds, and the toolbar title of the files screens.
 */
package com.jalrevio.app

import android.app.NotificationManager
import androidx.appcompat.widget.Toolbar
import com.jalrevio.kids.openScreen
import com.jalrevio.kids.R
import com.jalrevio.kids.ui.feature.files.presentation.FileDescriptionFragment
import com.jalrevio.kids.ui.feature.files.presentation.FilesFragment
import java.util.Locale
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun startRegistersTheNotificationChannels() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // Expects two groups and ten channels: eight in group_1, the radio channel in group_2, and
        // the general channel in no group. Together these account for all ten.
        assertEquals(listOf("group_1", "group_2"), manager.notificationChannelGroups.map { it.id }.sorted())
        assertEquals(10, manager.notificationChannels.size)
        val radio = manager.getNotificationChannel("VidaPlena_radio")
        assertEquals(NotificationManager.IMPORTANCE_LOW, radio.importance)
        assertEquals("group_2", radio.group)
        val other = manager.getNotificationChannel("VidaPlena_notificacao")
        assertEquals("Other Notification", other.name)
        assertNull(other.group)
        assertEquals(8, manager.notificationChannels.count { it.group == "group_1" })
    }

    @Test
    fun clientSendsTheLocaleOfEachCall() {
        val server = MockWebServer()
        repeat(2) { server.enqueue(MockResponse().setBody("""{"data":[]}""")) }
        // Points AppModule at the mock server through this property before the client is built.
        System.setProperty("api.domain", server.url("/").toString())
        val retrofit = AppModule.provideRetrofit()
        val logging = (retrofit.callFactory() as OkHttpClient).interceptors.filterIsInstance<HttpLoggingInterceptor>().single()
        // Level NONE means no request or response is logged.
        assertEquals(HttpLoggingInterceptor.Level.NONE, logging.level)
        val api = AppModule.provideKidsApi(retrofit)
        val before = Locale.getDefault()
        try {
            for (locale in listOf(Locale("pt", "BR"), Locale.FRANCE)) {
                Locale.setDefault(locale)
                runBlocking { api.getCheckout("token", 1) }
                assertEquals(locale.toString(), server.takeRequest().getHeader("Accept-Language"))
            }
        } finally {
            Locale.setDefault(before)
            server.shutdown()
        }
    }

    @Test
    fun filesScreensShowTheirTitle() {
        // Each screen opens in its own KidsActivity, and both must show the same toolbar title.
        for (activity in listOf(openScreen<FilesFragment>().first, openScreen<FileDescriptionFragment>().first)) {
            assertEquals("Files", activity.findViewById<Toolbar>(R.id.toolbar).title)
        }
    }
}
