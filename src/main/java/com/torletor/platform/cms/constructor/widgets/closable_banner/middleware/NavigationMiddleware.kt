/*
 * Turns navigation effects from the closable banner widget into router calls and sends no actions
 * back. The function takes the action and state flows, keeps only navigation effects, handles each
 * one inside flatMapLatest and returns an empty flow. For a banner click it first offers the deep
 * link to the subscription opener, passing the current screen id and the relation id from the
 * first state. Only when that is not reported as handled does it route through handleCmsDeeplink
 * with banner analytics. An advertising label click opens the shared advertising info overlay
 * instead.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner.middleware

import com.lansatec.subscriptions.entry.SubscriptionEntryOpener
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.navigation.CmsDeeplinkBannerAnalytics
import com.torletor.platform.cms.constructor.navigation.CmsDeeplinkPlaces
import com.torletor.platform.cms.constructor.navigation.handleCmsDeeplink
import com.torletor.platform.cms.constructor.widgets.closable_banner.CmsClosableBannerWidgetEffect
import com.torletor.platform.cms.constructor.widgets.closable_banner.CmsClosableBannerWidgetState
import com.torletor.platform.navigation.Router
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Middleware, обрабатывающий навигационные эффекты [CmsClosableBannerWidgetEffect.Navigation]
 * и выполняющий навигацию по диплинку или открытие информации о рекламе.
 */
class NavigationMiddleware(
    private val togglesRepository: TogglesRepository,
    private val router: Router,
    private val subscriptionEntryOpener: SubscriptionEntryOpener?,
    private val screenContextProvider: CmsScreenContextProvider,
) : (Flow<Any>, Flow<CmsClosableBannerWidgetState>) -> Flow<Any> {

    /**
     * flatMapLatest cancels an effect's handling if a newer effect arrives while it is still
     * suspended, for example while it waits in states.firstOrNull().
     */
    override fun invoke(
        actions: Flow<Any>,
        states: Flow<CmsClosableBannerWidgetState>,
    ): Flow<Any> = actions
        .filterIsInstance<CmsClosableBannerWidgetEffect.Navigation>()
        .flatMapLatest { action ->
            when (action) {
                is CmsClosableBannerWidgetEffect.Navigation.HandleClosableBanner -> {
                    // The screen id is read when the effect is handled, not when the banner was
                    // shown.
                    val screenId = screenContextProvider.current.screenId
                    // Suspends until the first state is emitted. If the states flow completes
                    // without emitting, state is null.
                    val state = states.firstOrNull()
                    // A null anywhere in this chain, such as no state or a phase without content,
                    // gives a null relationId for the opener.
                    val relationId = state?.base?.phase?.getContentOrNull()?.relationId?.toString()
                    // Comparing with true means a missing opener, or a null result, counts as not
                    // handled, so the fallback routing below runs.
                    val handledBySubscriptions = subscriptionEntryOpener?.tryOpenFromCmsLink(
                        action.deepLink,
                        screenId,
                        relationId,
                    ) == true
                    // This prevents the link from being routed twice once the subscription opener
                    // has handled it.
                    if (!handledBySubscriptions) {
                        // A missing widget name or id becomes an empty string, and bannerNumber is
                        // always null for this widget.
                        router.navigate(
                            handleCmsDeeplink(
                                repository = togglesRepository,
                                deeplink = action.deepLink,
                                analyticsName = action.widgetName.orEmpty(),
                                analyticsId = action.widgetId.orEmpty(),
                                source = PageVisitSource.BANNER,
                                places = CmsDeeplinkPlaces(
                                    marketingInstrumentPlace = action.marketingInstrumentPlace,
                                    goodsActionPlace = action.goodsActionPlace,
                                    bannerPlace = action.bannerPlace,
                                ),
                                analytics = CmsDeeplinkBannerAnalytics(
                                    bannerId = action.id,
                                    bannerName = action.name,
                                    bannerNumber = null,
                                ),
                            ),
                        )
                    }
                }

                is CmsClosableBannerWidgetEffect.Navigation.AdvertisingLabelClick -> {
                    // The overlay gets its text and reference straight from the clicked effect.
                    router.navigate(
                        SharedOverlayCommand.OpenAdvertisingInfo(
                            title = "",
                            advertisingInfoText = action.advtText,
                            advertisingReference = action.advtReference,
                        ),
                    )
                }
            }
            // Each effect produces only side effects, so the store receives no follow-up actions.
            emptyFlow()
        }
}
