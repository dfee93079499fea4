/*
 * Declares saving, reading and clearing of a stored, nullable deeplink string.
 */
package com.lansatec.cardnumberone.api.datasources

interface OmloyDeeplinkRepository {

    fun saveDeeplink(deeplink: String?)

    fun tryInterceptOnCardOneHome(): String?

    fun removeDeeplink()

    fun extractDeeplink(): String?
}
