/*
 * Lets the viewModels delegate build the view model by creating the subcomponent from the
 * arguments and taking its provider's instance, cast unchecked to the requested type.
 */
package com.torletor.platform.main.webview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class WebViewModelFactory(
    private val factory: WebViewComponent.Factory,
    private val arguments: WebViewArguments
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(arguments).providesViewModelProvider.get() as T
    }
}
