/*
 * Turns start page effects into nearby store loading effects. A filtered stream of receive-method
 * and location effects is folded into a request cycle, and once the cycle holds enough information
 * a single trigger is emitted for it. Each trigger is handled under transformLatest, so a newer
 * trigger cancels a load still in flight. The handler resolves coordinates from geolocation, the
 * selected delivery address or the selected pickup store, with a fixed fallback point, and loads
 * stores for them. It then emits StartLoad followed by either a mapped Error or an ordered
 * Success, and may also emit the user's selected store. Two toggles choose between the newer and
 * older rules for coordinate priority and store ordering.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware.nearbystores

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.location.entity.LocationResponse
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.kmp.receivemethod.data.MarketType
import com.torletor.kmp.receivemethod.data.NearbyCoordinates
import com.torletor.kmp.receivemethod.data.NearbyCoordinatesSource
import com.torletor.kmp.receivemethod.data.NearbyStore
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.kmp.startpage.data.result.NearbyStoresResult
import com.torletor.kmp.startpage.repository.NearbyStoresClient
import com.torletor.platform.analytics.openTelemetry.OpenTelemetryAnalytics
import com.torletor.platform.entity.startpage.NearbyStore as StartPageNearbyStore
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.entity.DeliveryModeResult
import com.torletor.platform.receivemethod.entity.MarketType as NativeMarketType
import com.torletor.platform.receivemethod.repository.LocationRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.startpage.startpage.mapper.toNative
import com.torletor.platform.startpage.startpage.mvi.NearbyStoresState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.toggle.TogglesRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Used as a function of the effect and state flows. The state flow is only sampled with first(),
 * so it must be able to yield a value whenever a filtered effect or a trigger arrives, or the work
 * suspends there.
 */
