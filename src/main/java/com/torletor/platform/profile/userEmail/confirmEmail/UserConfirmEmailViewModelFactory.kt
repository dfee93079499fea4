/*
 * Builds the confirm-email view model by creating a UserConfirmEmailComponent for the given
 * arguments and returning the instance that its view model provider supplies.
 */
package com.torletor.platform.profile.userEmail.confirmEmail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.profile.userConfirmEmail.UserConfirmEmailComponent
import com.torletor.platform.profile.userEmail.UserEmailArguments

internal class UserConfirmEmailViewModelFactory(
    private val factory: UserConfirmEmailComponent.Factory,
    private val arguments: UserEmailArguments,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested modelClass is ignored, and the unchecked cast fails at the call site if
        // the caller expects another type.
        @Suppress("UNCHECKED_CAST")
        return factory.create(arguments)
            .providesViewModelProvider
            .get() as T
    }
}
