/*
 * Turns closable-banner analytics effects into reporting calls on CmsBannerAnalytics, and for a
 * shown banner on certain screens also reports a subscription entry impression. Only the Analytics
 * subtype of effects is kept, and each one is handled inside flatMapLatest, which reports as a
 * side effect and emits nothing, so the returned Flow<Unit> exists only to be collected. The
 * screen context is read again at each event to pick the banner place and source. The state flow
 * is read only when a shown event reaches the subscription report, where it supplies the banner's
 * deeplink and relation id. Because flatMapLatest is used, a newer effect cancels a subscription
 * report still suspended for the previous one.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner.middleware

import com.lansatec.subscriptions.entry.SubscriptionEntryAnalytics
import com.lansatec.subscriptions.entry.SubscriptionEntryLink
import com.lansatec.subscriptions.entry.SubscriptionEntrySource
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.analytics.toAnalyticsName
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.analytics.bannerPlace
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.widgets.banners.analytics.CmsBannerAnalytics
import com.torletor.platform.cms.constructor.widgets.closable_banner.CmsClosableBannerWidgetEffect
import com.torletor.platform.cms.constructor.widgets.closable_banner.CmsClosableBannerWidgetState
import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Implements the two-argument function type, so callers invoke it directly with the effect and
 * state flows; a null subscriptionEntryAnalytics turns off subscription entry reporting.
 */
