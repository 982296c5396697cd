/*
 * Opens the app-private SQLite file. init must run before database is read, or the lateinit
 * throws.
 */
package com.jalrevio.core.database.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase

object LocalDB {
    lateinit var database: SQLiteDatabase

    fun init(context: Context) {
        database = context.openOrCreateDatabase("igreja.db", Context.MODE_PRIVATE, null)
    }
}
