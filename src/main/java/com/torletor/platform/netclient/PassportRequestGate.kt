/*
 * Lets request code check and change two flags: one that blocks requests after a failed passport
 * refresh, and one that marks a pending passport check.
 */
package com.torletor.platform.netclient

/** Состояние паспортных гейтов для запросов. */
interface PassportRequestGate {
    fun isRequestBlockedByFailedRefresh(): Boolean
    fun markRefreshFailedAndBlockRequests()
    fun clearRefreshFailedBlock()
    fun awaitFailedRefreshResolution(): Boolean
    fun isWaitingForPassportCheck(): Boolean
    fun setWaitingForPassportCheck(state: Boolean)
}
