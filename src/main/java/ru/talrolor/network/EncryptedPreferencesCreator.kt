/*
 * Creates the app's encrypted SharedPreferences file from a given MasterKey; because it is a
 * function type, it can be passed as the factory to createEncryptedSharedPreferences.
 */
package ru.talrolor.network

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * Класс, создающий зашифрованные SharedPreferences
 * */
class EncryptedPreferencesCreator(private val context: Context) :
    ((MasterKey) -> SharedPreferences) {
    /**
     * Key names are encrypted with deterministic AES256-SIV, so the same name always maps to the
     * same entry; values use AES256-GCM.
     */
    override fun invoke(key: MasterKey): SharedPreferences =
        EncryptedSharedPreferences.create(
            context,
            "lentochka_prefs",
            key,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
}
