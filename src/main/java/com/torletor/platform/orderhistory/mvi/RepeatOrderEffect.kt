/*
 * Effects for repeating an order, each also an OrdersHistoryEffect: a start with two flags, an
 * error carrying BaseError, or success.
 */
package com.torletor.platform.orderhistory.mvi

import com.lansatec.core.error.errors.BaseError

sealed interface RepeatOrderEffect : OrdersHistoryEffect {
    data class Start(val isRepeatForFinishedOrder: Boolean, val isFromOptions: Boolean) :
        RepeatOrderEffect
    data class ErrorNew(val error: BaseError) : RepeatOrderEffect
    data object Success : RepeatOrderEffect
}
