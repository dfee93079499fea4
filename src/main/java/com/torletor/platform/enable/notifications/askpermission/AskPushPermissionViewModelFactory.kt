/*
 * Adapts the component factory to ViewModelProvider: each create call builds a new component and
 * returns the view model it provides, whatever class was requested.
 */
package com.torletor.platform.enable.notifications.askpermission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.enable.notifications.AskPushPermissionComponent

internal class AskPushPermissionViewModelFactory(
    private val factory: AskPushPermissionComponent.Factory,
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked, so it only holds when the requested class matches the view model the
     * component provides.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create()
            .providesViewModelProvider.get() as T
}
