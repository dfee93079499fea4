/*
 * Turns navigation effects from the my-addresses screen into router commands, and sends analytics
 * when the user opens map selection. Each navigation effect is paired with a snapshot of the
 * current screen state, mapped to a ReceiveMethodCommand and handed to the router. The screen's
 * arguments, chiefly their source, decide which source value and flags go to the address editor
 * and map screens. The returned flow does its work only as side effects and, by its type, emits no
 * values.
 */
package com.torletor.platform.receivemethod.myaddresses.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.editaddress.AddressDetailsShownSource
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.StoresMapArguments
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesState
import com.torletor.platform.receivemethod.myadresses.CompleteListAnalyticType
import com.torletor.platform.receivemethod.myadresses.MyAddressesArguments
import com.torletor.platform.receivemethod.myadresses.MyAddressesPreselectedTab
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

/**
 * Used as a function of the effect and state flows, so the caller wires it in by invoking it once
 * and collecting the returned flow.
 */
public class UserAddressNavigationMiddleware(
    private val dispatchers: AppDispatchers,
    private val arguments: MyAddressesArguments,
    private val router: Router,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val togglesRepository: TogglesRepository
) : (Flow<MyAddressesEffect>, Flow<MyAddressesState>) -> Flow<Nothing> {

    override fun invoke(
        inputAction: Flow<MyAddressesEffect>,
        inputState: Flow<MyAddressesState>
    ): Flow<Nothing> {
        // Effects that are not Navigate are dropped, so other effects on the same flow pass
        // through without side effects here.
        return inputAction
            .filterIsInstance<MyAddressesEffect.Navigate>()
            .onEach { action ->
                val state = inputState.first()

                // The state was read with first() just above, so each effect suspends until the
                // state flow yields a value; if it never does, no navigation happens.
                when (action) {
                    MyAddressesEffect.Navigate.Finish -> {
                        router.navigate(ReceiveMethodCommand.Exit)
                    }

                    MyAddressesEffect.Navigate.Back -> {
                        router.navigate(ReceiveMethodCommand.Back)
                    }

                    is MyAddressesEffect.Navigate.BackByAction -> {
                        router.navigate(ReceiveMethodCommand.BackByAction(action.screenKey))
                    }

                    MyAddressesEffect.Navigate.BackToCheckout -> {
                        router.navigate(ReceiveMethodCommand.BackToCheckout)
                    }

                    MyAddressesEffect.Navigate.BackToStartPage -> {
                        router.navigate(ReceiveMethodCommand.BackToStartPage)
                    }

                    is MyAddressesEffect.Navigate.EditAddress -> {
                        // The state is read again here and the address is looked up by id in the
                        // current list.
                        val editAddressState = inputState.first()
                        val addresses = editAddressState.addressesState.addresses
                        val address = addresses.firstOrNull { it.id == action.addressId }
                        // If no address matches the id, nothing is navigated. Only a CHECKOUT
                        // source maps to the CHECKOUT editor source; every other source opens it
                        // as ADDRESSES_LIST.
                        address?.let { userAddress ->
                            val source = if (arguments.source == MyAddressesShownSource.CHECKOUT) {
                                AddressDetailsShownSource.CHECKOUT
                            } else {
                                AddressDetailsShownSource.ADDRESSES_LIST
                            }

                            router.navigate(
                                ReceiveMethodCommand.OpenEditAddress(
                                    selectedAddress = userAddress,
                                    source = source
                                )
                            )
                        }
                    }

                    is MyAddressesEffect.Navigate.ChooseAddressOnMap -> {
                        // A selected tab of 1 counts as pickup; any other value counts as
                        // delivery, both for the analytics event and for the preselected tab
                        // below.
                        val isPickSelected = state.selectedTab == 1
                        val hasDeliveries = state.addressesState.addresses.isNotEmpty()
                        val hasStores = state.storesState.stores.isNotEmpty()
                        // The source type reflects the saved addresses and the target type
                        // reflects the stores. For example, no addresses and two stores gives
                        // EMPTY and FULL.
                        val addAnalyticType = if (hasDeliveries) {
                            CompleteListAnalyticType.FULL
                        } else {
                            CompleteListAnalyticType.EMPTY
                        }

                        val storeAnalyticType = if (hasStores) {
                            CompleteListAnalyticType.FULL
                        } else {
                            CompleteListAnalyticType.EMPTY
                        }

                        // Both events get the same two types; only the event chosen depends on the
                        // tab.
                        if (isPickSelected) {
                            receiveMethodAnalytics.newStorePressed(
                                sourceType = addAnalyticType,
                                targetType = storeAnalyticType
                            )
                        } else {
                            receiveMethodAnalytics.newAddressPressed(
                                sourceType = addAnalyticType,
                                targetType = storeAnalyticType
                            )
                        }

                        // This when is used as an expression with no else, so a new value of
                        // MyAddressesShownSource needs a branch here before the code compiles.
                        val source = when(arguments.source) {
                            MyAddressesShownSource.CHECKOUT -> SelectOnMapShownSource.CHECKOUT
                            MyAddressesShownSource.MAIN_PAGE -> SelectOnMapShownSource.MAIN_PAGE
                            MyAddressesShownSource.START_PAGE -> SelectOnMapShownSource.START_PAGE_ADDRESS_SELECT
                            MyAddressesShownSource.CART -> SelectOnMapShownSource.CART
                            MyAddressesShownSource.PROFILE -> SelectOnMapShownSource.PROFILE
                            MyAddressesShownSource.ACTION -> SelectOnMapShownSource.ACTION
                            MyAddressesShownSource.PERSONAL_PROMO_DETAIL -> SelectOnMapShownSource.PERSONAL_PROMO_DETAILS
                            MyAddressesShownSource.ACTION_PREVIEW -> SelectOnMapShownSource.ACTION_PREVIEW
                        }
                        val isRedirectedFromActionFlow = arguments.source == MyAddressesShownSource.ACTION
                        // Set only when the toggle is off and the screen was opened from
                        // START_PAGE; with the toggle on it is always false.
                        val isRedirectedFromStartPage = !togglesRepository.expStartPageTabShopOnTheMap()
                            && arguments.source == MyAddressesShownSource.START_PAGE
                        val tab = if (isPickSelected) MyAddressesPreselectedTab.PICKUP else MyAddressesPreselectedTab.DELIVERY
                        // Arguments are positional, so their order must match the
                        // StoresMapArguments constructor. The back navigation key is passed on
                        // from the state unchanged.
                        val args = StoresMapArguments(isPickSelected, isRedirectedFromActionFlow, isRedirectedFromStartPage, tab, state.backNavigationScreenKey)
                        router.navigate(ReceiveMethodCommand.OpenSelectOnMap(source = source, storesArguments = args))
                    }

                    is MyAddressesEffect.Navigate.BackByKey -> {
                        // The screen key comes from the effect itself, not from the state
                        // snapshot.
                        router.navigate(ReceiveMethodCommand.BackByKey(screenKey = action.screenKey))
                    }
                }
            }
            .flowOn(dispatchers.main)
            .emptyFlatMap()
    }
}
