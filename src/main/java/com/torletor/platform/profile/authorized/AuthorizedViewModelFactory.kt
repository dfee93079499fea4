package com.torletor.platform.profile.authorized

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class AuthorizedViewModelFactory(
    private val componentFactory: AuthorizedComponent.Factory,
    private val arguments: AuthorizedArguments,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        componentFactory.create(arguments).providesViewModelProvider.get() as T
}
