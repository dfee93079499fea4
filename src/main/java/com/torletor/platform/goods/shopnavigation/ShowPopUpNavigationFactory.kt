/*
 * ViewModelProvider.Factory that builds a fresh subcomponent from the stored arguments on each
 * call and returns the view model it provides.
 */
package com.torletor.platform.goods.shopnavigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.goods.ShowPopUpNavigationArguments

class ShowPopUpNavigationFactory(
    private val factory: ShowPopUpNavigationComponent.Factory,
    private val arguments: ShowPopUpNavigationArguments
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so the cast to T holds only for the class the subcomponent
        // provides.
        return (factory.create(arguments)
            .provideViewModelProvider
            .get()) as T
    }
}
