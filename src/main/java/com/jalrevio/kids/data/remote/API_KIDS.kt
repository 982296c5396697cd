/*
 * Retrofit endpoints for families and kids. Each call suspends and sends the token in the
 * Authorization header. Path values fill the placeholders: idChurch 7 gives kids/church/7/family,
 * resolved against the client's base URL.
 */
package com.jalrevio.kids.data.remote

import com.jalrevio.kids.data.model.Family
import com.jalrevio.kids.data.model.Kid
import com.jalrevio.kids.data.model.NetworkData
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

/** The kids backend; auth is the signed-in user's token. Photos go as multipart file parts. */
interface API_KIDS {

    @GET("kids/church/{idChurch}/family")
    suspend fun getFamily(
        @Header("Authorization") auth: String,
        @Path("idChurch") idChurch: Int
    ): Family

    /**
     * The name goes as a part called "name". A null image part is left out, so the family is
     * created without a picture.
     */
    @Multipart
    @POST("kids/church/{idChurch}/family")
    suspend fun postFamily(
        @Header("Authorization") auth: String,
        @Path("idChurch") idChurch: Int,
        @Part("name") name: String,
        @Part image: MultipartBody.Part?
    ): Family

    /**
     * Multipart, though it carries only the name part.
     */
    @Multipart
    @PUT("kids/family/{id}/name")
    suspend fun putFamilyName(
        @Header("Authorization") auth: String,
        @Path("id") id: Int,
        @Part("name") name: String
    ): Family

    @Multipart
    @PUT("kids/family/{id}/image")
    suspend fun putFamilyImage(
        @Header("Authorization") auth: String,
        @Path("id") id: Int,
        @Part image: MultipartBody.Part?
    ): Family

    /**
     * The kids list comes wrapped in NetworkData, unlike the other calls, which return the model
     * directly.
     */
    @GET("kids/family/{id}/checkout")
    suspend fun getCheckout(
        @Header("Authorization") auth: String,
        @Path("id") idFamily: Int
    ): NetworkData<List<Kid>>

    /**
     * Each map entry becomes its own part, keyed as in Kid.toParts. The photo, when present, is an
     * extra file part.
     */
    @Multipart
    @POST("kids/family/{id}/kid")
    suspend fun postKid(
        @Header("Authorization") auth: String,
        @Path("id") idFamily: Int,
        @PartMap fields: Map<String, String>,
        @Part photo: MultipartBody.Part?
    ): Kid

    /**
     * The kid is addressed by its server id in the path. The fields and photo replace the stored
     * values in the same way as when posting.
     */
    @Multipart
    @PUT("kids/kid/{id}")
    suspend fun putKid(
        @Header("Authorization") auth: String,
        @Path("id") id: Int,
        @PartMap fields: Map<String, String>,
        @Part photo: MultipartBody.Part?
    ): Kid
}
