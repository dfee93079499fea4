/*
 * Turns banner-widget navigation effects into router calls. Effects that are not Navigation are
 * dropped. Each remaining one triggers router.navigate as a side effect inside onEach, opening
 * either an advertising-info overlay or the command built by handleCmsDeeplink. The stream is then
 * adapted to the Flow<Unit> that the middleware signature returns.
 */
package com.torletor.platform.cms.constructor.widgets.banners.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.cms.constructor.navigation.CmsDeeplinkBannerAnalytics
import com.torletor.platform.cms.constructor.navigation.CmsDeeplinkPlaces
import com.torletor.platform.cms.constructor.navigation.handleCmsDeeplink
import com.torletor.platform.cms.constructor.widgets.banners.CmsBannersWidgetEffect
import com.torletor.platform.navigation.Router
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * Implements the middleware function type: it takes the effect and state flows and returns a flow
 * whose only purpose is the side effects it runs.
 */
internal class NavigationMiddleware(
    private val router: Router,
    private val togglesRepository: TogglesRepository
) : (Flow<CmsBannersWidgetEffect>, Flow<Any>) -> Flow<Unit> {
    override fun invoke(effects: Flow<CmsBannersWidgetEffect>, states: Flow<Any>): Flow<Unit> {
        // Only Navigation effects pass this filter, so other widget effects never cause a
        // navigation here.
        return effects
            .filterIsInstance<CmsBannersWidgetEffect.Navigation>()
            .onEach { navigation ->
                when (navigation) {
                    is CmsBannersWidgetEffect.Navigation.AdvertisingLabelClick -> {
                        // A click on the advertising label opens the overlay with the banner's
                        // advertising text and reference.
                        router.navigate(
                            SharedOverlayCommand.OpenAdvertisingInfo(
                                title = "",
                                advertisingInfoText = navigation.advtText,
                                advertisingReference = navigation.advtReference
                            )
                        )
                    }
                    is CmsBannersWidgetEffect.Navigation.HandleBannerNew -> {
                        // Banner taps go through handleCmsDeeplink with the toggles repository and
                        // source BANNER. orEmpty stops a null widget name or id from reaching it
                        // as null, and the place fields and banner analytics fields are each
                        // grouped into their own object.
                        router.navigate(
                            handleCmsDeeplink(
                                repository = togglesRepository,
                                deeplink = navigation.deepLink,
                                analyticsName = navigation.widgetName.orEmpty(),
                                analyticsId = navigation.widgetId.orEmpty(),
                                source = PageVisitSource.BANNER,
                                places = CmsDeeplinkPlaces(
                                    marketingInstrumentPlace = navigation.marketingInstrumentPlace,
                                    goodsActionPlace = navigation.goodsActionPlace,
                                    bannerPlace = navigation.bannerPlace
                                ),
                                analytics = CmsDeeplinkBannerAnalytics(
                                    bannerId = navigation.bannerId,
                                    bannerName = navigation.name,
                                    bannerNumber = navigation.position
                                )
                            )
                        )
                    }
                }
            }
            .emptyFlatMap()
    }
}
