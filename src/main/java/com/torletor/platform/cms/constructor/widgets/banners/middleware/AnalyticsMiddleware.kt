/*
 * Turns the banners widget's analytics effects into CmsBannerAnalytics calls. invoke keeps only
 * Analytics effects and reports each press or visible-banner change with isClosable false and the
 * fixed typeId, then maps it to an empty flow. The banner source is resolved per event from the
 * current screen context, and an explicit screen parameter takes priority over a lookup by screen
 * type ordinal.
 */
package com.torletor.platform.cms.constructor.widgets.banners.middleware

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.widgets.banners.CmsBannersWidgetEffect
import com.torletor.platform.cms.constructor.widgets.banners.CmsBannersWidgetState
import com.torletor.platform.cms.constructor.widgets.banners.analytics.CmsBannerAnalytics
import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class AnalyticsMiddleware(
    private val widgetAnalytics: CmsBannerAnalytics,
    private val screenContextProvider: CmsScreenContextProvider,
) : (Flow<CmsBannersWidgetEffect>, Flow<CmsBannersWidgetState>) -> Flow<CmsBannersWidgetEffect> {

    /**
     * Sent unchanged as typeId with every press and show event.
     */
    private val typeId = 2

    /**
     * Источник баннера: явно переданный в параметрах экрана, иначе выводится
     * из порядкового номера типа экрана.
     */
    private fun getBannerSource(): BannerSourceAnalytics {
        // Read on each call, so every event uses the screen context that is current when it is
        // handled.
        val screenContext = screenContextProvider.current

        // A params value that is missing or is not a BannerSourceAnalytics falls through to the
        // ordinal lookup.
        return screenContext.params["bannerSourceAnalytics"] as? BannerSourceAnalytics
            ?: when (screenContext.screenType.ordinal) {
                0 -> BannerSourceAnalytics.MAIN_PAGE
                1 -> BannerSourceAnalytics.PROMOACTION
                2 -> BannerSourceAnalytics.MAIN_PAGE
                3 -> BannerSourceAnalytics.CART
                4 -> BannerSourceAnalytics.CATALOG_1
                5 -> BannerSourceAnalytics.CATALOG_2
                6 -> BannerSourceAnalytics.LISTING
                7,
                8,
                -> BannerSourceAnalytics.SEARCH

                9 -> BannerSourceAnalytics.START_PAGE
                10 -> BannerSourceAnalytics.ORDER_HISTORY
                11 -> BannerSourceAnalytics.COMBO_DETAILS
                12 -> BannerSourceAnalytics.CARD1
                13 -> BannerSourceAnalytics.LOYALTY_CARD
                14 -> BannerSourceAnalytics.LENTA_BAR
                15 -> BannerSourceAnalytics.ZOO
                16 -> BannerSourceAnalytics.MAIN_PAGE
                else -> throw NoWhenBranchMatchedException()
            }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<CmsBannersWidgetEffect>,
        state: Flow<CmsBannersWidgetState>,
    ): Flow<CmsBannersWidgetEffect> {
        return effects
            .filterIsInstance<CmsBannersWidgetEffect.Analytics>()
            .flatMapLatest { effect ->
                when (effect) {
                    is CmsBannersWidgetEffect.Analytics.BannerPressed ->
                        widgetAnalytics.bannerPressed(
                            bannerId = effect.bannerId,
                            bannerPlace = effect.carouselName,
                            bannerName = effect.name,
                            bannerNumber = effect.position + 1,
                            isClosable = false,
                            bannerSource = getBannerSource(),
                            typeId = typeId,
                        )

                    is CmsBannersWidgetEffect.Analytics.VisibleBannerChanged ->
                        widgetAnalytics.bannerShown(
                            bannerId = effect.bannerId,
                            bannerPlace = effect.carouselName,
                            bannerName = effect.bannerName,
                            bannerNumber = effect.bannerNumber,
                            isClosable = false,
                            bannerSource = getBannerSource(),
                            typeId = typeId,
                        )
                }
                // The reporting is a side effect, and returning an empty flow means this
                // middleware never emits effects downstream.
                emptyFlow()
            }
    }
}
