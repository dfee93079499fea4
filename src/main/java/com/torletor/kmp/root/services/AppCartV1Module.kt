package com.torletor.kmp.root.services

import com.torletor.kmp.root.network.AppNetworkModule
import com.torletor.kmp.toggle.api.kmp.Toggle
import kotlinx.coroutines.CoroutineScope

/**
 * Модуль корзины v1 для корня.
 *
 * Источники корзины v1 не подключены: [component] падает при первом обращении.
 */
class AppCartV1Module(
    network: () -> AppNetworkModule,
    private val scope: CoroutineScope,
    checkoutFactory: CheckoutV1Lambda,
    addressModule: AppAddressModule,
    private val toggles: Toggle,
) {
    /** Компонент v1, поднимаемый лениво. */
    private val component: Any by lazy {
        // Throws IllegalStateException. A failed lazy initializer is not cached, so every access
        // throws again.
        error("Не подключены источники корзины V1")
    }
}
