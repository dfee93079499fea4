package com.torletor.kmp.cart.service.payment.methods

import com.torletor.kmp.cart.domain.payment.PaymentDefault
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Shared in-memory state for payment methods: options, bindings, actions and default payment.
 */
class SharedPaymentMethodsBackend {
    data class Catalog(
        val options: List<Any>,
        val bindingGroups: List<Any>,
        val isYandexPayEnabled: Boolean,
        val isSbpEnabled: Boolean,
    )

    /**
     * Before any catalog arrives there are no options or binding groups, yet both the Yandex Pay
     * and SBP flags start enabled.
     */
    val catalog = MutableStateFlow(
        Catalog(
            options = emptyList(),
            bindingGroups = emptyList(),
            isYandexPayEnabled = true,
            isSbpEnabled = true,
        )
    )
    val names = MutableStateFlow<Map<Int, String?>>(emptyMap())
    val bindings = MutableStateFlow<List<Any>>(emptyList())
    val actions = MutableStateFlow<List<Int>>(emptyList())
    /**
     * StateFlow ignores writes of an equal value, so they never reach changes. A new collector of
     * changes first gets one Unit for each of the five flows.
     */
    val default = MutableStateFlow(PaymentDefault(null, null))

    /**
     * Merges all state flows to provide a single change signal for read flows.
     */
    val changes: Flow<Unit> = merge(catalog, names, bindings, actions, default)
        .map { Unit }
}
