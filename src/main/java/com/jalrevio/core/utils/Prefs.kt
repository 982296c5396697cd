/*
 * Keeps the session's values in one private preferences file. init must run before any property is
 * used, or the lateinit throws.
 */
package com.jalrevio.core.utils

import android.content.Context
import android.content.SharedPreferences

/** The signed-in user's settings; sign-in (another part of the app) writes token and church. */
object Prefs {
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences("igreja_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Reads null until a token is stored. Writes go through apply, so a read right after a set
     * already sees the new value.
     */
    var token: String?
        get() = preferences.getString("token", null)
        set(value) = preferences.edit().putString("token", value).apply()

    /**
     * Both ids read 0 when they have never been stored.
     */
    var idIgreja360: Int
        get() = preferences.getInt("idIgreja360", 0)
        set(value) = preferences.edit().putInt("idIgreja360", value).apply()

    var idFamily: Int
        get() = preferences.getInt("idFamily", 0)
        set(value) = preferences.edit().putInt("idFamily", value).apply()
}
