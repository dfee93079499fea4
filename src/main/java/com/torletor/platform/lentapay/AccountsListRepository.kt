/*
 * Keeps the latest subscription list in memory, starting empty: emit replaces it, and collectors
 * of the shared flow receive each new list, with new collectors getting the current one at once.
 */
package com.torletor.platform.lentapay

import com.torletor.platform.lentapay.entity.SubscriptionsList

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AccountsListRepository {


    private val inMemoryDataFlow = MutableStateFlow<List<SubscriptionsList.Subscription>>(emptyList())

    /**
     * [SharedFlow] list of [SubscriptionsList.Subscription] from in-memory storage
     */
    val inMemoryDataSharedFlow: SharedFlow<List<SubscriptionsList.Subscription>> = inMemoryDataFlow.asSharedFlow()

    fun emit(list: List<SubscriptionsList.Subscription>) {
        // StateFlow compares by equality, so assigning a list equal to the current one does not
        // notify collectors.
        inMemoryDataFlow.value = list
    }
}
