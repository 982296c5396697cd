/*
 * Seeds the backend with a family and one checked-in child. It then launches KidsActivity, passing
 * a screen extra only for a known name, and lets pending work settle before dumping the window's
 * texts and image.
 */
package com.jalrevio

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalrevio.core.utils.Prefs
import com.jalrevio.kids.*
import com.jalrevio.kids.data.model.Kid
import com.jalrevio.kids.data.remote.toParts
import com.jalrevio.kids.ui.feature.files.presentation.*
import com.jalrevio.kids.ui.feature.register_family.presentation.*
import com.jalrevio.kids.ui.feature.register_kid.presentation.RegisterKidFragment
import java.io.FileOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.GraphicsMode

/**
 * The start: runs the app as a device would, against the backend stand-in, on the screen that the
 * system property "screen" names (default: the app's first screen). Prints the texts that the screen
 * shows and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * Maps the accepted values of the screen property to fragments. An empty or unmatched name
     * adds no extra, and KidsActivity picks its own screen.
     */
    private val screens = mapOf(
        "files" to FilesFragment::class.java,
        "file_description" to FileDescriptionFragment::class.java,
        "register_kid" to RegisterKidFragment::class.java,
        "terms" to TermsFragment::class.java,
        "register_family" to RegisterFamilyKidsFragment::class.java
    )

    @Test
    fun start() {
        val backend = startBackend()
        // the user's family, as registered on an earlier visit, with a child checked in
        Prefs.idFamily = runBlocking { kidsApi().postFamily(TOKEN, Prefs.idIgreja360, "Silva", null) }.id
        // The child is then checked in, so any screen showing check-ins has one mark to draw.
        val kid = runBlocking { kidsApi().postKid(TOKEN, Prefs.idFamily, Kid(name = "Lia", birthDate = "12/05/2018").toParts(), null) }
        backend.checkIn(kid.id)
        val intent = Intent(RuntimeEnvironment.getApplication(), KidsActivity::class.java)
        screens[System.getProperty("screen", "")]?.let { intent.putExtra(KidsActivity.EXTRA_SCREEN, it.name) }
        val activity = Robolectric.buildActivity(KidsActivity::class.java, intent).setup().visible().get()
        // Idling the main looper 25 times with 20 ms sleeps gives network calls on other threads
        // about half a second to return and post their results.
        repeat(25) { Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val root = activity.window.decorView
        printTexts(root)
        // Draws the decor view into a bitmap of its laid-out size. The target directory must
        // already exist, or the file write throws.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/start.png")
        // Stops the server so its port and threads do not outlive the test.
        backend.stop()
    }

    /**
     * Walks the tree depth first and skips hidden views along with everything beneath them. A
     * TextView with no text prints its hint in brackets, and one with neither prints nothing.
     */
    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && (view.text.isNotEmpty() || !view.hint.isNullOrEmpty())) {
            println("${view.javaClass.simpleName}: ${view.text.ifEmpty { "[${view.hint}]" }}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
