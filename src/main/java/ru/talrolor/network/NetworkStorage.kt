/*
 * Stores the session token and passport tokens in encrypted preferences under keys suffixed with
 * the current brand's sessionBrandKey, and mirrors them in a StateFlow that getters and observers
 * read. The flow is filled from preferences at construction and again on reloadActiveBrandSession.
 * For brand "lo", bare keys written before namespacing are moved to their suffixed form while they
 * are read. Each setter and clearActiveBrandTokens commits synchronously first and changes the
 * flow only when the commit succeeds; otherwise it reports through ErrorReporter.
 */
package ru.talrolor.network

import android.content.SharedPreferences

import androidx.core.content.edit

import payment.spay.ErrorReporter

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.runtime.RetailBrandProvider
import com.torletor.platform.netclient.entity.Tokens

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Хранение токена сессии и passport-токенов. Ключи в SharedPreferences имеют неймспейс
 * по sessionBrandKey текущего бренда.
 */
class NetworkStorage(
    private val encryptedSharedPreferences: SharedPreferences,
    private val logger: LentaLogger,
    private val retailBrandProvider: RetailBrandProvider
) : NetworkStorageApi {

    /**
     * Filled synchronously during construction, so creating this class reads, and may migrate,
     * preferences on the calling thread.
     */
    private val tokenFlow = MutableStateFlow(readTokensFromPrefs())

    /**
     * Asks the brand provider on every call, so keys follow whichever brand is current at that
     * moment; for example, "tokenKey" under brand key "lo" becomes "tokenKey:lo".
     */
    private fun namespacedKey(baseKey: String): String =
        "$baseKey:${retailBrandProvider.current().sessionBrandKey}"

    /**
     * Читает значение для [base] с миграцией с неймспейсом по бренду [sessionBrandKey]:
     * 1. Если ключ уже есть с неймспейсом [base]:[sessionBrandKey] — возвращаем его.
     * 2. Если нет, но существует голый ключ [base] И [sessionBrandKey] == "lo" —
     *    мигрируем: записываем в [base]:lo, удаляем [base], возвращаем значение.
     * 3. Иначе — null.
     */
    private fun readStringWithMigration(base: String, sessionBrandKey: String): String? {
        val namespaced = namespacedKey(base)
        val perBrand = encryptedSharedPreferences.getString(namespaced, null)
        if (perBrand != null) return perBrand
        val legacy = encryptedSharedPreferences.getString(base, null)
        // The sessionBrandKey argument only decides whether to migrate, while the lookup key comes
        // from the provider; a bare key found under any other brand is ignored and left in place.
        if (legacy == null || sessionBrandKey != "lo") return null
        val migrated = namespacedKey(base)
        try {
            encryptedSharedPreferences.edit(commit = true) { putString(migrated, legacy) }
        } catch (e: Exception) {
            logger.logError(e, owningTeam = ErrorOwningTeam.CL)
        }
        encryptedSharedPreferences.edit(commit = true) { remove(base) }
        return legacy
    }

    private fun readLongWithMigration(sessionBrandKey: String): Long {
        val namespaced = namespacedKey("passportTokenExpiresAt")
        // Presence is checked with contains because 0 is also the default value, so a stored 0 and
        // a missing key could not otherwise be told apart.
        if (encryptedSharedPreferences.contains(namespaced)) {
            return encryptedSharedPreferences.getLong(namespaced, 0L)
        }

        if (!encryptedSharedPreferences.contains("passportTokenExpiresAt") || sessionBrandKey != "lo") {
            return 0L
        }

        val legacy = encryptedSharedPreferences.getLong("passportTokenExpiresAt", 0L)
        try {
            encryptedSharedPreferences.edit(commit = true) { putLong(namespaced, legacy) }
        } catch (e: Exception) {
            logger.logError(e, owningTeam = ErrorOwningTeam.CL)
        }
        encryptedSharedPreferences.edit(commit = true) { remove("passportTokenExpiresAt") }
        return legacy
    }

    /**
     * Any exception during reading or migration is logged and yields a default Tokens(), so
     * construction and reloads do not throw.
     */
    private fun readTokensFromPrefs(): Tokens = try {
        val brandKey = retailBrandProvider.current().sessionBrandKey
        Tokens(
            sessionToken = readStringWithMigration("tokenKey", brandKey),
            passportToken = readStringWithMigration("passportToken", brandKey),
            passportRefreshToken = readStringWithMigration("passportRefreshToken", brandKey),
            passportTokenExpiresAt = readLongWithMigration(brandKey)
        )
    } catch (e: Exception) {
        logger.logError(e, owningTeam = ErrorOwningTeam.CL)
        Tokens()
    }

    override fun reloadActiveBrandSession() {
        // Re-reads the tokens under the brand that is current now, and runs the "lo" migration
        // again if bare keys exist.
        tokenFlow.value = readTokensFromPrefs()
    }

    override fun discardInMemoryTokens() {
        // Only memory is reset; stored tokens stay in preferences and come back on the next
        // reload.
        tokenFlow.value = Tokens()
    }

    override fun clearActiveBrandTokens() {
        val editor = encryptedSharedPreferences.edit()
            .remove(namespacedKey("tokenKey"))
            .remove(namespacedKey("passportToken"))
            .remove(namespacedKey("passportRefreshToken"))
            .remove(namespacedKey("passportTokenExpiresAt"))
        // For "lo" the bare keys are dropped too, because otherwise the next read would migrate
        // them back into the namespaced keys just removed.
        if (retailBrandProvider.current().sessionBrandKey == "lo") {
            editor.remove("tokenKey")
                .remove("passportToken")
                .remove("passportRefreshToken")
                .remove("passportTokenExpiresAt")
        }
        // commit writes synchronously and returns whether it succeeded; on failure the in-memory
        // tokens are left as they were.
        val prefsWritten = editor.commit()
        if (!prefsWritten) {
            ErrorReporter.report("Active-brand credentials were not persisted as cleared")
            return
        }
        tokenFlow.value = Tokens()
    }

    override fun tokenObservable(): StateFlow<Tokens> = tokenFlow.asStateFlow()

    /**
     * Getters read the in-memory flow, not preferences, so they reflect only committed writes and
     * the last load.
     */
    override fun getToken(): String? = tokenFlow.value.sessionToken

    override fun setTokenChecked(token: String?) {
        // Passing null to putString removes the key, so setting a null token clears the stored
        // session token.
        val written = encryptedSharedPreferences.edit()
            .putString(namespacedKey("tokenKey"), token)
            .commit()
        if (!written) {
            ErrorReporter.report("Active-brand session token was not persisted")
            return
        }
        tokenFlow.update { it.copy(sessionToken = token) }
    }

    override fun getPassportToken(): String? = tokenFlow.value.passportToken

    override fun getPassportRefreshToken(): String? = tokenFlow.value.passportRefreshToken

    override fun getPassportTokenExpiresAt(): Long = tokenFlow.value.passportTokenExpiresAt

    override fun setPassportTokensChecked(
        passportToken: String?,
        passportRefreshToken: String?,
        passportTokenExpiresAt: Long?
    ) {
        // The brand key is read once, so all entries land in one namespace even if the brand
        // changes during the call; the "name:brand" form matches namespacedKey.
        val brandKey = retailBrandProvider.current().sessionBrandKey
        val editor = encryptedSharedPreferences.edit()
            .putString("passportToken:$brandKey", passportToken)
            .putString("passportRefreshToken:$brandKey", passportRefreshToken)
        if (passportTokenExpiresAt == null) {
            editor.remove("passportTokenExpiresAt:$brandKey")
            // For "lo" the bare expiry key is removed as well, otherwise readLongWithMigration
            // could later migrate an old expiry back.
            if (brandKey == "lo") editor.remove("passportTokenExpiresAt")
        } else {
            editor.putLong("passportTokenExpiresAt:$brandKey", passportTokenExpiresAt)
        }
        val written = editor.commit()
        if (!written) {
            ErrorReporter.report("Active-brand passport tokens were not persisted")
            return
        }
        // A null expiry is kept in memory as 0, the value getPassportTokenExpiresAt uses to mean
        // unknown.
        tokenFlow.update {
            it.copy(
                passportToken = passportToken,
                passportRefreshToken = passportRefreshToken,
                passportTokenExpiresAt = passportTokenExpiresAt ?: 0L
            )
        }
    }

    override fun setPassportAccessTokenChecked(token: String?) {
        val written = encryptedSharedPreferences.edit()
            .putString(namespacedKey("passportToken"), token)
            .commit()
        if (!written) {
            ErrorReporter.report("Active-brand passport access token was not persisted")
            return
        }
        // Only the access token changes; the refresh token and expiry stay as they are in storage
        // and in memory.
        tokenFlow.update { it.copy(passportToken = token) }
    }
}
