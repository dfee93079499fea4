/*
 * Each create call builds a component through the factory and returns its viewModelProvider
 * result, cast unchecked to the requested T whatever modelClass is.
 */
package com.torletor.platform.cms.constructor.host

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CmsHostViewModelFactory(
    private val factory: CmsConstructorHostComponent.Factory,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = factory.create()
        return component.viewModelProvider.get() as T
    }
}
