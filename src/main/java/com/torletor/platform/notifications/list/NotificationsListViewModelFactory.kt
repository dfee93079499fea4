/*
 * Creates the ViewModel by building a component from the stored arguments and returning the
 * instance its provider yields, ignoring modelClass.
 */
package com.torletor.platform.notifications.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class NotificationsListViewModelFactory(
    private val factory: NotificationsListComponent.Factory,
    private val arguments: NotificationsListArguments,
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked, so a modelClass other than the provided ViewModel's type fails only
     * where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(arguments)
        .provideViewModelProvider
        .get() as T
}
