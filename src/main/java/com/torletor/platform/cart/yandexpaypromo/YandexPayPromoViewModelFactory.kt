/*
 * Builds a new YandexPayPromoComponent on every create call and returns its provided view model,
 * cast to T, whatever modelClass is requested.
 */
package com.torletor.platform.cart.yandexpaypromo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class YandexPayPromoViewModelFactory(
    val factory: YandexPayPromoComponent.Factory
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create().providesViewModelProvider.get() as T
    }
}
