/*
 * Stand-in for the kids backend server, which can't be had here: an OkHttp MockWebServer on
 * 127.0.0.1 that does the work in memory for exactly the endpoints that API_KIDS declares.
 */
package com.jalrevio.kidsbackend

import com.google.gson.Gson
import java.net.InetAddress
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class KidsBackend : Dispatcher() {
    private val server = MockWebServer()
    private val gson = Gson()
    private val users = mutableMapOf<String, String>()
    private val families = mutableListOf<MutableMap<String, Any?>>()
    private val photos = mutableListOf<ByteArray>()
    private val checkedIn = mutableSetOf<Any?>()
    private var nextId = 1

    /** Starts the server on this machine and returns the base URL for the app. */
    fun start(): String {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return server.url("/").toString()
    }

    fun stop() = server.shutdown()

    /** A signed-in user: requests carrying [token] act as [fullName]. */
    @Synchronized
    fun addUser(token: String, fullName: String) = users.put(token, fullName)

    /** The server's own check-in call: the kid [kidId] is checked in. */
    @Synchronized
    fun checkIn(kidId: Int) = checkedIn.add(kidId)

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.pathSegments
        if (path[0] == "photos") return MockResponse().setBody(Buffer().write(photos[path[1].toInt()]))
        val user = users[request.getHeader("Authorization")] ?: return MockResponse().setResponseCode(401)
        val parts = parts(request)
        val route = request.method + " " + path[1]
        val id = path.getOrNull(2)?.toIntOrNull()
        val mine = families.filter { family ->
            (family["responsibles"] as List<*>).any { (it as Map<*, *>)["user"] == mapOf("fullName" to user) }
        }
        val family = mine.find { it[if (path[1] == "church") "church" else "id"] == id }
        val body: Any? = when (route) {
            "GET church" -> family
            "POST church" -> mutableMapOf(
                "id" to nextId++, "church" to id, "name" to text(parts["name"]), "image" to photo(parts["image"]),
                "responsibles" to listOf(mapOf("user" to mapOf("fullName" to user), "photo" to null)),
                "kids" to mutableListOf<MutableMap<String, Any?>>()
            ).also { families += it }
            "PUT family" -> family?.apply { if (path[3] == "name") put("name", text(parts["name"])) else put("image", photo(parts["image"])) }
            "GET family" -> family?.let { mapOf("data" to kids(it).filter { kid -> kid["id"] in checkedIn }) }
            "POST family" -> family?.let { mutableMapOf<String, Any?>("id" to nextId++).also { kid -> kids(it) += kid } }
            "PUT kid" -> mine.flatMap { kids(it) }.find { it["id"] == id }
            else -> null
        }
        if (body == null) return MockResponse().setResponseCode(404)
        if (route == "PUT kid" || route == "POST family") {
            val kid = body as MutableMap<String, Any?>
            for (field in listOf("name", "birthDate", "foodRestrictions", "medicalObservations", "specialNeeds")) {
                kid[field] = text(parts[field])
            }
            photo(parts["photo"])?.let { kid["photo"] = it }
        }
        return MockResponse().setBody(gson.toJson(body))
    }

    @Suppress("UNCHECKED_CAST")
    private fun kids(family: Map<String, Any?>) = family["kids"] as MutableList<MutableMap<String, Any?>>

    private fun text(part: ByteArray?) = part?.toString(Charsets.UTF_8) ?: ""

    /** Stores an uploaded photo and gives it the URL that serves it back. */
    private fun photo(part: ByteArray?) = part?.let {
        photos += it
        mapOf("url" to server.url("photos/${photos.size - 1}").toString())
    }

    private fun parts(request: RecordedRequest): Map<String, ByteArray> {
        val boundary = request.getHeader("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary")
            ?: return emptyMap()
        val parts = mutableMapOf<String, ByteArray>()
        MultipartReader(request.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val name = part.headers["Content-Disposition"]!!.substringAfter("name=\"").substringBefore('"')
                parts[name] = part.body.readByteArray()
            }
        }
        return parts
    }
}
