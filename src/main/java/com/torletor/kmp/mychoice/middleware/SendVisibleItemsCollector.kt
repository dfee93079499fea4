/*
 * Forwards to the wrapped collector only SendVisibleItems effects and drops every other value.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

import kotlinx.coroutines.flow.FlowCollector

class SendVisibleItemsCollector<T>(private val downstream: FlowCollector<T>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // An is-check rather than a cast, so values of other types are simply skipped.
        if (value is MyChoiceStoreEffect.SendVisibleItems) {
            downstream.emit(value)
        }
    }
}
