/*
 * Loads the promo action for the screen's action id each time a Promo.Load effect arrives, then
 * decides what to emit by comparing the action's receive type with the cached delivery mode. If
 * they differ, only a navigation hint is emitted. Otherwise control goes to
 * checkToNullPromoAction, which emits an error or the loaded data plus a first-page request. Each
 * Load starts its own inner flow merged by flatMapMerge, so overlapping loads run concurrently and
 * their outputs may interleave.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods_action.legacy.ActionDetailArguments
import com.torletor.platform.goods_action.legacy.domain.PromoActionDetails
import com.torletor.platform.goods_action.legacy.domain.PromoActionReceiveType
import com.torletor.platform.goods_action.legacy.domain.PromoActionRepository
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.goods_action.legacy.mvi.EmptyPromoActionException
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow

class LoadPromoActionMiddleware(
    val arguments: ActionDetailArguments,
    private val promoActionRepository: PromoActionRepository,
    private val addressesService: AddressesService
) : (Flow<ActionDetailEffect>, Flow<ActionDetailState>) -> Flow<ActionDetailEffect> {

    override fun invoke(
        actions: Flow<ActionDetailEffect>,
        states: Flow<ActionDetailState>
    ): Flow<ActionDetailEffect> {
        return actions.filterIsInstance<ActionDetailEffect.Promo.Load>()
                .flatMapMerge { promoLoadingEffect ->
                    flow {
                        // A failure thrown by the repository is not caught here and ends the inner
                        // flow with that error.
                        val promoActionDetails = promoActionRepository.getPromoAction(actionId = arguments.actionId)
                        val promoAction = promoActionDetails.promoAction

                        // With no cached mode data the mode counts as delivery, so a DELIVERY
                        // action then never gets a hint, while a PICKUP action does.
                        val currentDeliveryType = addressesService.cachedDeliveryModeData?.type ?: DeliveryType.delivery
                        // Example: a PICKUP action while the mode is delivery emits only
                        // HelpToNavigatePickUp, with no Success and no first-page request.
                        when {
                            (promoAction != null && promoAction.receiveType == PromoActionReceiveType.DELIVERY)
                                    && currentDeliveryType != DeliveryType.delivery -> {
                                emit(ActionDetailEffect.Promo.HelpToNavigateDelivery(promoAction))
                            }
                            (promoAction != null && promoAction.receiveType == PromoActionReceiveType.PICKUP)
                                    && currentDeliveryType != DeliveryType.pickup -> {
                                emit(ActionDetailEffect.Promo.HelpToNavigatePickUp(promoAction))
                            }
                            else -> {
                                // Reached when the action is null, its receive type matches the
                                // current mode, or it is neither DELIVERY nor PICKUP.
                                checkToNullPromoAction(promoActionDetails, promoLoadingEffect)
                            }
                        }
                    }
                }
    }

    // Emits an error when the details carry no action, otherwise the loaded action followed by a first-page request.
    private suspend fun FlowCollector<ActionDetailEffect>.checkToNullPromoAction(promoActionDetails: PromoActionDetails
                                                                                 ,effect: ActionDetailEffect.Promo.Load) {
        val promoAction = promoActionDetails.promoAction

        if (promoAction == null) {
            // The triggering Load effect travels with the error.
            emit(ActionDetailEffect.Promo.Error(EmptyPromoActionException(), effect))
            return
        }

        emit(ActionDetailEffect.Promo.Success(promoAction, promoActionDetails.goods, promoActionDetails.categories))

        // Collectors always receive Success before the first-page request.
        emit(ActionDetailEffect.Items.FirstPage.Request)
    }

}
