/*
 * Declares a store for an EventSendingStatus that callers change and read back.
 */
package com.lansatec.cardnumberone.repository

interface CardViewEventRepository {
  fun changeStatus(eventSendingStatus: EventSendingStatus)
  val status: EventSendingStatus?
}
