package ru.talrolor.network

import kotlinx.coroutines.flow.StateFlow

import com.torletor.platform.netclient.entity.Tokens

/**
 * Хранение токенов: сессия сервиса, passport access/refresh и срок действия access-токена.
 */
interface NetworkStorageApi {
    /**
     * The getters below read the same in-memory tokens this flow holds.
     */
    fun tokenObservable(): StateFlow<Tokens>
    fun getToken(): String?
    /** При неуспешной записи вызывает ErrorReporter.report; in-memory не меняется при ошибке */
    fun setTokenChecked(token: String?)
    fun getPassportToken(): String?
    fun getPassportRefreshToken(): String?
    /** Срок действия access-токена, 0 — когда неизвестно */
    fun getPassportTokenExpiresAt(): Long

    /**
     * Атомарная запись tokens passport-сессии.
     * [passportTokenExpiresAt] = null → удалить ключ expiresAt;
     * перезаписывается только неймспейс текущего sessionBrandKey.
     * При неуспешной записи вызывает ErrorReporter.report; in-memory не меняется при ошибке
     */
    fun setPassportTokensChecked(
        passportToken: String?,
        passportRefreshToken: String?,
        passportTokenExpiresAt: Long?
    )

    /**
     * Сохранить новый passport access-токен, сохранив refresh-токен и срок действия.
     * При неуспешной записи вызывает ErrorReporter.report; in-memory не меняется при ошибке
     */
    fun setPassportAccessTokenChecked(token: String?)

    /**
     * Re-reads stored tokens for the brand current now, e.g. after a brand switch.
     */
    fun reloadActiveBrandSession()
    /**
     * Clears only in-memory tokens; storage stays untouched.
     */
    fun discardInMemoryTokens()

    /**
     * При неуспешной записи вызывает ErrorReporter.report; in-memory не меняется при ошибке
     */
    fun clearActiveBrandTokens()
}
