package com.torletor.platform.actionpreview.actionpreview.mvi.middleware.cartchange

import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewState
import com.torletor.platform.application.type.runtime.StartPageShellPolicy
import com.torletor.platform.entity.startpage.Basket
import com.torletor.platform.receivemethod.repository.NotificationBasketRepository
import com.torletor.platform.receivemethod.utils.toAlias
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class CheckCartChangeMiddleware(
    private val notificationBasketRepository: NotificationBasketRepository,
    private val shellPolicy: StartPageShellPolicy
) : (Flow<ActionPreviewEffect>, Flow<ActionPreviewState>) -> Flow<ActionPreviewEffect> {

    override fun invoke(
        effects: Flow<ActionPreviewEffect>,
        states: Flow<ActionPreviewState>
    ): Flow<ActionPreviewEffect> = effects
        .filterIsInstance<ActionPreviewEffect.BottomSheet.Choose>()
        .flatMapLatest { choose ->
            val basket = states.first().basket
            flow {
                when (choose) {
                    is ActionPreviewEffect.BottomSheet.Choose.Store -> with(choose) {
                        if (isCartChange(basket, storeAliasId.toAlias())) {
                            emit(
                                ActionPreviewEffect.BottomSheet.CartChange.Show(
                                    listOf(notChangeEffect(false)),
                                    cancelNavigationEffect,
                                    marketType,
                                    null
                                )
                            )
                        } else {
                            emit(notChangeEffect(true))
                        }
                    }

                    is ActionPreviewEffect.BottomSheet.Choose.Address -> with(choose) {
                        if (isCartChange(basket, storeAlias)) {
                            emit(
                                ActionPreviewEffect.BottomSheet.CartChange.Show(
                                    listOf(notChangeEffect(false)),
                                    cancelNavigationEffect,
                                    null,
                                    zoneType
                                )
                            )
                        } else {
                            emit(notChangeEffect(true))
                        }
                    }
                }
            }
        }

    private fun isCartChange(basket: Basket, aliasId: String): Boolean =
        !notificationBasketRepository.isShowNotificationBasket() &&
            basket.positionsCount > 0 &&
            shellPolicy.isShellStartPageEnabled &&
            basket.deliveryStoreAlias != aliasId
}
