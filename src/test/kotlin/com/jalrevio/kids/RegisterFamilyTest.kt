/*
 * Robolectric tests that drive the family registration screens against a local backend, a new one
 * started before each test and stopped after it. The terms test ticks the four checkboxes and
 * watches the continue button, then checks that continuing starts the kids registration screen and
 * finishes the current activity. The registration test types a name, picks a photo and reads the
 * family back from the backend. The last test stops the server and waits for the connection
 * dialog.
 */
package com.jalrevio.kids

import android.widget.CheckBox
import android.widget.TextView
import com.jalrevio.kids.ui.feature.register_family.presentation.RegisterFamilyKidsFragment
import com.jalrevio.kids.ui.feature.register_family.presentation.TermsFragment
import com.jalrevio.kidsbackend.KidsBackend
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RegisterFamilyTest {
    private lateinit var backend: KidsBackend

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun continueIsEnabledExactlyWhenAllFourTermsAreAccepted() {
        val (activity, fragment) = openScreen<TermsFragment>()
        val button = fragment.binding.btnContinue
        val boxes = listOf(R.id.cbTermA, R.id.cbTermB, R.id.cbTermC, R.id.cbTermD).map { activity.findViewById<CheckBox>(it) }
        // The boxes are ticked in order A to D, and the button is read after each tick, so the
        // result must be false, false, false, true: the button turns on only with the fourth tick.
        assertEquals(listOf(false, false, false, true), boxes.map { it.isChecked = true; button.isEnabled })
        // Unticking C after all four are ticked must turn the button off again. C is ticked again
        // before the click so that the click can go through.
        boxes[2].isChecked = false
        assertFalse(button.isEnabled)
        boxes[2].isChecked = true
        button.performClick()
        // The click starts an activity whose EXTRA_SCREEN holds the class name of the next
        // fragment, so the next screen is checked by that name.
        assertEquals(RegisterFamilyKidsFragment::class.java.name,
            shadowOf(activity).nextStartedActivity.getStringExtra(KidsActivity.EXTRA_SCREEN))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun registersFamilyWithNameAndPhoto() {
        val (activity, fragment) = openScreen<RegisterFamilyKidsFragment>()
        val binding = fragment.binding
        binding.etFamilyName.setText("Silva")
        // Typing a name and then clearing it checks that emptying the field turns the button off,
        // not only that the button starts disabled.
        binding.etFamilyName.setText("")
        assertFalse(binding.btnRegister.isEnabled)
        binding.etFamilyName.setText("Silva")
        binding.fabPhoto.performClick()
        choosePhoto(activity, byteArrayOf(7, 7))
        binding.btnRegister.performClick()

        // Registration finishes asynchronously, so the backend is read only after the activity is
        // finishing.
        waitUntil { activity.isFinishing }
        val family = runBlocking { kidsApi().getFamily(TOKEN, 7) }
        assertEquals("Silva", family.name)
        // The backend serves back the bytes stored at the photo URL, so equal arrays show the
        // chosen photo was uploaded unchanged.
        assertArrayEquals(byteArrayOf(7, 7), bytesAt(family.image!!.url))
    }

    @Test
    fun stoppedServerShowsTheInternetDialog() {
        val binding = openScreen<RegisterFamilyKidsFragment>().second.binding
        // The server is stopped after the screen has opened, so only the register request meets
        // the dead server.
        backend.stop()
        binding.etFamilyName.setText("Silva")
        binding.btnRegister.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvTitle)?.text == "No connection" }
        // Exactly one dialog may still be showing, the connection dialog, so no other dialog is
        // left open beside it.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
    }
}
