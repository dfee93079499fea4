/*
 * Declares reading, setting and clearing overrides for a passport token and a session token.
 * Either getter may return null.
 */
package com.torletor.platform.mockinterceptor

/**
 * Источник переопределения токенов авторизации.
 */
interface TokenOverrideDataSource {
    fun getOverridePassportToken(): String?
    fun getOverrideSessionToken(): String?
    fun setOverrideTokens(passportToken: String?, sessionToken: String?)
    fun clearOverrideTokens()
}
