/*
 * Creates the filter-parameters ViewModel by building the Dagger subcomponent from the arguments
 * and taking its ViewModel provider; modelClass is ignored, so the result is cast unchecked.
 */
package com.torletor.platform.catalog.filterparameters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.catalog.di.DaggerCatalogComponent

internal class FilterParametersViewModelFactory(
    private val factory: FilterParametersComponent.Factory,
    private val arguments: FilterParametersArguments,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        (factory.create(arguments) as DaggerCatalogComponent.FilterParametersSubComponentImpl).providesViewModelProvider.get() as T
}
