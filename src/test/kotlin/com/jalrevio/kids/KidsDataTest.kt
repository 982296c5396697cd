/*
 * Exercises the family use cases and repositories over real HTTP against a local KidsBackend. The
 * test registers a family with a photo, reads it back, and then checks the HTTP and connection
 * error paths.
 */
package com.jalrevio.kids

import com.jalrevio.kids.common.Resource
import com.jalrevio.kids.data.model.Family
import com.jalrevio.kids.data.repository.ManageFamilyRepositoryImpl
import com.jalrevio.kids.data.repository.RegisterFamilyRepositoryImpl
import com.jalrevio.kids.ui.feature.manage.domain.use_case.GetFamilyUseCase
import com.jalrevio.kids.ui.feature.register_family.domain.use_case.PostRegisterFamilyUseCase
import java.io.File
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KidsDataTest {

    @Test
    fun registeredFamilyComesBackWithItsPhoto() = runBlocking {
        val backend = startBackend()
        val api = kidsApi()
        val getFamily = GetFamilyUseCase(ManageFamilyRepositoryImpl(api))
        // Three known bytes, compared after the round trip to prove the uploaded file is what the
        // server serves.
        val photo = File.createTempFile("family", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        val posted = PostRegisterFamilyUseCase(RegisterFamilyRepositoryImpl(api))(TOKEN, 7, "Silva", photo).toList()
        assertEquals(true, posted.last().data)
        val results = getFamily(TOKEN, 7).toList()
        // The read flow emits Loading first and the family second.
        assertTrue(results[0] is Resource.Loading)
        val family = results[1].data as Family
        assertEquals("Silva", family.name)
        // The signed-in user from startBackend becomes the family's only responsible.
        assertEquals("Ana Souza", family.responsibles.single().user.fullName)
        assertArrayEquals(byteArrayOf(1, 2, 3), bytesAt(family.image!!.url))

        // An unknown token yields the HTTP error text. After the server stops, the same call fails
        // with an IOException, so the fixed no-connection text is expected.
        assertEquals("HTTP 401 Client Error", getFamily("unknown", 7).toList().last().message)
        backend.stop()
        assertEquals(
            "Couldn't reach server. Check your internet connection.",
            getFamily(TOKEN, 7).toList().last().message
        )
    }
}
