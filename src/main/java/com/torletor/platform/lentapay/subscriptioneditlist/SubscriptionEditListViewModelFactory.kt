/*
 * Each create() call builds a fresh subcomponent and takes its view model, ignoring modelClass, so
 * the cast holds only when SubscriptionEditListViewModel is requested.
 */
package com.torletor.platform.lentapay.subscriptioneditlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SubscriptionEditListViewModelFactory(
    private val factory: SubscriptionEditListComponent.Factory
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create().providesViewModelProvider.get() as T
    }
}
