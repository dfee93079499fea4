/*
 * Keeps the phone last sent as authorized in private shared preferences, so it survives restarts.
 */
package ru.talrolor.ulybka

import android.app.Application
import androidx.core.content.edit

internal class SharedPreferencesGalvenorCustomerStorage(application: Application) {
    private val preferences = application.getSharedPreferences("ulybka_galvenor", Application.MODE_PRIVATE)

    var authorizedPhone: String?
        get() = preferences.getString("authorized_phone", null)
        set(value) {
            // Written asynchronously, and a null value removes the key, so the getter falls back
            // to null.
            preferences.edit(commit = false) {
                putString("authorized_phone", value)
            }
        }
}
