/*
 * Builds an AES256-GCM master key and hands it to the supplied factory, which chooses the
 * preferences file name and encryption schemes.
 */
package ru.talrolor.network

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.MasterKey

/**
 * Функция, инициализирующая зашифрованные SharedPreferences
 * */
internal fun createEncryptedSharedPreferences(
    context: Context,
    createPreferences: (MasterKey) -> SharedPreferences
): SharedPreferences {
    val masterKey =
        MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
    return createPreferences(masterKey)
}
