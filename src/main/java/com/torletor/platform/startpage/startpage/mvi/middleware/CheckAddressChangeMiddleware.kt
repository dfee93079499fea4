/*
 * Turns each CheckAddressChange request into at most one navigation effect, chosen from a single
 * snapshot of the start-page state. flatMapLatest cancels a check that is still pending when a
 * newer request arrives.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.startpage.startpage.mvi.AddressState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class CheckAddressChangeMiddleware(
    val togglesRepository: TogglesRepository
) : (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {

    override fun invoke(
        actions: Flow<StartPageEffect>,
        states: Flow<StartPageState>
    ): Flow<StartPageEffect> {
        // Effects of any other type are dropped here and are not forwarded.
        return actions.filterIsInstance<StartPageEffect.CheckAddressChange>()
            .flatMapLatest {
                flow {
                    // Suspends until states emits, then reads only that one value.
                    val state = states.first()
                    // While an order is being edited, the address cannot change unless the
                    // delivery type is shop.
                    if (state.orderState.isOrderEditing && !state.deliveryType.isShop())
                        emit(StartPageEffect.Navigation.ShowCanNotChange)
                    else {
                        when (state.addressState.navigationType) {
                            AddressState.NavigationType.ADDRESSES -> emit(StartPageEffect.Navigation.ToAddresses)

                            // The third argument is true only when the expStartPageTabShopOnTheMap
                            // toggle is off.
                            AddressState.NavigationType.MAP_DELIVERY -> emit(
                                StartPageEffect.Navigation.ToMap(
                                    SelectOnMapShownSource.START_PAGE_ADDRESS_SELECT,
                                    false,
                                    !togglesRepository.expStartPageTabShopOnTheMap()
                                )
                            )

                            // NONE, like the else branch, emits nothing, so this request's flow
                            // completes empty.
                            AddressState.NavigationType.NONE -> Unit/*noop*/

                            else -> Unit
                        }
                    }
                }
            }
    }
}
