/*
 * Stand-in for the ad SDK: its key-value store in the app's shared preferences.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class PreferenceHelper private constructor(private val preferences: SharedPreferences) {
    fun getString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) =
            PreferenceHelper(context.applicationContext.getSharedPreferences("tosin_sdk", Context.MODE_PRIVATE))
    }
}
