/*
 * Decides, for each cart-change check effect, whether moving to another store would replace the
 * current cart, and answers with a follow-up effect. flatMapLatest drops an older check still
 * waiting on states when a newer one arrives, and each check reads a single state value.
 * isCartChange compares the basket's delivery store alias with the requested one. On a change,
 * edit-order mode yields a can't-change navigation and any other mode shows a bottom sheet;
 * otherwise the check's own not-change effect is emitted with true.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware.cartchange

import com.torletor.platform.application.type.runtime.StartPageShellPolicy
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.entity.startpage.Basket
import com.torletor.platform.receivemethod.repository.NotificationBasketRepository
import com.torletor.platform.receivemethod.utils.toAlias
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Middleware shaped as a function from the effect stream and the state stream to new effects, so
 * it can be chained with other middlewares of the same type.
 */
class CheckCartChangeMiddleware(
    private val notificationBasketRepository: NotificationBasketRepository,
    private val cartModeRepository: CartModeRepository,
    private val startPageShellPolicy: StartPageShellPolicy
) : (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<StartPageEffect>,
        states: Flow<StartPageState>
    ): Flow<StartPageEffect> = actions
        .filterIsInstance<StartPageEffect.CheckCartChange>()
        .flatMapLatest { checkCartChange ->
            val state = states.first()
            flow {
                // The basket comes from the navigation buttons state captured for this check, so
                // state changes after that capture don't affect the decision.
                val basket = state.navigationButtonsState.basket
                when (checkCartChange) {
                    is StartPageEffect.CheckCartChange.NearbyStores -> {
                        with(checkCartChange) {
                            if (isCartChange(basket, checkCartChange)) {
                                // Edit-order mode is read from the repository's current value, not
                                // from the state snapshot.
                                if (cartModeRepository.selected.value is CartMode.EditOrder) {
                                    emit(StartPageEffect.Navigation.CanNotChange())
                                } else {
                                    // The sheet gets both outcomes: the not-change effect with
                                    // false, to run if the user goes on, and the cancel effect,
                                    // plus marketType with a null zone.
                                    emit(
                                        StartPageEffect.BottomSheet.CartChange.Show(
                                            notChangeEffect(false),
                                            cancelNavigationEffect,
                                            marketType,
                                            null
                                        )
                                    )
                                }
                            } else {
                                // Even without a cart change, a nearby store check is blocked
                                // while the state reports an order being edited; the Missions
                                // branch has no such check.
                                if (state.orderState.isOrderEditing) {
                                    emit(StartPageEffect.Navigation.ShowCanNotChange)
                                } else {
                                    emit(notChangeEffect(true))
                                }
                            }
                        }
                    }
                    is StartPageEffect.CheckCartChange.Missions -> {
                        with(checkCartChange) {
                            // Missions also needs a selected address; with none, the check counts
                            // as no change and goes straight to the not-change effect below.
                            if (isCartChange(
                                    basket = basket,
                                    checkCartChangeAction = checkCartChange
                                ) &&
                                (state.addressState.selectedAddress != null)
                            ) {
                                if (cartModeRepository.selected.value is CartMode.EditOrder) {
                                    emit(StartPageEffect.Navigation.CanNotChange())
                                } else {
                                    // Same sheet as for nearby stores, but it carries zoneType and
                                    // a null market type.
                                    emit(
                                        StartPageEffect.BottomSheet.CartChange.Show(
                                            notChangeEffect(false),
                                            cancelNavigationEffect,
                                            null,
                                            zoneType
                                        )
                                    )
                                }
                            } else {
                                emit(notChangeEffect(true))
                            }
                        }
                    }
                }
            }
        }

    fun isCartChange(
        basket: Basket,
        checkCartChangeAction: StartPageEffect.CheckCartChange
    ): Boolean {
        // Nearby stores supply a store id that toAlias converts, while Missions already carry an
        // alias, so both sides of the comparison below are aliases.
        val aliasId = when (checkCartChangeAction) {
            is StartPageEffect.CheckCartChange.NearbyStores ->
                checkCartChangeAction.storeAliasId.toAlias()
            is StartPageEffect.CheckCartChange.Missions ->
                checkCartChangeAction.storeAlias
        }
        // All four must hold. Example: basket of 3 positions from alias A, shell start page on, no
        // basket notification shown, requested alias B gives true; alias A, or an empty basket
        // with 0 positions, gives false.
        return !notificationBasketRepository.isShowNotificationBasket() &&
                basket.positionsCount > 0 &&
                startPageShellPolicy.isShellStartPageEnabled &&
                basket.deliveryStoreAlias != aliasId
    }
}
