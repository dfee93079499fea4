/*
 * Adapts the dependency-injection component factory to ViewModelProvider. Each create call builds
 * a new UserEmailComponent for the stored arguments and returns the view model from that
 * component's provider.
 */
package com.torletor.platform.profile.userEmail.addEmail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.profile.userEmail.UserEmailArguments
import com.torletor.platform.profile.userEmail.UserEmailComponent

internal class UserEmailViewModelFactory(
    private val factory: UserEmailComponent.Factory,
    private val arguments: UserEmailArguments
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked. Whatever class is requested, this returns the component's
        // UserEmailViewModel, so the unchecked cast holds only when that class is asked for.
        val component = factory.create(arguments)
        val userEmailViewModel = component.providesViewModelProvider.get()
        return userEmailViewModel as T
    }
}
