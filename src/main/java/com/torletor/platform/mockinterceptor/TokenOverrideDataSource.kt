package com.torletor.platform.mockinterceptor

/**
 * Источник переопределения токенов авторизации.
 */
interface TokenOverrideDataSource {
    val overridePassportToken: String?
    val overrideSessionToken: String?
    fun setOverrideTokens(passportToken: String?, sessionToken: String?)
    fun clearOverrideTokens()
}
