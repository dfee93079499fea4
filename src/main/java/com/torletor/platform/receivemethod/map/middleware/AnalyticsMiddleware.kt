/*
 * Turns analytics effects from the select-on-map screen into calls on the receive-method and
 * user-property analytics services. invoke keeps only Analytics effects from the effect stream and
 * reports each one as it passes, using a when over its subtype. The resulting stream then goes
 * through emptyFlatMap. The states flow is part of the middleware signature but is never read.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.lansatec.core.analytics.user.property.UserPropertyAnalytics
import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.entity.DeliverySource
import com.torletor.platform.receivemethod.geopopup.GeoPopupAnswer
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.myadresses.PickerTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * Implements the two-argument function type, so an instance can be invoked directly as a
 * middleware that takes the effect and state flows and returns an effect flow.
 */
class AnalyticsMiddleware(
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val userPropertyAnalytics: UserPropertyAnalytics,
) : ((Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect>) {
    /**
     * Because filterIsInstance drops every other effect, only Analytics subtypes reach the when.
     * The when is a statement, so its branch results are discarded.
     */
    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>,
    ): Flow<SelectOnMapEffect> = effects.filterIsInstance<SelectOnMapEffect.Analytics>()
        .onEach { action ->
            when (action) {
                is SelectOnMapEffect.Analytics.AddressMissionConfirmPressed ->
                    receiveMethodAnalytics.addressMissionConfirmPressed(
                        source = action.source,
                        zoneType = action.zoneType,
                    )

                is SelectOnMapEffect.Analytics.FindLocation -> receiveMethodAnalytics.findLocation()
                is SelectOnMapEffect.Analytics.MapShown -> {
                    // Maps the flag to a tab: true reports STORES and false reports DELIVERY.
                    val pickerTab = when {
                        action.isStoresTabSelected -> PickerTab.STORES
                        else -> PickerTab.DELIVERY
                    }
                    receiveMethodAnalytics.viewMap(
                        source = action.source,
                        pickerTab = pickerTab,
                    )
                }
                is SelectOnMapEffect.Analytics.GeoPopupPressed ->
                    receiveMethodAnalytics.geoPopupPressed(
                        when {
                            // allowed = true is reported as ALLOWED and false as NOT_ALLOWED.
                            action.allowed -> GeoPopupAnswer.ALLOWED
                            else -> GeoPopupAnswer.NOT_ALLOWED
                        }
                    ).also {
                        // Runs after geoPopupPressed returns, so one effect feeds the same allowed
                        // flag to both analytics services.
                        userPropertyAnalytics.setGeoPermission(action.allowed)
                    }
                is SelectOnMapEffect.Analytics.YandexMapRequestError ->
                    action.type?.let { geolocationProviderType ->
                        receiveMethodAnalytics.appYMapsRequestError(geolocationProviderType)
                    }
                is SelectOnMapEffect.Analytics.YandexMapRequest ->
                    receiveMethodAnalytics.appYMapsRequest(action.type)
                is SelectOnMapEffect.Analytics.UnknownAddress -> receiveMethodAnalytics.unknownAddress()
                is SelectOnMapEffect.Analytics.GeoPopupShown -> receiveMethodAnalytics.geoPopupShown()
                is SelectOnMapEffect.Analytics.SearchAddress -> receiveMethodAnalytics.unknownAddressPressed()
                is SelectOnMapEffect.Analytics.SelectStore -> receiveMethodAnalytics.pinStorePressed(action.storeId)
                is SelectOnMapEffect.Analytics.TabChanged -> {
                    // Every tab change is reported with MAP as its source, whichever tab is
                    // chosen.
                    val deliverySource = DeliverySource.MAP
                    // Only index 0 counts as delivery. Any other value is reported as pickup, so
                    // selectedIndex 1 and selectedIndex 5 both send "pickup".
                    when (action.selectedIndex) {
                        0 -> {
                            // Each branch makes two calls in order: a tab-specific event, then the
                            // shared onMissionTabsClick with a fixed tab name.
                            receiveMethodAnalytics.tabDeliveryPressed()
                            receiveMethodAnalytics.onMissionTabsClick(
                                tabName = "delivery",
                                source = deliverySource,
                            )
                        }
                        else -> {
                            receiveMethodAnalytics.tabStorePressed()
                            receiveMethodAnalytics.onMissionTabsClick(
                                tabName = "pickup",
                                source = deliverySource,
                            )
                        }
                    }
                }
            }
        }
        .emptyFlatMap()
}
