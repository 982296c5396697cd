/*
 * Robolectric tests for the add-child and child-profile screen, run against a local backend that
 * holds one family created in setUp. The tests type into the fields and check the date mask, the
 * tint of the restrictions field and the rejection of an impossible date. They trigger the
 * permission and no-connection dialogs, and they compare what the backend stored with what was
 * typed. kids() reads the family's children back, and each test uses it to check what was or was
 * not sent.
 */
package com.jalrevio.kids

import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalrevio.core.utils.CameraUtils
import com.jalrevio.core.utils.Prefs
import com.jalrevio.kids.data.model.Kid
import com.jalrevio.kids.data.remote.toParts
import com.jalrevio.kids.ui.feature.register_kid.presentation.RegisterKidFragment
import com.jalrevio.kidsbackend.KidsBackend
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RegisterKidTest {
    private lateinit var backend: KidsBackend
    /**
     * The Robolectric application, used to resolve the colors and strings that the assertions
     * expect.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = startBackend()
        // The family is created through the API and its id is put in Prefs before any screen
        // opens, so the screen has a family to add children to.
        Prefs.idFamily = runBlocking { kidsApi().postFamily(TOKEN, 7, "Silva", null) }.id
    }

    @After
    fun tearDown() = backend.stop()

    private fun kids() = runBlocking { kidsApi().getFamily(TOKEN, 7) }.kids

    @Test
    fun addsChildWithTypedFieldsAndChosenPhoto() {
        val (activity, fragment) = openScreen<RegisterKidFragment>()
        val binding = fragment.binding
        assertEquals("Add child", binding.toolbar.title)
        binding.etName.setText("Lia")
        binding.etKidDateBirth.setText("12052018")
        binding.etRestrictions.setText("Nuts")
        binding.fabAddPhoto.performClick()
        choosePhoto(activity, byteArrayOf(9, 8, 7))
        binding.btnSave.performClick()

        waitUntil { activity.isFinishing }
        val kid = kids().single()
        assertEquals(listOf("Lia", "12/05/2018", "Nuts"), listOf(kid.name, kid.birthDate, kid.foodRestrictions))
        assertArrayEquals(byteArrayOf(9, 8, 7), bytesAt(kid.photo!!.url))
    }

    @Test
    fun maskAndTintFollowTypingAndBadDateSendsNothing() {
        val binding = openScreen<RegisterKidFragment>().second.binding
        // 31 February 2015 has the right shape but does not exist. The mask still formats it as
        // "31/02/2015", while saving must reject it.
        binding.etKidDateBirth.setText("31022015")
        assertEquals("31/02/2015", binding.etKidDateBirth.text.toString())
        binding.etRestrictions.setText("Nuts")
        // The drawable tint follows the text: colorPrimary while the field has text, charcoal_gray
        // once it is empty.
        assertEquals(ContextCompat.getColor(context, R.color.colorPrimary), binding.etRestrictions.compoundDrawableTintList!!.defaultColor)
        binding.etRestrictions.setText("")
        assertEquals(ContextCompat.getColor(context, R.color.charcoal_gray), binding.etRestrictions.compoundDrawableTintList!!.defaultColor)

        binding.btnSave.performClick()
        // Idling the main looper runs the work that the click posted, so the field error is set
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Enter a valid past date", binding.tilInputLayoutDateBirth.error)
        assertTrue(kids().isEmpty())
    }

    @Test
    fun deniedPermissionsAndStoppedServerShowTheirDialogs() {
        val (activity, fragment) = openScreen<RegisterKidFragment>()
        fragment.binding.fabAddPhoto.performClick()
        // The first permission is granted and the second denied. That single denial must be enough
        // to show the alert with the foto_permissao message.
        activity.onRequestPermissionsResult(
            CameraUtils.REQUEST_PERMISSIONS, CameraUtils.PERMISSIONS, intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED))
        assertEquals(context.getString(R.string.foto_permissao), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        backend.stop()
        // The date is typed already formatted and is valid, so the save fails only because the
        // backend is stopped, which brings up the no-connection dialog.
        fragment.binding.etKidDateBirth.setText("12/05/2018")
        fragment.binding.btnSave.performClick()
        waitUntil { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTitle)?.text == "No connection" }
    }

    @Test
    fun profileShowsTheChildAndSavesTheChange() {
        // The child is created through the API and passed to openScreen, which opens the screen in
        // profile mode: the title reads "Profile" and the fields are filled in.
        val kid = runBlocking { kidsApi().postKid(TOKEN, Prefs.idFamily, Kid(name = "Lia", birthDate = "12/05/2018").toParts(), null) }
        val (activity, fragment) = openScreen<RegisterKidFragment>(kid)
        val binding = fragment.binding
        assertEquals("Profile", binding.toolbar.title)
        assertEquals("Lia", binding.etName.text.toString())
        assertEquals("12/05/2018", binding.etKidDateBirth.text.toString())

        binding.etName.setText("Lia Maria")
        // Save is clicked twice. The checks that follow require that no dialog stays showing and
        // that the family still has exactly one child, now named "Lia Maria", so the edit replaced
        // the child rather than adding a second one.
        repeat(2) { binding.btnSave.performClick() }
        waitUntil { activity.isFinishing }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        assertEquals(listOf("Lia Maria"), kids().map { it.name })
    }
}
