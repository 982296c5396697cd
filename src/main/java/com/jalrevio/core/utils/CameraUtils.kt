/*
 * Runs a photo pick for a screen: a permission request, then a chooser that offers the gallery
 * with the camera as an extra choice, then the result kept as a temp file. The screen does the
 * plumbing. It passes startForResult to launch intents, forwards the permission and activity
 * results in, and gets onPhoto once photoFile is set. pendingFile links each chooser launch to its
 * result.
 */
package com.jalrevio.core.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import com.jalrevio.core.R
import java.io.File

/**
 * [takePicture] asks for the permissions; the screen hands their result to [handlePermissionsResult],
 * which offers camera or gallery once all are granted, and its activity results to
 * [handleCameraResult], which fills [photoFile].
 */
class CameraUtils(
    private val activity: AppCompatActivity,
    private val authority: String,
    private val startForResult: (Intent, Int) -> Unit,
    private val onPhoto: () -> Unit
) {
    /**
     * Stays null until an OK photo result arrives; after that it holds that temp file.
     */
    var photoFile: File? = null
    /**
     * The file made by the latest escolherFoto. It stays set after a result, and the next pick
     * replaces it with a fresh file.
     */
    private var pendingFile: File? = null

    fun takePicture() {
        ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_PERMISSIONS)
    }

    fun escolherFoto() {
        // createTempFile adds a random part to the name, so each pick gets its own file in the
        // cache directory.
        val file = File.createTempFile("photo", ".jpg", activity.cacheDir)
        pendingFile = file
        // The camera writes into that file through a FileProvider uri under authority. The grant
        // flag gives it write access.
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, authority, file))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        val gallery = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        // The gallery is the main intent and the camera joins as an initial intent, so the single
        // code REQUEST_PHOTO covers both.
        val chooser = Intent.createChooser(gallery, activity.getString(R.string.choose_photo))
            .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera))
        startForResult(chooser, REQUEST_PHOTO)
    }

    fun handlePermissionsResult(grantResults: IntArray) {
        // The request code isn't checked here, so the screen passes only REQUEST_PERMISSIONS
        // results. An empty array from an interrupted request fails the size test, and nothing
        // opens.
        if (grantResults.size == PERMISSIONS.size && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            escolherFoto()
        }
    }

    /** A gallery result carries the picked image's uri; the camera has written the file itself. */
    fun handleCameraResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val file = pendingFile
        // With no pendingFile, no chooser was launched by this instance, so the result is ignored.
        if (requestCode != REQUEST_PHOTO || resultCode != Activity.RESULT_OK || file == null) return
        // A camera result normally carries no data uri, so the copy is skipped. For a gallery
        // pick, the picked content overwrites the temp file.
        data?.data?.let { uri ->
            activity.contentResolver.openInputStream(uri)!!.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
        }
        photoFile = file
        onPhoto()
    }

    companion object {
        const val REQUEST_PERMISSIONS = 301
        const val REQUEST_PHOTO = 302
        val PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
    }
}
