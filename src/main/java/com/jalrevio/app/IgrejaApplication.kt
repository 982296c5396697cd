/*
 * Sets up process-wide state when the app starts, before any activity or service runs. Calling
 * super.onCreate first lets the Hilt-generated base class do its setup. Prefs and the local
 * database are then initialised with the application context, and the notification channels are
 * registered. On API 26 and above this creates two channel groups and ten channels. Eight channels
 * go in the common group, the radio channel goes in the streaming group, and the "other
 * notifications" channel has no group.
 */
package com.jalrevio.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.os.Build
import com.jalrevio.core.database.local.LocalDB
import com.jalrevio.core.utils.Prefs
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class IgrejaApplication : Hilt_IgrejaApplication() {

    /**
     * Channels refer to their group by these ids, so each value must match the id passed to the
     * NotificationChannelGroup created for it.
     */
    private val GROUP_COMMON_ID = "group_1"
    private val GROUP_STREAMING_ID = "group_2"

    override fun onCreate() {
        super.onCreate()
        // Runs before any injected component can use Prefs or LocalDB. AppModule hands out Prefs
        // directly, with no init step of its own.
        Prefs.init(this)
        LocalDB.init(this)
        createNotificationChannels()
    }

    private fun createNotificationChannels() {
        // Notification channels exist only from API 26 (O), so on older devices this whole block
        // is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val common = NotificationChannelGroup(GROUP_COMMON_ID, "Common")
            val streaming = NotificationChannelGroup(GROUP_STREAMING_ID, "Streaming")
            // Notifications must be posted with this exact channel id. Once a channel exists, the
            // system keeps the user's settings for it. Recreating it with the same id updates only
            // its name and description, not its importance.
            val culto = NotificationChannel(
                    "VidaPlena_culto",
                    "Worship",
                    NotificationManager.IMPORTANCE_HIGH)
            culto.description = "This is worship channel"
            culto.group = GROUP_COMMON_ID

            val evento = NotificationChannel(
                    "VidaPlena_evento",
                    "Event",
                    NotificationManager.IMPORTANCE_HIGH)
            evento.description = "This is event channel"
            evento.group = GROUP_COMMON_ID

            val ebd = NotificationChannel(
                    "VidaPlena_ebd",
                    "EBD",
                    NotificationManager.IMPORTANCE_HIGH)
            ebd.description = "This is ebd channel"
            ebd.group = GROUP_COMMON_ID

            val devocional = NotificationChannel(
                    "VidaPlena_devocional",
                    "Devotional",
                    NotificationManager.IMPORTANCE_HIGH)
            devocional.description = "This is devotional channel"
            devocional.group = GROUP_COMMON_ID

            val noticia = NotificationChannel(
                    "VidaPlena_noticia",
                    "News",
                    NotificationManager.IMPORTANCE_HIGH)
            noticia.description = "This is news channel"
            noticia.group = GROUP_COMMON_ID

            val oracao = NotificationChannel(
                    "VidaPlena_oracao",
                    "Prayer",
                    NotificationManager.IMPORTANCE_HIGH)
            oracao.description = "This is prayer channel"
            oracao.group = GROUP_COMMON_ID

            val publication = NotificationChannel(
                "VidaPlena_publication",
                "Publication",
                NotificationManager.IMPORTANCE_HIGH)
            publication.description = "This is publication channel"
            publication.group = GROUP_COMMON_ID

            val planoDeOracao = NotificationChannel(
                    "VidaPlena_plano_de_oracao",
                    "Scheduled prayer",
                    NotificationManager.IMPORTANCE_HIGH)
            planoDeOracao.description = "This is scheduled prayer channel"
            planoDeOracao.group = GROUP_COMMON_ID

            // LOW importance means no sound for this channel, and it is the only channel in the
            // streaming group.
            val radio = NotificationChannel(
                    "VidaPlena_radio",
                    "Radio",
                    NotificationManager.IMPORTANCE_LOW)
            radio.description = "This is radio channel"
            radio.group = GROUP_STREAMING_ID

            // No group is set, so this channel appears outside both groups in system settings.
            val notificacao = NotificationChannel(
                    "VidaPlena_notificacao",
                    "Other Notification",
                    NotificationManager.IMPORTANCE_DEFAULT)
            notificacao.description = "This is other notifications channel"

            val notificationManager = getSystemService(NotificationManager::class.java)
            // Groups are registered before any channel that names them. This runs on every launch,
            // and creating an existing channel again does not reset what the user has changed.
            notificationManager.createNotificationChannelGroup(common)
            notificationManager.createNotificationChannelGroup(streaming)
            notificationManager.createNotificationChannel(culto)
            notificationManager.createNotificationChannel(planoDeOracao)
            notificationManager.createNotificationChannel(evento)
            notificationManager.createNotificationChannel(ebd)
            notificationManager.createNotificationChannel(devocional)
            notificationManager.createNotificationChannel(noticia)
            notificationManager.createNotificationChannel(oracao)
            notificationManager.createNotificationChannel(radio)
            notificationManager.createNotificationChannel(notificacao)
            notificationManager.createNotificationChannel(publication)
        }
    }
}
