/*
 * Builds the screen's ViewModel by creating a new subcomponent from the arguments and taking the
 * ViewModel from that subcomponent's provider.
 */
package com.torletor.platform.main.webview.authorizedb2b

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AuthorizedB2BWebViewModelFactory(
    private val factory: AuthorizedB2BWebViewComponent.Factory,
    private val arguments: AuthorizedB2BWebViewArguments
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = factory.create(arguments)
        val viewModel: AuthorizedB2BWebViewViewModel = component.providesViewModelProvider.get()
        // modelClass is not checked, so callers must request AuthorizedB2BWebViewViewModel.
        return viewModel as T
    }
}
