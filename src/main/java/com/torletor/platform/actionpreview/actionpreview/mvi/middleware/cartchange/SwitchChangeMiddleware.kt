/*
 * Saves the user's choice from the switch that controls whether the "added to cart" window is
 * shown. Only SwitchChanged effects are taken from the effect stream, and the state flow is not
 * used. A new value is written to the repository only when it differs from the stored one, and the
 * stream then passes through emptyFlatMap.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware.cartchange

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewState
import com.torletor.platform.receivemethod.repository.NotificationBasketRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * Мидлвара для обработки изменения переключателя сохранения настройки показа окна "добавлено в корзину".
 */
internal class SwitchChangeMiddleware(
    private val notificationBasketRepository: NotificationBasketRepository
) : (Flow<ActionPreviewEffect>, Flow<ActionPreviewState>) -> Flow<ActionPreviewEffect> {

    /**
     * The stored flag is read again for each effect, so a repeated value causes no write. For
     * example, with true stored, checked=true is dropped, while checked=false calls
     * setShowNotificationBasket(false).
     */
    override operator fun invoke(
        effects: Flow<ActionPreviewEffect>,
        states: Flow<ActionPreviewState>
    ) = effects.filterIsInstance<ActionPreviewEffect.BottomSheet.CartChange.SwitchChanged>()
        .filter { it.checked != notificationBasketRepository.isShowNotificationBasket() }
        .onEach { notificationBasketRepository.setShowNotificationBasket(it.checked) }
        .emptyFlatMap<ActionPreviewEffect.BottomSheet.CartChange.SwitchChanged, ActionPreviewEffect>()
}
