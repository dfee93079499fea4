/*
 * Keeps both override tokens in volatile fields backed by two SharedPreferences keys. Getters load
 * both keys once through a double-checked lock. Setters replace the cache, mark it loaded and
 * queue the write under the same lock, so a write made before any read is never overwritten by a
 * later load.
 */
package ru.talrolor.mock

import android.content.SharedPreferences
import com.torletor.platform.mockinterceptor.TokenOverrideDataSource

/**
 * Реализация [TokenOverrideDataSource] поверх [SharedPreferences].
 * Хранит токены пропатченного интерцептора для персистентности между перезапусками приложения.
 *
 * Ленивая инициализация: SharedPreferences не читается при создании —
 * данные подгружаются при первом вызове getOverride*().
 */
internal class TokenOverrideDataSourceImpl(private val prefs: SharedPreferences) : TokenOverrideDataSource {

    @Volatile
    private var cachedSessionToken: String? = null

    @Volatile
    private var cachedPassportToken: String? = null

    @Volatile
    private var initialized = false

    private fun ensureInitialized() {
        if (!initialized) {
            synchronized(this) {
                // Rechecked under the lock so two threads passing the outer check don't both load;
                // a setter that took the lock first leaves initialized true, and the load is
                // skipped.
                if (!initialized) {
                    cachedSessionToken = prefs.getString(KEY_SESSION_TOKEN, null)
                    cachedPassportToken = prefs.getString(KEY_PASSPORT_TOKEN, null)
                    // Written after the tokens, so a thread that sees true through the volatile
                    // flag also sees both loaded values.
                    initialized = true
                }
            }
        }
    }

    override fun getOverrideSessionToken(): String? {
        ensureInitialized()
        return cachedSessionToken
    }

    override fun getOverridePassportToken(): String? {
        ensureInitialized()
        return cachedPassportToken
    }

    override fun setOverrideTokens(sessionToken: String?, passportToken: String?) {
        synchronized(this) {
            cachedSessionToken = sessionToken
            cachedPassportToken = passportToken
            initialized = true
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background; a null token passed to putString removes that key.
            prefs.edit()
                .putString(KEY_SESSION_TOKEN, sessionToken)
                .putString(KEY_PASSPORT_TOKEN, passportToken)
                .apply()
        }
    }

    override fun clearOverrideTokens() {
        synchronized(this) {
            cachedSessionToken = null
            cachedPassportToken = null
            initialized = true
            prefs.edit()
                .remove(KEY_SESSION_TOKEN)
                .remove(KEY_PASSPORT_TOKEN)
                .apply()
        }
    }

    private companion object {
        const val KEY_SESSION_TOKEN = "override_session_token"
        const val KEY_PASSPORT_TOKEN = "override_passport_token"
    }
}
