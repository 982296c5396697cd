/*
 * Turns photo files and kid fields into the multipart pieces that API_KIDS sends.
 */
package com.jalrevio.kids.data.remote

import com.jalrevio.kids.data.model.Kid
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * A null file gives a null part. The part keeps the file's own name and is always typed
 * image/jpeg.
 */
fun File?.toPhotoPart(name: String): MultipartBody.Part? = this?.let {
    MultipartBody.Part.createFormData(name, it.name, it.asRequestBody("image/jpeg".toMediaType()))
}

/**
 * Sends only the text fields. The id travels in the path and the photo as a separate part.
 */
fun Kid.toParts(): Map<String, String> = mapOf(
    "name" to name,
    "birthDate" to birthDate,
    "foodRestrictions" to foodRestrictions,
    "medicalObservations" to medicalObservations,
    "specialNeeds" to specialNeeds
)
