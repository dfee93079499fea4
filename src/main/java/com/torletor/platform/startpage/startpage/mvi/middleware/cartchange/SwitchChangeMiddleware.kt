/*
 * Saves the checked value from receive-method switch-change effects to the notification basket
 * repository. It keeps only those effects, skips values that match the stored one, writes the rest
 * and passes the result to emptyFlatMap. The states flow is never read.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware.cartchange

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.receivemethod.repository.NotificationBasketRepository
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

internal class SwitchChangeMiddleware(
    private val notificationBasketRepository: NotificationBasketRepository
) : (Flow<StartPageEffect>, Flow<*>) -> Flow<StartPageEffect> {

    /**
     * The stored value is read before each write, so checked true while true is stored writes
     * nothing.
     */
    override operator fun invoke(
        effects: Flow<StartPageEffect>,
        states: Flow<*>
    ): Flow<StartPageEffect> = effects.filterIsInstance<StartPageEffect.BottomSheet.ReceiveMethod.SwitchChange>()
        .filter { notificationBasketRepository.isShowNotificationBasket() != it.checked }
        .onEach { viewAction -> notificationBasketRepository.setShowNotificationBasket(viewAction.checked) }
        .emptyFlatMap()
}
