package com.torletor.platform.cart.sbpbankselector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.cart.di.DaggerCartComponent.SbpBankSelectorSubComponentImpl

/**
 * Фабрика для создания [SbpBankSelectorViewModel].
 *
 * @property factory - Компонент по созданию вью модели.
 * @property arguments - Аргументы для создания вью модели.
 */
internal class SbpBankSelectorViewModelFactory(
    private val factory: SbpBankSelectorComponent.Factory,
    private val arguments: SbpBankSelectorArguments
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and a new component is built per call; a mismatched class fails only
     * where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (factory.create(arguments) as SbpBankSelectorSubComponentImpl).providesViewModelProvider.get() as T
    }
}
