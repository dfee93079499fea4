package com.torletor.platform.catalog.categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Обеспечивает создание GoodsCategoriesViewModel.
 *
 * @param factory Фабрика для создания экземпляра.
 */
class GoodsCategoriesViewModelFactory(
    private val factory: GoodsCategoriesComponent.Factory,
) : ViewModelProvider.Factory {

    /**
     * Создаёт и возвращает новый экземпляр ViewModel.
     * @return ViewModel
     */
    @Suppress("UNCHECKED_CAST")
    override fun <TViewModel : ViewModel> create(modelClass: Class<TViewModel>): TViewModel {
        // modelClass is ignored. Each call builds a new component and returns its ViewModel, so
        // only that type should be requested.
        return factory.create().providesViewModelProvider.get() as TViewModel
    }
}
