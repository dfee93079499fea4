/*
 * Watches for the map bottom sheet's cart-change switch effect and saves its checked value in the
 * notification basket repository, but only when that value differs from what the repository
 * reports; the states flow is never read.
 */
package com.torletor.platform.receivemethod.map.middleware.cartchange

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.repository.NotificationBasketRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

internal class SwitchChangeMiddleware(
    private val notificationBasketRepository: NotificationBasketRepository
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> {
        return effects
            .filterIsInstance<SelectOnMapEffect.BottomSheet.CartChange.SwitchChanged>()
            .filter { newSwitchValue ->
                notificationBasketRepository.isShowNotificationBasket() != newSwitchValue.checked
            }.onEach { newSwitchValue ->
                notificationBasketRepository.setShowNotificationBasket(newSwitchValue.checked)
            }.emptyFlatMap()
    }
}
