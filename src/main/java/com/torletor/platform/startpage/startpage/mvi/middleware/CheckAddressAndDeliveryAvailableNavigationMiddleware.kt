/*
 * Turns each TryToNavigate effect into the follow-up effects for the start page. Depending on the
 * latest state, these are a store-autodetection retry, a map picker, a nearby-stores or catalog
 * bottom sheet, a cart-change check, or the target screen itself. invoke keeps only TryToNavigate
 * effects and, for the newest one, lets NavigationFlatMapLatest collect the navigation with the
 * state flow and this instance. The four internal process methods receive the delivery type,
 * pickup store, address, confirmation flag and store lists, and emit into the collector they are
 * given. Toggles from togglesRepository are read again at each decision, so a flag change affects
 * the next navigation. Where delivery-mode setup is started, ShowDeliveryModeSetupState(show =
 * true) is emitted first, and show = false comes just before a sheet or cart check.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.entity.startpage.NearbyStore
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * Implements the function type (effects, state) -> effects, so the instance itself can be invoked
 * wherever a middleware of that shape is expected.
 */
@Suppress("LongParameterList")
class CheckAddressAndDeliveryAvailableNavigationMiddleware(
    internal val navigateSourceToCartRepository: NavigateSourceToCartRepository,
    private val togglesRepository: TogglesRepository,
) : (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {

    /**
     * Requires the opt-in because of flatMapLatest. A new TryToNavigate effect cancels handling of
     * the previous one, even if it has emitted only part of its effects (for example a
     * ShowDeliveryModeSetupState(show = true) whose matching false never follows).
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<StartPageEffect>,
        state: Flow<StartPageState>
    ): Flow<StartPageEffect> = effects
        .filterIsInstance<StartPageEffect.TryToNavigate>()
        .flatMapLatest { navigate ->
            flow<StartPageEffect> {
                // this@ is required because inside the flow builder plain `this` is the
                // FlowCollector. With `with`, the NavigationFlatMapLatest instance becomes a
                // receiver alongside that collector for collectNavigation.
                with(NavigationFlatMapLatest(state, this@CheckAddressAndDeliveryAvailableNavigationMiddleware)) {
                    collectNavigation(navigate)
                }
            }
        }

    /**
     * Decides where a tap to main leads, checking cases in this order: autodetection retry, pickup
     * or shop mode, missing address, unconfirmed address, confirmed address. For example, a
     * delivery type with an unconfirmed address and three nearby stores emits show = true,
     * ShopTypeShown, show = false and PickupNearbyStores.Show(ToMain()), in that order.
     */
    @Suppress("LongParameterList")
    internal suspend fun processMainNavigation(
        type: DeliveryType,
        store: PickupStore?,
        address: UserAddress?,
        state: StartPageState,
        nearbyStores: List<NearbyStore>,
        collector: FlowCollector<StartPageEffect>,
        isAddressConfirmed: Boolean,
        viewModeStores: List<ReceiveMethodZone>,
    ) {
        with(collector) {
            when {
                // tryAutodetectionRetry emits its own effect when it fires, so a true result only
                // needs to end the when with Unit; nothing else is emitted.
                tryAutodetectionRetry(
                    navigation = StartPageEffect.Navigation.ToMain(),
                    state = state,
                ) -> Unit

                // In pickup or shop mode only the presence of a chosen store matters here; address
                // and confirmation are not consulted.
                type.isPickupOrShop() -> {
                    when {
                        store == null -> {
                            emitViewModeCatalogOrMapForMain(viewModeStores)
                        }

                        else -> {
                            emitViewModeCatalogOrNavigateToMain(viewModeStores)
                        }
                    }
                }

                // Delivery mode with no address falls back to the same catalog-sheet-or-map choice
                // as pickup without a store.
                address == null -> emitViewModeCatalogOrMapForMain(viewModeStores)
                !isAddressConfirmed -> {
                    // Emitted before the store count is checked. The one-store and many-store
                    // branches close it with show = false, but the no-store branch goes to the map
                    // without it.
                    emit(StartPageEffect.ShowDeliveryModeSetupState(show = true))
                    when {
                        // One nearby store leads to a cart-change check for that store; two or
                        // more open the pickup stores sheet; none opens the map.
                        nearbyStores.isNotEmpty() -> {
                            when {
                                // With exactly one store, the user is asked to confirm a cart
                                // change. notChangeEffect switches to that store as pickup and then opens
                                // main, while cancelNavigationEffect opens main without changing the store.
                                nearbyStores.size == 1 -> {
                                    // first() cannot throw here because this branch requires size
                                    // == 1.
                                    val nearbyStore = nearbyStores.first()
                                    emit(StartPageEffect.ShowDeliveryModeSetupState(show = false))
                                    emit(
                                        StartPageEffect.CheckCartChange.NearbyStores(
                                            notChangeEffect = {
                                                StartPageEffect.ChooseNearestStore(
                                                    storeId = nearbyStore.id,
                                                    afterNavigationEffect = StartPageEffect.Navigation.ToMain(),
                                                    deliveryType = DeliveryType.pickup,
                                                    showLoader = it,
                                                    pickupEnabled = nearbyStore.pickupEnabled,
                                                )
                                            },
                                            cancelNavigationEffect = StartPageEffect.Navigation.ToMain(),
                                            marketType = nearbyStore.marketType,
                                            storeAliasId = nearbyStore.aliasId,
                                        ),
                                    )
                                }

                                else -> emitAll(
                                    flowOf(
                                        StartPageEffect.Analytic.ShopTypeShown,
                                        StartPageEffect.ShowDeliveryModeSetupState(show = false),
                                        StartPageEffect.BottomSheet.PickupNearbyStores.Show(StartPageEffect.Navigation.ToMain())
                                    )
                                )
                            }
                        }

                        else -> emit(
                            StartPageEffect.Navigation.ToMap(SelectOnMapShownSource.START_PAGE_HOME, false, true)
                        )
                    }
                }

                else -> {
                    // Reached only for a delivery type with a confirmed address.
                    emitViewModeCatalogOrNavigateToMain(viewModeStores)
                }
            }
        }
    }

    /**
     * Same branching as main but targets the profile, uses the START_PAGE_PROFILE map source and
     * never offers the view-mode catalog sheet. Unlike main, setup state show = true is emitted
     * for every case except the retry, including a direct ToProfile.
     */
    @Suppress("LongParameterList")
    internal suspend fun processProfileNavigation(
        address: UserAddress?,
        state: StartPageState,
        nearbyStores: List<NearbyStore>,
        collector: FlowCollector<StartPageEffect>,
        isAddressConfirmed: Boolean,
        type: DeliveryType,
        store: PickupStore?,
    ) {
        with(collector) {
            when {
                tryAutodetectionRetry(
                    navigation = StartPageEffect.Navigation.ToProfile,
                    state = state,
                ) -> Unit

                else -> {
                    // Emitted even when the outcome is a plain ToProfile, so every non-retry path
                    // starts with this effect.
                    emit(StartPageEffect.ShowDeliveryModeSetupState(show = true))
                    when {
                        type.isPickupOrShop() -> {
                            when {
                                store == null -> emit(
                                    StartPageEffect.Navigation.ToMap(SelectOnMapShownSource.START_PAGE_PROFILE, false, true)
                                )

                                else -> emit(StartPageEffect.Navigation.ToProfile)
                            }
                        }

                        // In delivery mode a missing address sends the user to the map instead of
                        // the profile.
                        address == null -> emit(
                            StartPageEffect.Navigation.ToMap(SelectOnMapShownSource.START_PAGE_PROFILE, false, true)
                        )

                        // Same nearby-store handling as main, with ToProfile as both the
                        // after-navigation and cancel effect.
                        !isAddressConfirmed -> {
                            when {
                                nearbyStores.isNotEmpty() -> when {
                                    nearbyStores.size == 1 -> {
                                        val nearbyStore = nearbyStores.first()
                                        // Closes the setup state opened above before the
                                        // cart-change check is shown.
                                        emit(StartPageEffect.ShowDeliveryModeSetupState(show = false))
                                        emit(
                                            StartPageEffect.CheckCartChange.NearbyStores(
                                                notChangeEffect = {
                                                    StartPageEffect.ChooseNearestStore(
                                                        storeId = nearbyStore.id,
                                                        afterNavigationEffect = StartPageEffect.Navigation.ToProfile,
                                                        deliveryType = DeliveryType.pickup,
                                                        showLoader = it,
                                                        pickupEnabled = nearbyStore.pickupEnabled,
                                                    )
                                                },
                                                cancelNavigationEffect = StartPageEffect.Navigation.ToProfile,
                                                marketType = nearbyStore.marketType,
                                                storeAliasId = nearbyStore.aliasId,
                                            )
                                        )
                                    }

                                    else -> emitAll(
                                        flowOf(
                                            StartPageEffect.Analytic.ShopTypeShown,
                                            StartPageEffect.ShowDeliveryModeSetupState(show = false),
                                            StartPageEffect.BottomSheet.PickupNearbyStores.Show(StartPageEffect.Navigation.ToProfile)
                                        )
                                    )
                                }

                                else -> emit(
                                    StartPageEffect.Navigation.ToMap(SelectOnMapShownSource.START_PAGE_PROFILE, false, true)
                                )
                            }
                        }

                        else -> emit(StartPageEffect.Navigation.ToProfile)
                    }
                }
            }
        }
    }

    /**
     * Generic variant for the navigation passed in: the same target is forwarded to
     * ChooseNearestStore, cancel, the pickup sheet or emitted directly. The delivery cases are a
     * flat when, with the confirmation check placed before the nearby-store checks.
     */
    @Suppress("LongParameterList")
    internal suspend fun processLoyaltyNavigation(
        navigation: StartPageEffect.Navigation,
        address: UserAddress?,
        state: StartPageState,
        nearbyStores: List<NearbyStore>,
        collector: FlowCollector<StartPageEffect>,
        isAddressConfirmed: Boolean,
        type: DeliveryType,
        store: PickupStore?,
    ) {
        // Compares by equality: ToCardOne picks START_PAGE_CARD_ONE, and any other navigation,
        // profile or main included, gets START_PAGE_HOME as the map source.
        val source = if (navigation == StartPageEffect.Navigation.ToCardOne)
            SelectOnMapShownSource.START_PAGE_CARD_ONE
        else
            SelectOnMapShownSource.START_PAGE_HOME
        with(collector) {
            when {
                tryAutodetectionRetry(
                    navigation = navigation,
                    state = state,
                ) -> Unit

                else -> {
                    emit(StartPageEffect.ShowDeliveryModeSetupState(show = true))
                    when {
                        type.isPickupOrShop() -> {
                            when {
                                store == null -> emit(
                                    StartPageEffect.Navigation.ToMap(source, false, true)
                                )

                                else -> emit(navigation)
                            }
                        }

                        address == null -> emit(StartPageEffect.Navigation.ToMap(source, false, true))
                        // A confirmed address skips the nearby-store logic and goes straight to
                        // the target, though setup state show = true has already been emitted.
                        isAddressConfirmed -> {
                            emit(navigation)
                        }

                        // From here on the address exists but is unconfirmed; with no nearby
                        // stores the map is shown using the source chosen above.
                        nearbyStores.isEmpty() -> emit(StartPageEffect.Navigation.ToMap(source, false, true))

                        // One unconfirmed-address store triggers the cart-change check; more than
                        // one falls through to the pickup sheet with ShopTypeShown analytics.
                        nearbyStores.size == 1 -> {
                            val nearbyStore = nearbyStores.first()
                            emit(StartPageEffect.ShowDeliveryModeSetupState(show = false))
                            emit(
                                StartPageEffect.CheckCartChange.NearbyStores(
                                    notChangeEffect = {
                                        StartPageEffect.ChooseNearestStore(
                                            storeId = nearbyStore.id,
                                            afterNavigationEffect = navigation,
                                            deliveryType = DeliveryType.pickup,
                                            showLoader = it,
                                            pickupEnabled = nearbyStore.pickupEnabled,
                                        )
                                    },
                                    cancelNavigationEffect = navigation,
                                    marketType = nearbyStore.marketType,
                                    storeAliasId = nearbyStore.aliasId,
                                )
                            )
                        }

                        else -> emitAll(
                            flowOf(
                                StartPageEffect.Analytic.ShopTypeShown,
                                StartPageEffect.ShowDeliveryModeSetupState(show = false),
                                StartPageEffect.BottomSheet.PickupNearbyStores.Show(navigation)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Differs from the other flows: pickup with a store goes straight to the catalog only under
     * the autodetection toggle, and there is no separate missing-address branch. Any case not
     * caught earlier ends in the view-mode catalog sheet or the map. ToMap gets true as its second
     * argument here, where the other flows pass false.
     */
    @Suppress("LongParameterList")
    internal suspend fun processCatalogNavigation(
        type: DeliveryType,
        store: PickupStore?,
        address: UserAddress?,
        state: StartPageState,
        nearbyStores: List<NearbyStore>,
        collector: FlowCollector<StartPageEffect>,
        isAddressConfirmed: Boolean,
        viewModeStores: List<ReceiveMethodZone>,
    ) {
        with(collector) {
            when {
                tryAutodetectionRetry(
                    navigation = StartPageEffect.Navigation.ToCatalog,
                    state = state,
                ) -> Unit

                // With the toggle off this branch is skipped even for pickup with a store. For
                // example, pickup with a store and a non-null unconfirmed address then lands in
                // the setup branch below.
                togglesRepository.expAutoDetectionStoreForNewUser() && type.isPickupOrShop() && store != null -> {
                    emit(StartPageEffect.Navigation.ToCatalog)
                }

                // Only an existing but unconfirmed address starts setup; a null or confirmed
                // address falls through to the view-mode check.
                address != null && !isAddressConfirmed -> {
                    emit(StartPageEffect.ShowDeliveryModeSetupState(show = true))

                    when {
                        // Unlike the other flows, the many-store branch emits no ShopTypeShown
                        // analytic and opens CatalogNearbyStores rather than PickupNearbyStores.
                        nearbyStores.isNotEmpty() -> when {
                            nearbyStores.size == 1 -> {
                                val nearbyStore = nearbyStores.first()
                                // The store chosen through the cart-change check becomes shop mode
                                // when expModeShopV2 is enabled, otherwise pickup.
                                val deliveryType = if (togglesRepository.expModeShopV2().isEnabled) {
                                    DeliveryType.shop
                                } else {
                                    DeliveryType.pickup
                                }
                                // Closes the setup state before the cart-change check so the two
                                // UI states do not overlap.
                                emit(StartPageEffect.ShowDeliveryModeSetupState(show = false))
                                emit(
                                    StartPageEffect.CheckCartChange.NearbyStores(
                                        notChangeEffect = {
                                            StartPageEffect.ChooseNearestStore(
                                                storeId = nearbyStore.id,
                                                afterNavigationEffect = StartPageEffect.Navigation.ToCatalog,
                                                deliveryType = deliveryType,
                                                showLoader = it,
                                                pickupEnabled = nearbyStore.pickupEnabled,
                                            )
                                        },
                                        cancelNavigationEffect = StartPageEffect.Navigation.ToCatalog,
                                        marketType = nearbyStore.marketType,
                                        storeAliasId = nearbyStore.aliasId,
                                    )
                                )
                            }

                            else -> emitAll(
                                flowOf(
                                    StartPageEffect.ShowDeliveryModeSetupState(show = false),
                                    StartPageEffect.BottomSheet.CatalogNearbyStores.Show(StartPageEffect.Navigation.ToCatalog)
                                )
                            )
                        }

                        else -> emit(
                            StartPageEffect.Navigation.ToMap(SelectOnMapShownSource.START_PAGE_CATALOG, true, true)
                        )
                    }
                }

                // Catches a null address, a confirmed address, or pickup with a store while the
                // toggle is off. Without view-mode stores the map is shown; otherwise the catalog
                // sheet appears without the expBsHomepage check used for main.
                viewModeStores.isEmpty() -> emit(
                    StartPageEffect.Navigation.ToMap(SelectOnMapShownSource.START_PAGE_CATALOG, true, true)
                )

                else -> emit(
                    StartPageEffect.BottomSheet.ReceiveMethod.ViewModeCatalog(
                        StartPageEffect.Navigation.ToCatalog,
                    )
                )
            }
        }
    }

    /**
     * Used by main when there is nothing to navigate with (pickup without a store or delivery
     * without an address). The view-mode sheet needs both expBsHomepage and at least one view-mode
     * store; otherwise setup state is opened and the home map shown.
     */
    private suspend fun FlowCollector<StartPageEffect>.emitViewModeCatalogOrMapForMain(
        viewModeStores: List<ReceiveMethodZone>,
    ) {
        // Both conditions are required: an enabled toggle with an empty list still goes to the
        // map.
        if (togglesRepository.expBsHomepage() && viewModeStores.isNotEmpty()) {
            emit(
                StartPageEffect.BottomSheet.ReceiveMethod.ViewModeCatalog(
                    StartPageEffect.Navigation.ToMain()
                )
            )
        } else {
            emit(
                StartPageEffect.ShowDeliveryModeSetupState(show = true)
            )
            emit(
                StartPageEffect.Navigation.ToMap(SelectOnMapShownSource.START_PAGE_HOME, false, true)
            )
        }
    }

    /**
     * Same toggle-and-list check as emitViewModeCatalogOrMapForMain, but the fallback opens main
     * directly after setup state show = true instead of the map.
     */
    private suspend fun FlowCollector<StartPageEffect>.emitViewModeCatalogOrNavigateToMain(
        viewModeStores: List<ReceiveMethodZone>,
    ) {
        if (togglesRepository.expBsHomepage() && viewModeStores.isNotEmpty()) {
            emit(
                StartPageEffect.BottomSheet.ReceiveMethod.ViewModeCatalog(
                    StartPageEffect.Navigation.ToMain()
                )
            )
        } else {
            emit(
                StartPageEffect.ShowDeliveryModeSetupState(show = true)
            )
            emit(StartPageEffect.Navigation.ToMain())
        }
    }

    // Retries store autodetection for an authorized user without saved addresses or stores.
    private suspend fun FlowCollector<StartPageEffect>.tryAutodetectionRetry(
        state: StartPageState,
        navigation: StartPageEffect.Navigation
    ): Boolean {
        // userAddresses is checked with isNotEmpty while userStores goes through isNullOrEmpty, so
        // a null store list counts as having no stores.
        val (isAddressesExists, isStoresExists) = state.addressState.let { addressState ->
            addressState.userAddresses.isNotEmpty() to !addressState.userStores.isNullOrEmpty()
        }
        // Fires only when the toggle is on, the user is authorized, has neither addresses nor
        // stores, and address setup is not loading. For example, an authorized user with empty
        // addresses, null stores and no loading in progress gets a retry; the same user while
        // setup is loading gets false.
        if (
            togglesRepository.expAutoDetectionStoreForNewUser()
            && state.isAuthorized
            && !(isAddressesExists || isStoresExists)
            && !state.isAddressSetupLoading
        ) {
            // The target navigation travels inside the retry effect, so it can be continued after
            // autodetection; callers emit nothing further once this returns true.
            emit(StartPageEffect.StoreAutodetectionRetry(navigation))
            return true
        }
        return false
    }
}