internal class AnalyticsMiddleware(
    private val widgetAnalytics: CmsBannerAnalytics,
    private val screenContextProvider: CmsScreenContextProvider,
    private val subscriptionEntryAnalytics: SubscriptionEntryAnalytics?,
    private val isAuthorized: () -> Boolean,
) : (
    Flow<CmsClosableBannerWidgetEffect>,
    Flow<CmsClosableBannerWidgetState>
) -> Flow<Unit> {
    /**
     * Sent with shown and pressed events and with the subscription entry, but not with closed
     * events.
     */
    private val typeId = 5

    /**
     * Effects outside the Analytics subtype are dropped, so only the three branches below ever
     * run.
     */
    override fun invoke(
        effects: Flow<CmsClosableBannerWidgetEffect>,
        states: Flow<CmsClosableBannerWidgetState>,
    ): Flow<Unit> = effects.filterIsInstance<CmsClosableBannerWidgetEffect.Analytics>()
        .flatMapLatest { effect ->
            when (effect) {
                is CmsClosableBannerWidgetEffect.Analytics.VisibleBannerChanged -> {
                    // bannerPlace is null on screens where screenSupportsBannerPlace returns
                    // false, such as CARD.
                    widgetAnalytics.bannerShown(
                        bannerId = effect.bannerId,
                        bannerPlace = if (screenSupportsBannerPlace()) {
                            screenContextProvider.current.bannerPlace()
                                .toAnalyticsName()
                        } else {
                            null
                        },
                        bannerName = effect.bannerName,
                        bannerNumber = 1,
                        isClosable = true,
                        bannerSource = bannerSource(),
                        typeId = typeId,
                    )
                    // Runs after bannerShown and may suspend until the state flow emits.
                    reportSubscriptionEntryShown(states)
                }

                is CmsClosableBannerWidgetEffect.Analytics.BannerPressed -> {
                    widgetAnalytics.bannerPressed(
                        bannerId = effect.bannerId,
                        bannerPlace = if (screenSupportsBannerPlace()) {
                            // On a MAIN_UNSPECIFIED_CLOSABLE screen the place sent is the banner's
                            // own name rather than the place's analytics name, so two banners on
                            // that screen report different places.
                            if (screenContextProvider.current.bannerPlace() ==
                                BannerPlace.MAIN_UNSPECIFIED_CLOSABLE
                            ) {
                                effect.name
                            } else {
                                screenContextProvider.current.bannerPlace()
                                    .toAnalyticsName()
                            }
                        } else {
                            null
                        },
                        bannerName = effect.name,
                        bannerNumber = 1,
                        isClosable = true,
                        bannerSource = bannerSource(),
                        typeId = typeId,
                    )
                }

                is CmsClosableBannerWidgetEffect.Analytics.BannerClosed -> {
                    widgetAnalytics.bannerClosed(
                        bannerId = effect.bannerId,
                        bannerPlace = if (screenSupportsBannerPlace()) {
                            // Same place rule as for presses, using bannerName from the close
                            // effect.
                            if (screenContextProvider.current.bannerPlace() ==
                                BannerPlace.MAIN_UNSPECIFIED_CLOSABLE
                            ) {
                                effect.bannerName
                            } else {
                                screenContextProvider.current.bannerPlace()
                                    .toAnalyticsName()
                            }
                        } else {
                            null
                        },
                        bannerName = effect.bannerName,
                        reason = effect.reason?.name.orEmpty(),
                    )
                }
            }
            // The inner flow emits no items, so collectors of the result receive nothing; the
            // reporting happens above.
            emptyFlow<Unit>()
        }

    /**
     * An explicit source in the screen params wins; otherwise the screen type decides, e.g.
     * CATEGORIES_V2 gives CATALOG_2, and any type not listed falls back to MAIN_PAGE.
     */
    private fun bannerSource(): BannerSourceAnalytics {
        val screen = screenContextProvider.current
        // The safe cast means a value of another type under this key is ignored and the
        // screen-type mapping is used.
        return (screen.params["bannerSourceAnalytics"] as? BannerSourceAnalytics)
            ?: when (screen.screenType) {
                CmsScreenType.MAIN_V1,
                CmsScreenType.MAIN_V2,
                CmsScreenType.OTHER,
                -> BannerSourceAnalytics.MAIN_PAGE

                CmsScreenType.CART -> BannerSourceAnalytics.CART
                CmsScreenType.CATEGORIES_V1 -> BannerSourceAnalytics.CATALOG_1
                CmsScreenType.CATEGORIES_V2 -> BannerSourceAnalytics.CATALOG_2
                CmsScreenType.PRODUCT_LIST -> BannerSourceAnalytics.LISTING
                CmsScreenType.PRODUCT_LIST_MULTIPLE,
                CmsScreenType.SEARCH,
                -> BannerSourceAnalytics.SEARCH
                CmsScreenType.START -> BannerSourceAnalytics.START_PAGE
                CmsScreenType.ORDER_HISTORY -> BannerSourceAnalytics.ORDER_HISTORY
                CmsScreenType.STREAM -> BannerSourceAnalytics.COMBO_DETAILS
                CmsScreenType.CARD -> BannerSourceAnalytics.CARD1
                CmsScreenType.FULLSCREEN_BARCODE -> BannerSourceAnalytics.LOYALTY_CARD
                CmsScreenType.LENTA_BAR -> BannerSourceAnalytics.LENTA_BAR
                CmsScreenType.ZOO_V1 -> BannerSourceAnalytics.ZOO
                CmsScreenType.PROMOACTION -> BannerSourceAnalytics.PROMOACTION
                else -> BannerSourceAnalytics.MAIN_PAGE
            }
    }

    /**
     * Only CARD and FULLSCREEN_BARCODE screens leave the place out; every other type reports it.
     */
    private fun screenSupportsBannerPlace(): Boolean {
        return when (screenContextProvider.current.screenType) {
            CmsScreenType.CARD,
            CmsScreenType.FULLSCREEN_BARCODE,
            -> false

            else -> true
        }
    }

    /**
     * Returns without reporting if there is no subscription analytics, no screen id, an unlisted
     * screen id or no loaded content.
     */
    private suspend fun reportSubscriptionEntryShown(
        states: Flow<CmsClosableBannerWidgetState>,
    ) {
        val entryAnalytics = subscriptionEntryAnalytics ?: return
        val screenId = screenContextProvider.current.screenId ?: return
        // Only these CMS screens host subscription entries
        val source = when (screenId) {
            "2decfa56-3d83-47a0-b958-f0d9af42e1d1" -> SubscriptionEntrySource.PROFILE
            "f42dfcab-105e-4e3a-817e-ec2d31817395" -> SubscriptionEntrySource.ORDER_HISTORY
            "3e72563b-6de2-47f8-9ec2-741968bc9dce" -> SubscriptionEntrySource.START
            "7a8ae7a5-9f63-4216-ac9c-73edd93c84c5" -> SubscriptionEntrySource.CATEGORIES
            else -> return
        }
        // Takes a single state and stops collecting; it suspends until the first emission if none
        // has arrived yet.
        val state = states.first()
        // A phase without content, for example while loading, ends the report here.
        val content = state.base.phase.getContentOrNull() ?: return
        // A missing banner or deeplink gives an empty link rather than skipping the report.
        val deeplink = content.bannerState.banner?.deepLink.orEmpty()
        // If no guid can be extracted from the link, an empty guid is sent.
        val guid = SubscriptionEntryLink.extractContentGuid(deeplink).orEmpty()
        // The screen id is sent as placeId, and isAuthorized is evaluated now, at report time, not
        // when the middleware was built.
        entryAnalytics.entryShown(
            source = source,
            contentGuid = guid,
            placeId = screenId,
            relationId = content.relationId.toString(),
            typeId = typeId,
            auth = isAuthorized(),
            link = deeplink,
        )
    }
}
