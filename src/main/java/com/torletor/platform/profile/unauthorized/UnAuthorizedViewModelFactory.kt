/*
 * Builds the unauthorized view model by creating a new subcomponent on each call and taking the
 * view model from its provider.
 */
package com.torletor.platform.profile.unauthorized

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class UnAuthorizedViewModelFactory(
    private val factory: UnAuthorizedComponent.Factory,
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and always returns the provider's view model, so it must only be
     * requested for UnAuthorizedViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory.create().providesViewModelProvider.get() as T
    }
}