internal class LoadingNearbyStoresMiddleware(
    private val addressesService: AddressesService,
    private val locationRepository: LocationRepository,
    private val nearbyStoresClient: NearbyStoresClient,
    private val togglesRepository: TogglesRepository,
    private val logger: LentaLogger
) : (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {

    override fun invoke(
        startPageEffects: Flow<StartPageEffect>,
        startPageStates: Flow<StartPageState>
    ): Flow<StartPageEffect> {
        val requestTrigger = flow {
            // The cycle is local to this flow builder, so each collection of the returned flow
            // keeps its own cycle, and it changes only inside the sequential collect below.
            var requestCycle = NearbyStoresRequestCycle()

            // Only these five effects touch the cycle; every other effect is dropped before any
            // state is read.
            startPageEffects
                .filter { effect ->
                    effect is StartPageEffect.ReceiveMethodsInfo.Get ||
                            effect is StartPageEffect.ReceiveMethodsInfo.Fetched ||
                            effect is StartPageEffect.ReceiveMethodsInfo.Error ||
                            effect is StartPageEffect.LocPermissionChange ||
                            effect is StartPageEffect.LocationSettingsEnabled
                }
                .collect { effect ->
                    val state = startPageStates.first()
                    // The toggle is read for every effect but stored only on Get, so a toggle
                    // change takes effect from the next Get.
                    val newShopSectionEnabled = togglesRepository.expNearestHubsNewLogic()
                    requestCycle = when (effect) {
                        // Get opens a new cycle. Fields not passed take their constructor
                        // defaults, so the previous cycle's delivery status, delivery result and
                        // started flag are not carried over. Permission and settings values
                        // already learned are kept, falling back to the state only when still
                        // unknown.
                        StartPageEffect.ReceiveMethodsInfo.Get -> NearbyStoresRequestCycle(
                            isNewLogicEnabled = newShopSectionEnabled,
                            isGrantedLocationPermission = requestCycle.isGrantedLocationPermission
                                ?: state.nearbyStoresState.hasLocationPermission,
                            isLocationSettingsEnabled = requestCycle.isLocationSettingsEnabled
                                ?: state.nearbyStoresState.locationEnabled
                        )

                        is StartPageEffect.ReceiveMethodsInfo.Fetched -> {
                            // A delivery result is recorded only while the status is WAITING; a
                            // Fetched that arrives after the cycle has resolved leaves it
                            // unchanged.
                            if (requestCycle.deliveryStatus == DeliveryStatus.WAITING) {
                                requestCycle.copy(
                                    deliveryStatus = DeliveryStatus.SUCCESS,
                                    deliveryModeResult = effect.deliveryModeResult
                                )
                            } else {
                                requestCycle
                            }
                        }

                        is StartPageEffect.ReceiveMethodsInfo.Error -> {
                            // An Error likewise resolves only a waiting cycle, and it clears the
                            // delivery result so the load later falls back to the address data in
                            // the state.
                            if (requestCycle.deliveryStatus == DeliveryStatus.WAITING) {
                                requestCycle.copy(
                                    deliveryStatus = DeliveryStatus.ERROR,
                                    deliveryModeResult = null
                                )
                            } else {
                                requestCycle
                            }
                        }

                        is StartPageEffect.LocPermissionChange -> requestCycle.copy(
                            isGrantedLocationPermission = effect.isGranted,
                            isLocationSettingsEnabled = null
                        )

                        is StartPageEffect.LocationSettingsEnabled -> requestCycle.copy(
                            isLocationSettingsEnabled = effect.isEnabled
                        )

                        else -> requestCycle
                    }

                    // When the cycle has no toggle value yet, the effect only updates the cycle
                    // and nothing is requested.
                    val isNewLogicEnabled = requestCycle.isNewLogicEnabled ?: return@collect
                    val deliveryStatus = requestCycle.deliveryStatus
                    val isGrantedLocationPermission = requestCycle.isGrantedLocationPermission
                    // A trigger fires at most once per cycle, and only after the status has left
                    // WAITING and the permission is known. Under the new logic a delivery error
                    // blocks the load, and a granted permission also needs a known settings value.
                    // A permission change resets that value to null, so the load then waits for
                    // the next LocationSettingsEnabled. Example: new logic, permission true and
                    // settings null blocks; permission false fires without settings.
                    if (
                        requestCycle.requestStarted ||
                        deliveryStatus == DeliveryStatus.WAITING ||
                        isGrantedLocationPermission == null ||
                        (isNewLogicEnabled && deliveryStatus == DeliveryStatus.ERROR) ||
                        (
                            isNewLogicEnabled &&
                                isGrantedLocationPermission != false &&
                                requestCycle.isLocationSettingsEnabled == null
                            )
                    ) {
                        return@collect
                    }

                    // Set before emitting, so later effects in this cycle, including permission or
                    // settings changes, cannot fire a second trigger until the next Get opens a
                    // new cycle.
                    requestCycle = requestCycle.copy(requestStarted = true)
                    // Both checkNotNull calls pass, because both values were checked for null
                    // above. The settings value and the delivery result may still be null here.
                    emit(
                        NearbyStoresRequestTrigger(
                            isNewLogicEnabled = checkNotNull(requestCycle.isNewLogicEnabled),
                            isGrantedLocationPermission = checkNotNull(requestCycle.isGrantedLocationPermission),
                            isLocationSettingsEnabled = requestCycle.isLocationSettingsEnabled,
                            deliveryModeResult = requestCycle.deliveryModeResult
                        )
                    )
                }
        }

        // transformLatest cancels the previous trigger's load when a new trigger arrives, so only
        // the newest trigger's work runs to completion.
        return requestTrigger.transformLatest { trigger ->
            emitAll(
                flow {
                    // The state is sampled once per trigger, so every fallback below reads the
                    // same snapshot.
                    val state = startPageStates.first()
                    val deliveryModeResult = trigger.deliveryModeResult
                    // The selected address comes from the fetched result, or from the state when
                    // the result is absent or has no selected address. It is used only for the
                    // user store check after a success.
                    val deliveryMode = deliveryModeResult?.let(::selectedAddress)
                        ?: state.addressState.selectedAddress

                    // StartLoad goes out before the location lookup and the network call, both of
                    // which may suspend.
                    emit(StartPageEffect.NearbyStores.StartLoad)

                    val coordinates = resolveCoordinates(
                        state = state,
                        deliveryModeResult = deliveryModeResult,
                        isGrantedLocationPermission = trigger.isGrantedLocationPermission,
                        isLocationSettingsEnabled = trigger.isLocationSettingsEnabled,
                        isNewLogicEnabled = trigger.isNewLogicEnabled
                    )

                    // Delivery availability also prefers the fetched result and falls back to the
                    // state.
                    val isDeliveryAvailable = deliveryModeResult?.isDeliveryAvailable
                        ?: state.addressState.isDeliveryAvailable

                    // Only requestCoordinates are sent; usedCoordinates and the source are passed
                    // on to the Success effect.
                    when (
                        val result = nearbyStoresClient.load(
                            latLng = coordinates.requestCoordinates
                        )
                    ) {
                        is NearbyStoresResult.Error -> {
                            // Error categories are matched by their declaration order.
                            val mappedError: BaseNetworkError = when (result.error.category.ordinal) {
                                // The first two categories become an API error. When the backend
                                // code or HTTP status is absent, the fixed code and -1 are used
                                // instead.
                                0, 1 -> ApiErrorNew(
                                    code = result.error.backendCode ?: "9999",
                                    httpCode = result.error.httpStatus ?: -1
                                )

                                2 -> InternetError.WAF_BAN

                                3 ->
                                    InternetError.SERIALIZATION

                                4 ->
                                    InternetError.SOCKET_TIMEOUT

                                5 ->
                                    InternetError.CONNECT

                                // Categories six and seven share the generic error. Any ordinal
                                // above seven throws, which fails the returned flow instead of
                                // emitting an Error effect.
                                6, 7 ->
                                    InternetError.OTHER
                                else ->
                                    throw NoWhenBranchMatchedException()
                            }

                            emit(StartPageEffect.NearbyStores.Error(mappedError))
                            // Render finish is reported on both the error path and the success
                            // path.
                            OpenTelemetryAnalytics.onScreenRenderFinished(
                                screenName = "start_page"
                            )
                            // Returning here skips the store mapping and the user store lookup.
                            return@flow
                        }

                        is NearbyStoresResult.Success -> {
                            val isZonesShopsInformationEnabled =
                                togglesRepository.expZonesShopsInformation()

                            // With the zones toggle on, the toggle's shop list supplies the market
                            // type order. Otherwise the list stays empty and the fixed order below
                            // is used.
                            val shopsOrder = if (isZonesShopsInformationEnabled) {
                                togglesRepository.zonesShopsInformation().shops.map { zone ->
                                    zone.marketType
                                }
                            } else {
                                emptyList()
                            }

                            val orderedNearbyStores =
                                if (isZonesShopsInformationEnabled) {
                                    val ordering = shopsOrder.map { shop ->
                                        shop.lowercase()
                                    }
                                    // One store per market type is kept, compared ignoring case,
                                    // with the first one in server order winning. sortedBy is
                                    // stable, and indexOf returns -1 for types missing from the
                                    // list, so those sort first. Example: an order of sm, hm and
                                    // stores HM, XX, SM gives XX, SM, HM.
                                    result.stores
                                        .distinctBy { store ->
                                            store.marketType.lowercase()
                                        }
                                        .sortedBy { store ->
                                            ordering.indexOf(store.marketType.lowercase())
                                        }
                                } else {
                                    // Without the zones toggle, each store's market type is
                                    // normalised, and the first store for each normalised type is
                                    // kept. The result is then laid out in the fixed order HM, SM,
                                    // FA, ZO, EC, AL, and stores whose type is not in that list
                                    // are dropped.
                                    result.stores
                                        .map { store ->
                                            var nearbyStoreViewMarker = "HM"
                                            val marketType = store.marketType.trim()
                                            // A blank or whitespace-only market type keeps the HM
                                            // default.
                                            if (marketType.isNotEmpty()) {
                                                // A type equal to a KNOWN value ignoring case takes
                                                // that value's spelling, so it can match the fixed
                                                // list below. Any other type keeps its trimmed text
                                                // and survives only if it equals a listed value
                                                // exactly.
                                                val knownMarketType = MarketType.KNOWN.firstOrNull {
                                                    it.value.equals(marketType, ignoreCase = true)
                                                }?.value

                                                nearbyStoreViewMarker =
                                                    if (knownMarketType != null) {
                                                        knownMarketType
                                                    } else {
                                                        marketType
                                                    }
                                            }
                                            // The store is rebuilt with the normalised type; all
                                            // other fields are copied unchanged.
                                            NearbyStore(
                                                id = store.id,
                                                aliasId = store.aliasId,
                                                name = store.name,
                                                address = store.address,
                                                city = store.city,
                                                timeZone = store.timeZone,
                                                marketType = nearbyStoreViewMarker,
                                                pickupEnabled = store.pickupEnabled,
                                                distance = store.distance,
                                                openAt = store.openAt,
                                                closeAt = store.closeAt
                                            )
                                        }
                                        .distinctBy { store -> store.marketType }
                                        .associateBy { store -> store.marketType }
                                        .let { storesByMarketType ->
                                                listOf(
                                                        MarketType("HM"),
                                                        MarketType("SM"),
                                                        MarketType("FA"),
                                                        MarketType("ZO"),
                                                        MarketType("EC"),
                                                        MarketType("AL"),
                                                )
                                                .mapNotNull { marketType ->
                                                    storesByMarketType[marketType.value]
                                                }
                                        }
                                }

                            // Each store becomes the start page entity. Its type is converted by
                            // getType, and isSelected is always false, since selection is not
                            // decided here.
                            val nearbyStores = orderedNearbyStores.map { store ->
                                StartPageNearbyStore(
                                    id = store.id,
                                    aliasId = store.aliasId,
                                    name = store.name,
                                    address = store.address,
                                    city = store.city,
                                    timeZone = store.timeZone,
                                    marketType = NativeMarketType.getType(store.marketType),
                                    pickupEnabled = store.pickupEnabled,
                                    distance = store.distance,
                                    isSelected = false,
                                    openAt = store.openAt,
                                    closeAt = store.closeAt,
                                )
                            }
                            // Stores found around the fixed fallback point are flagged as default
                            // stores.
                            val isHardcodeCoordinates =
                                coordinates.source.toNative() == NearbyStoresState.CoordinatesSource.HARDCODE

                            emit(
                                StartPageEffect.NearbyStores.Success(
                                    nearbyStores = nearbyStores,
                                    isDefaultStores = isHardcodeCoordinates,
                                    usedCoordinates = coordinates.usedCoordinates,
                                    coordinatesSource = coordinates.source.toNative()
                                )
                            )

                            // The user's selected store is looked up when no stores were found, or
                            // when a delivery address is selected but delivery to it is
                            // unavailable. This runs after Success has already been emitted.
                            if (nearbyStores.isEmpty() || (deliveryMode != null && !isDeliveryAvailable)) {
                                val selectedUserStore = try {
                                    // A network error result yields no store and is not logged.
                                    when (val userStoresResult = addressesService.searchUserStores()) {
                                        is NetworkResult.Success ->
                                            userStoresResult.data.firstOrNull { it.isSelected == true }

                                        is NetworkResult.Error -> null
                                    }
                                } catch (exception: CancellationException) {
                                    // Cancellation is rethrown so that a newer trigger or a
                                    // stopped collector still cancels this coroutine; the broad
                                    // catch below would otherwise swallow it.
                                    throw exception
                                } catch (error: Throwable) {
                                    // Any other failure is logged and treated as no selected
                                    // store, so the emitted Success still stands.
                                    logger.logError(error, owningTeam = ErrorOwningTeam.GR)
                                    null
                                }
                                // Nothing is emitted when no store has isSelected equal to true.
                                if (selectedUserStore != null) {
                                    emit(
                                        StartPageEffect.SelectedUserStoreFetched(
                                            store = selectedUserStore
                                        )
                                    )
                                }
                            }

                            // On success, render finish is reported after the optional user store
                            // effect.
                            OpenTelemetryAnalytics.onScreenRenderFinished(
                                screenName = "start_page"
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Builds up to three coordinate candidates and returns the first one by priority. The new
     * logic prefers geolocation, then the delivery address, then the pickup store. The old logic
     * prefers the address, then the store, then geolocation. With no candidate, the fixed point is
     * requested with null used coordinates and the HARDCODE source.
     */
    private suspend fun resolveCoordinates(
        state: StartPageState,
        deliveryModeResult: DeliveryModeResult?,
        isGrantedLocationPermission: Boolean?,
        isLocationSettingsEnabled: Boolean?,
        isNewLogicEnabled: Boolean
    ): NearbyCoordinates {
        // Geolocation is queried only when permission is granted. Under the new logic a settings
        // value of false also skips it, while null counts as allowed. The old logic ignores
        // settings.
        val geo = if (isGrantedLocationPermission == true &&
            (!isNewLogicEnabled || isLocationSettingsEnabled != false)
        ) {
            getLocation()
        } else {
            null
        }

        // The address coordinates come from the fetched result's selected address, or else from
        // the state's selected address.
        val delivery = deliveryModeResult?.let(::selectedAddress)?.latLng
            ?: state.addressState.selectedAddress?.latLng

        // The pickup store is the selected PickupStore in the fetched result, else the state's
        // current store, else the selected store among the state's user stores. A result without a
        // selected pickup store still falls through to the state.
        val storeCandidate = deliveryModeResult
            ?.userStores
            ?.filterIsInstance<PickupStore>()
            ?.firstOrNull { it.isSelected == true }
            ?: state.currentSelectedStore
            ?: state.addressState
                .userStores
                ?.firstOrNull { it.isSelected == true }

        val store = storeCandidate?.let {
            LatLng(
                latitude = it.latitude.toDouble(),
                longitude = it.longitude.toDouble()
            )
        }

        // listOfNotNull drops missing sources but keeps their order, and that order is the new
        // logic's priority.
        return listOfNotNull(
            geo?.let { it to NearbyCoordinatesSource.GEO },
            delivery?.let { it to NearbyCoordinatesSource.USER_ADDRESS },
            store?.let { it to NearbyCoordinatesSource.PICKUP_STORE },
        )
            .let { candidates ->
                if (isNewLogicEnabled) {
                    candidates
                } else {
                    // The old logic reorders the same candidates. Each source appears at most
                    // once, so firstOrNull simply picks it out.
                    val delivery = candidates.firstOrNull {
                        it.second == NearbyCoordinatesSource.USER_ADDRESS
                    }
                    val pickup = candidates.firstOrNull {
                        it.second == NearbyCoordinatesSource.PICKUP_STORE
                    }
                    val geo = candidates.firstOrNull {
                        it.second == NearbyCoordinatesSource.GEO
                    }
                    listOfNotNull(delivery, pickup, geo)
                }

            }
            .firstOrNull()
            ?.let { (coordinates, source) ->
                NearbyCoordinates(
                    requestCoordinates = coordinates,
                    usedCoordinates = coordinates,
                    source = source
                )
            }
            ?: NearbyCoordinates(
                requestCoordinates = LatLng(
                    latitude = 55.752319,
                    longitude = 37.623534
                ),
                usedCoordinates = null,
                source = NearbyCoordinatesSource.HARDCODE
            )
    }

    /**
     * Tries the last known location first and requests a current location only when that fails.
     * Returns null when both attempts fail.
     */
    suspend fun getLocation(): LatLng? {
        return when(val result = locationRepository.getLastLocation()) {
            is LocationResponse.Success ->
                LatLng(
                    latitude = result.location.latitude,
                    longitude = result.location.longitude
                )
            is LocationResponse.Error -> {
                when(
                    val currentLocationResult = locationRepository.getCurrentLocation()
                ) {
                    is LocationResponse.Success ->
                        LatLng(
                            latitude = currentLocationResult.location.latitude,
                            longitude = currentLocationResult.location.longitude
                        )

                    is LocationResponse.Error -> null
                }
            }
        }
    }

    /**
     * Only UserAddress entries count, and a selected value of null counts as not selected. When
     * several are marked, the first one wins.
     */
    private fun selectedAddress(deliveryModeResult: DeliveryModeResult): UserAddress? =
        deliveryModeResult.userAddresses.filterIsInstance<UserAddress>().firstOrNull { it.selected == true }
}
