/*
 * Robolectric tests of the manage-family screen against a local KidsBackend. Each test seeds the
 * family Silva under church 7, an unchecked child Lia and a checked-in child Ben. Each test opens
 * KidsActivity with no extras, expects ManageFamilyFragment as its only fragment, and polls the
 * main looper while requests run on other threads. The tests cover the list order and check-in
 * marks, navigation to the child form, rename and photo upload, a church without a family, and
 * failures after the server stops.
 */
package com.jalrevio.kids

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.jalrevio.core.utils.Prefs
import com.jalrevio.kids.data.model.Kid
import com.jalrevio.kids.data.remote.toParts
import com.jalrevio.kids.ui.feature.manage.presentation.ManageFamilyFragment
import com.jalrevio.kids.ui.feature.register_kid.presentation.RegisterKidFragment
import com.jalrevio.kids.ui.feature.manage.presentation.viewmodel.ManageFamilyViewModel
import com.jalrevio.kidsbackend.KidsBackend
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ManageFamilyTest {
    private lateinit var backend: KidsBackend
    /**
     * Read back in the list test to check the ID line the screen shows.
     */
    private var familyId = 0

    @Before
    fun setUp() {
        backend = startBackend()
        runBlocking {
            familyId = kidsApi().postFamily(TOKEN, 7, "Silva", null).id
            kidsApi().postKid(TOKEN, familyId, Kid(name = "Lia").toParts(), null)
            // Only Ben is checked in, so only the second row should show the mark.
            backend.checkIn(kidsApi().postKid(TOKEN, familyId, Kid(name = "Ben").toParts(), null).id)
        }
    }

    @After
    fun tearDown() = backend.stop()

    private fun open(): Pair<Activity, ManageFamilyFragment> {
        val activity = Robolectric.buildActivity(KidsActivity::class.java).setup().visible().get()
        return activity to activity.supportFragmentManager.fragments.single() as ManageFamilyFragment
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    @Config(qualifiers = "h800dp")
    fun listsKidsThenResponsibleWithTheCheckedInMark() {
        val (activity, fragment) = open()
        val list = fragment.binding.rvFamily
        // Waits for both answers: three rows from the family load, and Ben's visible mark from the
        // checkout redraw.
        waitUntil { list.childCount == 3 && list.getChildAt(1).findViewById<View>(R.id.tvCheckin).isShown }
        val rows = (0 until 3).map { list.getChildAt(it) }
        // Kids come first in the order they were added, followed by the responsible.
        assertEquals(listOf("Lia", "Ben", "Ana Souza"), rows.map { it.text(R.id.tvName) })
        assertEquals(listOf("CHILD", "CHILD", "RESPONSIBLE"), rows.map { it.text(R.id.tvType) })
        assertEquals(listOf(false, true, false), rows.map { it.findViewById<View>(R.id.tvCheckin).isShown })
        assertEquals("ID: $familyId", fragment.binding.tvId.text)

        // Tapping a child row opens the form with that child. The add button opens it with no
        // child.
        rows[0].performClick()
        val profile = shadowOf(activity).nextStartedActivity
        assertEquals(RegisterKidFragment::class.java.name, profile.getStringExtra(KidsActivity.EXTRA_SCREEN))
        assertEquals("Lia", (profile.getSerializableExtra(KidsActivity.EXTRA_KID) as Kid).name)
        fragment.binding.btnAddChild.performClick()
        assertNull(shadowOf(activity).nextStartedActivity.getSerializableExtra(KidsActivity.EXTRA_KID))
    }

    @Test
    fun renameAndNewPhotoReachTheServerAndShowAfterReload() {
        val (activity, fragment) = open()
        // Scoped to the fragment, this returns the same instance that the fragment's viewModels
        // delegate created.
        val viewModel = ViewModelProvider(fragment)[ManageFamilyViewModel::class.java]
        waitUntil { viewModel.stateFamily.value?.data != null }
        fragment.binding.etFamilyName.setText("Souza")
        fragment.binding.btnSaveName.performClick()
        // Waits on the view model's name, then confirms the rename directly on the server.
        waitUntil { viewModel.name.value == "Souza" }
        assertEquals("Souza", runBlocking { kidsApi().getFamily(TOKEN, 7) }.name)

        fragment.binding.fabPhoto.performClick()
        choosePhoto(activity, byteArrayOf(4, 5, 6))
        waitUntil { viewModel.updateImage.value != null }
        // The url is checked against the server's family record and against the bytes it serves.
        val url = viewModel.updateImage.value as String
        assertEquals(runBlocking { kidsApi().getFamily(TOKEN, 7) }.image?.url, url)
        assertArrayEquals(byteArrayOf(4, 5, 6), bytesAt(url))
    }

    @Test
    fun churchWithoutFamilyShowsTheError() {
        // Church 8 has no family. It is set before opening because the fragment loads on resume.
        Prefs.idIgreja360 = 8
        val (_, fragment) = open()
        waitUntil { fragment.binding.tvError.isShown }
        assertEquals("HTTP 404 Client Error", fragment.binding.tvError.text)
        // The 404 text is shown as the error, and the progress view must be hidden once the load
        // has failed.
        assertFalse(fragment.binding.root.findViewById<View>(R.id.progress).isShown)
    }

    @Test
    fun failedRenamePhotoAndCheckoutShowTheError() {
        val (activity, fragment) = open()
        val viewModel = ViewModelProvider(fragment)[ManageFamilyViewModel::class.java]
        waitUntil { viewModel.stateGetCheckoutList.value?.data != null }
        // Stopped only after a full first load, so the rename, the upload and the checkout request
        // that follow each fail with an IOException.
        backend.stop()
        fragment.binding.btnSaveName.performClick()
        fragment.binding.fabPhoto.performClick()
        choosePhoto(activity, byteArrayOf(1))
        viewModel.getCheckoutList()
        val states = listOf(viewModel.updateState, viewModel.statePutImage, viewModel.stateGetCheckoutList)
        // Each state must end with a message and without loading, which shows that a failure also
        // clears the loading flag.
        waitUntil { states.all { it.value!!.message.isNotBlank() && !it.value!!.isLoading } }
        assertTrue(fragment.binding.tvError.isShown)
    }
}
