/*
 * Handles cart-change switch effects by saving the switch's checked value as the
 * basket-notification setting, but only when it differs from the stored one.
 */
package com.torletor.platform.main.home.mvi.middleware.receivemethods.cartchange

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.main.home.mvi.effects.BottomSheetEffect
import com.torletor.platform.receivemethod.repository.NotificationBasketRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

class SwitchChangeMiddleware(
    private val notificationBasketRepository: NotificationBasketRepository
) : (Flow<*>, Flow<*>) -> Flow<*> {

    /**
     * The state flow is never read; only actions lead to writes.
     */
    override fun invoke(
        actions: Flow<*>,
        state: Flow<*>
    ): Flow<*> =
        actions
            .filterIsInstance<BottomSheetEffect.CartChange.SwitchChange>()
            .filter { it.checked != notificationBasketRepository.isShowNotificationBasket() }
            .onEach { notificationBasketRepository.setShowNotificationBasket(it.checked) }
            .emptyFlatMap<_, Any>()

}
