/*
 * Declares storage of delivery records keyed by ServicesApiType: a nullable read plus several
 * writes that each return a Boolean outcome instead of throwing or returning the record.
 */
package com.torletor.platform.pushtoken.android.delivery

import com.lansatec.core.services.api.ServicesApiType

interface PushTokenDeliveryStorage {

    fun read(apiType: ServicesApiType): PushTokenDeliveryRecord?

    fun compareAndSet(
        apiType: ServicesApiType,
        expected: PushTokenDeliveryRecord,
        updated: PushTokenDeliveryRecord
    ): Boolean

    /**
     * Identifies the record by generation id and candidate token, and takes the confirmation time
     * in epoch milliseconds.
     */
    fun commitConfirmedIfCurrent(
        serviceType: ServicesApiType,
        generationId: String,
        candidateToken: String,
        confirmedAtEpochMs: Long
    ): Boolean

    fun replaceGeneration(apiType: ServicesApiType, record: PushTokenDeliveryRecord): Boolean

    /**
     * Takes records for several API types in one call, where replaceGeneration takes a single
     * pair.
     */
    fun replaceGenerations(records: Map<ServicesApiType, PushTokenDeliveryRecord>): Boolean

    fun expireIfDue(
        apiType: ServicesApiType,
        token: String,
        nowEpochMillis: Long
    ): Boolean
}
