/*
 * Adapts the component factory to ViewModelProvider: each create call builds a new subcomponent
 * from the stored title, URL and content and returns its provided view model.
 */
package com.torletor.platform.auth.agreements

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AgreementsFactory(
    private val factory: AgreementsComponent.Factory,
    private val title: String,
    private val url: String,
    private val content: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(title, url, content).provideViewModelProvider.get() as T
    }
}
