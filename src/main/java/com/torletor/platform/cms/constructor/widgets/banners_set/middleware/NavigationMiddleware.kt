/*
 * Turns navigation effects of the banner-set widget into router calls, acting as a function from
 * an action flow to a flow of Unit. An advertising-label click opens the advertising info overlay
 * with the effect's text and reference. A banner tap builds place and analytics records from the
 * effect and passes them, with the toggles repository, to handleCmsDeeplink, whose result goes to
 * the router. Navigation runs as a side effect in onEach, so nothing happens until the returned
 * flow is collected.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.cms.constructor.navigation.CmsDeeplinkBannerAnalytics
import com.torletor.platform.cms.constructor.navigation.CmsDeeplinkPlaces
import com.torletor.platform.cms.constructor.navigation.handleCmsDeeplink
import com.torletor.platform.cms.constructor.widgets.banners_set.CmsBannersSetWidgetEffect
import com.torletor.platform.navigation.Router
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * Implements a function type, so callers invoke the middleware directly with the action and effect
 * flows; the router and toggles repository live as long as the instance.
 */
internal class NavigationMiddleware(
    private val router: Router,
    private val togglesRepository: TogglesRepository
) : (Flow<CmsBannersSetWidgetEffect>, Flow<Any>) -> Flow<Unit> {
    override fun invoke(
        actions: Flow<CmsBannersSetWidgetEffect>,
        effects: Flow<Any>
    ): Flow<Unit> {
        // Effects that are not Navigation are dropped by filterIsInstance and reach neither branch
        // below.
        return actions
                .filterIsInstance<CmsBannersSetWidgetEffect.Navigation>()
                .onEach { navigation ->
                    when (navigation) {
                        is CmsBannersSetWidgetEffect.Navigation.AdvertisingLabelClick ->
                            router.navigate(
                                SharedOverlayCommand.OpenAdvertisingInfo(
                                    title = "",
                                    advertisingInfoText = navigation.advtText,
                                    advertisingReference = navigation.advtReference,
                                )
                            )
                        is CmsBannersSetWidgetEffect.Navigation.HandleBannerFromSet -> {
                            // Places and banner analytics are built anew for each tap from the
                            // effect's fields, with position becoming the banner number.
                            val places = CmsDeeplinkPlaces(
                                marketingInstrumentPlace = navigation.marketingInstrumentPlace,
                                goodsActionPlace = navigation.goodsActionPlace,
                                bannerPlace = navigation.bannerPlace
                            )
                            val analytics = CmsDeeplinkBannerAnalytics(
                                bannerId = navigation.bannerId,
                                bannerName = navigation.name,
                                bannerNumber = navigation.position
                            )
                            // Widget name and id may be null and go through orEmpty, and the
                            // source is fixed to the banner-set event source for every tap.
                            router.navigate(
                                handleCmsDeeplink(
                                    repository = togglesRepository,
                                    deeplink = navigation.deepLink,
                                    analyticsName = navigation.widgetName.orEmpty(),
                                    analyticsId = navigation.widgetId.orEmpty(),
                                    source = PageVisitSource.EVENT_SOURCE_BANNER_SET,
                                    places = places,
                                    analytics = analytics,
                                )
                            )
                        }
                    }
                }
                .emptyFlatMap()
    }
}
