/*
 * Stores coordinates as strings in private shared preferences; the interface exposes them
 * read-only, while this class adds setters.
 */
package uz.bringo.app.data.pref

import android.content.Context

interface IPreference {
    val lat: Double
    val lon: Double
}

class Preference(context: Context) : IPreference {

    private val prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE)

    /**
     * A key never written reads as 0.0; apply() updates the in-memory values at once and writes to
     * disk later.
     */
    override var lat: Double
        get() = prefs.getString("lat", null)?.toDouble() ?: 0.0
        set(value) = prefs.edit().putString("lat", value.toString()).apply()

    override var lon: Double
        get() = prefs.getString("lon", null)?.toDouble() ?: 0.0
        set(value) = prefs.edit().putString("lon", value.toString()).apply()
}
