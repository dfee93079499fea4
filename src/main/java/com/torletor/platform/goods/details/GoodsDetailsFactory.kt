/*
 * Adapts ViewModelProvider.Factory: each create call builds a new subcomponent from the stored
 * arguments and returns the view model that its provider yields.
 */
package com.torletor.platform.goods.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.goods.GoodsDetailsArguments

class GoodsDetailsFactory(
    private val factory: GoodsDetailsComponent.Factory,
    private val arguments: GoodsDetailsArguments
) : ViewModelProvider.Factory {

    /**
     * The cast ignores modelClass, so requesting a class other than the provider's view model type
     * fails with ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        factory.create(arguments).provideViewModelProvider.get() as T
}
