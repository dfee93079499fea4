/*
 * Turns the promocode widget's open-link effects into router navigation. As a function of the
 * action flow and the widget state flow, it keeps only OpenLink effects and reads one state value
 * for each. It then maps the current screen type to a marketing place and a goods-action place.
 * The link, widget name and widget id go to handleCmsDeeplink, and Router.navigate receives the
 * resulting command. The filtered stream is returned through emptyFlatMap, so navigation is a side
 * effect of collecting it.
 */
package com.torletor.platform.cms.constructor.widgets.promocode.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.navigation.CmsDeeplinkPlaces
import com.torletor.platform.cms.constructor.navigation.handleCmsDeeplink
import com.torletor.platform.cms.constructor.widgets.promocode.CmsPromocodeWidgetEffect
import com.torletor.platform.cms.constructor.widgets.promocode.CmsPromocodeWidgetState
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.navigation.Router
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/** Обработка навигации по ссылке Deeplink или URL */
internal class NavigationMiddleware(
    private val router: Router,
    private val screenContextProvider: CmsScreenContextProvider,
    private val togglesRepository: TogglesRepository
) : (Flow<Any>, Flow<CmsPromocodeWidgetState>) -> Flow<Any> {

    /**
     * The returned flow is cold, so nothing is filtered or navigated until a caller collects it;
     * actions other than OpenLink are dropped by the type filter.
     */
    override fun invoke(action: Flow<Any>, stateFlow: Flow<CmsPromocodeWidgetState>): Flow<Any> =
        action.filterIsInstance<CmsPromocodeWidgetEffect.Navigation.OpenLink>()
            .onEach { event ->
                val link = event.link
                // Takes a single state snapshot per effect; handling of this effect suspends until
                // stateFlow emits at least once.
                val state = stateFlow.first()
                // Links that are empty or whitespace-only cause no navigation, though the state
                // has already been read above.
                if (link.isNotBlank()) {
                    // When no content is available, widgetId and widgetName stay null and reach
                    // analytics as empty strings through orEmpty.
                    val content = state.base.phase.getContentOrNull()
                    // The relation id is sent as text, for example 42 becomes "42".
                    val widgetId = content?.relationId?.toString()
                    val widgetName = content?.widgetName
                    // The screen type is read at the moment the link is opened, so it reflects the
                    // screen currently shown.
                    val currentScreen = screenContextProvider.current.screenType
                    // Twelve screen types map one to one; any other screen type falls back to
                    // MAIN_PAGE.
                    val place = when (currentScreen) {
                        CmsScreenType.START_PAGE -> MarketingInstrumentPlace.START_PAGE
                        CmsScreenType.MAIN_PAGE -> MarketingInstrumentPlace.MAIN_PAGE
                        CmsScreenType.CATALOG_1 -> MarketingInstrumentPlace.CATALOG_1
                        CmsScreenType.CATALOG_2 -> MarketingInstrumentPlace.CATALOG_2
                        CmsScreenType.CART -> MarketingInstrumentPlace.CART
                        CmsScreenType.PROFILE -> MarketingInstrumentPlace.PROFILE
                        CmsScreenType.PROMOACTION -> MarketingInstrumentPlace.PROMOACTION
                        CmsScreenType.START_SEARCH -> MarketingInstrumentPlace.START_SEARCH
                        CmsScreenType.SEARCH -> MarketingInstrumentPlace.SEARCH
                        CmsScreenType.LISTING -> MarketingInstrumentPlace.LISTING
                        CmsScreenType.ORDER_HISTORY -> MarketingInstrumentPlace.ORDER_HISTORY
                        CmsScreenType.COMBO_DETAILS -> MarketingInstrumentPlace.COMBO_DETAILS
                        else -> MarketingInstrumentPlace.MAIN_PAGE
                    }

                    // Mirrors the mapping above for goods actions; a new screen type must be added
                    // to both whens or it lands on MAIN_PAGE in each.
                    val gbaPlace = when (currentScreen) {
                        CmsScreenType.START_PAGE -> GoodsActionPlace.START_PAGE
                        CmsScreenType.MAIN_PAGE -> GoodsActionPlace.MAIN_PAGE
                        CmsScreenType.CATALOG_1 -> GoodsActionPlace.CATALOG_1
                        CmsScreenType.CATALOG_2 -> GoodsActionPlace.CATALOG_2
                        CmsScreenType.CART -> GoodsActionPlace.CART
                        CmsScreenType.PROFILE -> GoodsActionPlace.PROFILE
                        CmsScreenType.PROMOACTION -> GoodsActionPlace.PROMOACTION
                        CmsScreenType.START_SEARCH -> GoodsActionPlace.START_SEARCH
                        CmsScreenType.SEARCH -> GoodsActionPlace.SEARCH
                        CmsScreenType.LISTING -> GoodsActionPlace.LISTING
                        CmsScreenType.ORDER_HISTORY -> GoodsActionPlace.ORDER_HISTORY
                        CmsScreenType.COMBO_DETAILS -> GoodsActionPlace.COMBO_DETAILS
                        else -> GoodsActionPlace.MAIN_PAGE
                    }
                    // No banner place is supplied for links coming from this widget.
                    val places = CmsDeeplinkPlaces(
                        marketingInstrumentPlace = place,
                        goodsActionPlace = gbaPlace,
                        bannerPlace = null,
                    )
                    // The command is built from the toggles repository, the link, the widget
                    // analytics name and id, and the promocode visit source.
                    router.navigate(
                        command = handleCmsDeeplink(
                            repository = togglesRepository,
                            deeplink = link,
                            analyticsName = widgetName.orEmpty(),
                            analyticsId = widgetId.orEmpty(),
                            source = PageVisitSource.EVENT_SOURCE_PROMOCODE,
                            places = places
                        )
                    )
                }
            }
            .emptyFlatMap()
}
