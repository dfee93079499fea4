/*
 * Carries out navigation for the select-on-map screen. invoke listens for Navigate effects, reads
 * one state snapshot per effect, and issues a Router command. The command depends on the effect,
 * the screen's shown source, the stores-map arguments and the state. On Back, it may first rewrite
 * the locally stored delivery mode through AddressesService, as decided by changeDeliveryType and
 * its helper. If data is missing for the clarify or search-address screen, an error is logged and
 * nothing opens. The returned flow emits no effects; its work is the side effects done while it is
 * collected.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.editaddress.AddressDetailsShownSource
import com.torletor.platform.receivemethod.map.AddressState
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.map.StoresMapArguments
import com.torletor.platform.receivemethod.search.address.SearchAddressArguments
import com.torletor.platform.receivemethod.search.stores.SearchStoresArguments
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

/**
 * Two shown sources are held. source picks the navigation target and the auth and clarify sources,
 * while apToSelectOnMapShownSource only gates the delivery-mode change on Back.
 */
class SelectOnMapNavigationMiddleware(
    private val router: Router,
    private val source: SelectOnMapShownSource,
    private val logger: LentaLogger,
    private val analytics: ReceiveMethodAnalytics,
    private val storesMapArguments: StoresMapArguments,
    private val addressesService: AddressesService,
    private val apToSelectOnMapShownSource: SelectOnMapShownSource
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    /**
     * transformLatest cancels the handling of an earlier Navigate effect if a new one arrives
     * while it is still suspended, for example in states.first() or the delivery-mode update, so
     * only the latest request completes.
     */
    @Suppress("CyclomaticComplexMethod")
    override fun invoke(effects: Flow<SelectOnMapEffect>, states: Flow<SelectOnMapState>): Flow<SelectOnMapEffect> =
        effects.filterIsInstance<SelectOnMapEffect.Navigate>()
            .transformLatest { event ->
                val currentState = states.first()
                // Every branch below works on the single state value read above for this effect.
                when (event) {
                    SelectOnMapEffect.Navigate.Back -> {
                        // The delivery mode is updated before any back command is issued,
                        // whichever branch below wins.
                        changeDeliveryType(currentState)
                        // Branches are tried in order, so the source checks win over isCloseMap.
                        // Example: with source LOGIN, hasConfirmAddress false and forceSwitchToTab
                        // false, the result is CloseMap(LOGIN). With hasConfirmAddress true,
                        // isCloseMap is false and the LOGIN branch goes back to HomeFragment.
                        when {
                            source == SelectOnMapShownSource.START_PAGE_CART -> {
                                router.navigate(ReceiveMethodCommand.BackToStartPage)
                            }
                            source == SelectOnMapShownSource.MAIN_PAGE || source == SelectOnMapShownSource.START_PAGE_ADDRESS_SELECT -> {
                                router.navigate(ReceiveMethodCommand.Back)
                            }
                            isCloseMap(currentState) -> {
                                router.navigate(ReceiveMethodCommand.CloseMap(source))
                            }
                            source == SelectOnMapShownSource.LOGIN -> {
                                router.navigate(ReceiveMethodCommand.BackByKey("HomeFragment"))
                            }
                            // This is reached only when no branch above matched; a null or empty
                            // key falls through to a plain Back.
                            !storesMapArguments.backNavigationScreenKey.isNullOrEmpty() -> {
                                storesMapArguments.backNavigationScreenKey?.let {
                                    router.navigate(ReceiveMethodCommand.BackByKey(it))
                                }
                            }
                            else -> {
                                router.navigate(ReceiveMethodCommand.Back)
                            }
                        }
                    }
                    SelectOnMapEffect.Navigate.Auth -> {
                        analytics.loginPressed()
                        // Only START_PAGE_CATALOG yields CATALOG; every other source yields MAP.
                        val enterPhoneSource = if (source == SelectOnMapShownSource.START_PAGE_CATALOG) {
                            EnterPhoneSource.CATALOG
                        } else {
                            EnterPhoneSource.MAP
                        }
                        router.navigate(ReceiveMethodCommand.OpenAuthEnterPhone(enterPhoneSource))
                    }
                    is SelectOnMapEffect.Navigate.ClarifyAddress -> {
                        (currentState.addressState as? AddressState.Success)
                            ?.takeIf { it.address.houseNumber != null }
                            ?.let {
                                // Navigation needs a Success address state whose address has a
                                // house number; when either is missing, the run block below logs
                                // an error and nothing opens.
                                router.navigate(
                                    ReceiveMethodCommand.OpenClarifyAddress(
                                        selectedAddress = it.address,
                                        zoneType = event.zoneType,
                                        source = when (source) {
                                            // The map source is translated for the details screen.
                                            // START_PAGE_ADDRESS_SELECT becomes START_PAGE, and
                                            // any source not listed, such as MAIN_PAGE or LOGIN,
                                            // becomes MAP, while mapSource still passes the
                                            // original value.
                                            SelectOnMapShownSource.CHECKOUT -> AddressDetailsShownSource.CHECKOUT
                                            SelectOnMapShownSource.START_PAGE_ADDRESS_SELECT -> AddressDetailsShownSource.START_PAGE
                                            SelectOnMapShownSource.START_PAGE_HOME -> AddressDetailsShownSource.START_PAGE_HOME
                                            SelectOnMapShownSource.START_PAGE_CATALOG -> AddressDetailsShownSource.START_PAGE_CATALOG
                                            SelectOnMapShownSource.START_PAGE_CART -> AddressDetailsShownSource.START_PAGE_CART
                                            SelectOnMapShownSource.START_PAGE_PROFILE -> AddressDetailsShownSource.START_PAGE_PROFILE
                                            SelectOnMapShownSource.START_PAGE_CARD_ONE -> AddressDetailsShownSource.START_PAGE_CARD_ONE
                                            SelectOnMapShownSource.ACTION_PREVIEW -> AddressDetailsShownSource.ACTION_PREVIEW
                                            else -> AddressDetailsShownSource.MAP
                                        },
                                        mapSource = source,
                                        backNavigationScreenKey = event.backNavigationScreenKey
                                    )
                                )
                            }
                            ?: run {
                                logger.logError(
                                    IllegalStateException("There is not enough data to navigate to clarify screen"),
                                    owningTeam = ErrorOwningTeam.GR
                                )
                            }
                    }
                    SelectOnMapEffect.Navigate.SearchAddress -> {
                        // The address text is optional and may be null, while the camera target
                        // and the last idle visible rect are both required.
                        val currentAddress = (currentState.addressState as? AddressState.Success)?.addressText
                        val cameraPosition = currentState.lastCameraTarget?.latLng
                        val mapRect = currentState.lastIdleVisibleRect
                        if (cameraPosition == null || mapRect == null) {
                            logger.logError(
                                IllegalStateException("There is not enough data to navigate to search screen"),
                                owningTeam = ErrorOwningTeam.GR
                            )
                        } else {
                            val arguments = SearchAddressArguments(
                                currentAddress,
                                cameraPosition,
                                mapRect
                            )
                            router.navigate(ReceiveMethodCommand.OpenSearchAddress(arguments))
                        }
                    }
                    SelectOnMapEffect.Navigate.SearchStore -> {
                        // Store data is passed as the state holds it, with no check; the wrapper
                        // lists are unwrapped to their store and storeLegend values.
                        router.navigate(
                            ReceiveMethodCommand.OpenSearchStores(
                                SearchStoresArguments(
                                    latLng = currentState.userActualLocation,
                                    stores = currentState.storesState.stores.map { it.store },
                                    cities = currentState.storesState.cities,
                                    storeLegend = currentState.storesState.storesLegend.map { it.storeLegend }
                                )
                            )
                        )
                    }
                }
            }

    /**
     * Decides whether Back should close the map instead of returning, and forceSwitchToTab vetoes
     * closing outright. The authorization case matches only an explicit false. Example:
     * hasConfirmAddress false, isAuthorized true and source LOGIN gives true via the last case;
     * the same state with source MAIN_PAGE gives false.
     */
    private fun isCloseMap(state: SelectOnMapState): Boolean {
        return when {
            storesMapArguments.forceSwitchToTab -> false
            state.hasConfirmAddress.not().and(state.isAuthorized == false) -> true
            source == SelectOnMapShownSource.FIRST_LAUNCH -> true
            else -> source == SelectOnMapShownSource.LOGIN && state.hasConfirmAddress.not()
        }
    }

    // метод смены типа доставки при закрытии карты
    private suspend fun changeDeliveryType(state: SelectOnMapState) {
        // The update runs only when apToSelectOnMapShownSource is ACTION, the stores feature is on
        // and no stock search is active; otherwise the delivery mode stays as it is.
        if (apToSelectOnMapShownSource == SelectOnMapShownSource.ACTION &&
            state.isStoresFeatureEnabled &&
            state.storesState.searchStockState == null
        ) {
            val pickupAddresses = addressesService.cachedUserPickupAddresses
            val deliveryAddresses = addressesService.cachedReceivingAddresses
            // The first matching case wins, so it acts as a toggle of the current type: pickup
            // becomes delivery and delivery becomes pickup. Example: current type delivery, stores
            // tab selected, no selected store and no cached pickup addresses matches the first
            // case and stays delivery. If neither type is current, only the empty-address
            // fallbacks can match.
            when {
                getDeliveryTypeForAction(deliveryType = DeliveryType.pickup) ||
                        (state.isStoresTabSelected && state.storesState.selectedStore == null && pickupAddresses.isEmpty()) -> {
                    // Other fields of the cached mode are kept by copy; with no cached mode, a new
                    // one carrying only the type is stored.
                    val newDeliveryModeData = addressesService.cachedDeliveryModeData?.copy(
                        type = DeliveryType.delivery
                    ) ?: DeliveryModeData(type = DeliveryType.delivery)
                    addressesService.setLocalDeliveryMode(newDeliveryModeData)
                }
                getDeliveryTypeForAction(deliveryType = DeliveryType.delivery) ||
                        (!state.isStoresTabSelected && deliveryAddresses.isEmpty()) -> {
                    val newDeliveryModeData = addressesService.cachedDeliveryModeData?.copy(
                        type = DeliveryType.pickup
                    ) ?: DeliveryModeData(type = DeliveryType.pickup)
                    addressesService.setLocalDeliveryMode(newDeliveryModeData)
                }
            }
        }
    }

    /**
     * Returns true only when the ACTION source holds and the service's current delivery type
     * equals the argument; inside changeDeliveryType the source check is already met.
     */
    private fun getDeliveryTypeForAction(deliveryType: DeliveryType): Boolean {
        return apToSelectOnMapShownSource == SelectOnMapShownSource.ACTION &&
                addressesService.currentDeliveryType() == deliveryType
    }
}

private const val BACK_SCREEN_KEY = "HomeFragment"
