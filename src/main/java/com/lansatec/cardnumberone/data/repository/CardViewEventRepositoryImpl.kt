/*
 * Holds the latest event sending status in memory only; status reads null until changeStatus is
 * first called, and each call replaces the previous value.
 */
package com.lansatec.cardnumberone.data.repository

import com.lansatec.cardnumberone.repository.CardViewEventRepository
import com.lansatec.cardnumberone.repository.EventSendingStatus

internal class CardViewEventRepositoryImpl : CardViewEventRepository {
    private var eventSendingStatus: EventSendingStatus? = null

    override fun changeStatus(eventSendingStatus: EventSendingStatus) {
        this.eventSendingStatus = eventSendingStatus
    }

    override val status: EventSendingStatus?
        get() = eventSendingStatus

}
