package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.PickupMyselfSwitchRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Repository for the pickup/delivery switch state in the cart.
 */
class PickupMyselfSwitchRepositoryImpl : PickupMyselfSwitchRepository {

    private val _switched = MutableStateFlow(false)
    override val switched: StateFlow<Boolean> = _switched.asStateFlow()

    /**
     * Only sets the flag. It stays true until clear() resets it.
     */
    override suspend fun switched() {
        _switched.value = true
    }

    override suspend fun clear() {
        _switched.value = false
    }

    override fun setNeedShowSwitchToDeliverySnackOnCart() {
        // No-op in this implementation.
    }

    /**
     * Always false, because setNeedShowSwitchToDeliverySnackOnCart records nothing here.
     */
    override suspend fun consumeNeedShowSwitchToDeliverySnackOnCart(): Boolean {
        // The snackbar is never requested in this implementation.
        return false
    }
}
