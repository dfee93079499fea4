/*
 * Loads the club discovery page's constructor layout and turns it into per-widget effects for the
 * goods carousel, category tiles and banners. Each qualifying trigger effect records a view in
 * analytics and starts one repository request, cancelling any request still running from an
 * earlier trigger. A successful response yields three effects in a fixed order, each either
 * carrying preloaded data, asking for a fetch by relation id, or reporting the widget absent.
 * Goods data also passes through the injected enrichers before being emitted.
 */
package com.lansatec.clubs.appdiscovery.mvi.middleware.widgets

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.analytics.AppDiscoveryClubAnalytics
import com.torletor.platform.cms.constructor.entity.CmsConstructorData
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository
import com.torletor.platform.listing.android.mvi.middleware.singlewidget.SingleWidgetEnricher
import com.torletor.platform.listing.android.mvi.middleware.singlewidget.SingleWidgetEnrichmentResult
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Acts as a middleware function: receives the effect stream and the state stream and returns the
 * effects it produces.
 */
internal class GetWidgetsDataMiddleware(
    private val cmsConstructorRepository: CmsConstructorRepository,
    private val analytics: AppDiscoveryClubAnalytics,
    private val singleWidgetEnrichers: Set<@JvmSuppressWildcards SingleWidgetEnricher>
) : (Flow<AppDiscoveryClubEffect>, Flow<*>) -> Flow<AppDiscoveryClubEffect> {

    override fun invoke(
        effects: Flow<AppDiscoveryClubEffect>,
        state: Flow<*>
    ): Flow<AppDiscoveryClubEffect> {
        // Only a full load or a delivery type change triggers work; every other effect is dropped
        // here and produces no output.
        return effects.filter {
            it is AppDiscoveryClubEffect.Widgets.Common.GetAll ||
                it is AppDiscoveryClubEffect.Widgets.Common.UpdateWhenDeliveryTypeChanges
        }.transformLatest { effect ->
            analytics.viewClubDiscovery()
            // Because of transformLatest, a new trigger cancels the in-flight request and its
            // pending emissions, so only the latest trigger's results reach the stream, while
            // analytics still fires once per trigger.
            emitAll(
                flow {
                    when (
                        val result = cmsConstructorRepository.getCmsConstructorWidgets(
                            PLACEMENT,
                            PLATFORM,
                            null
                        )
                    ) {
                        is NetworkResult.Success -> {
                            val value = result.data
                            // On success exactly three effects are emitted, in this order: goods
                            // carousel, then category tiles, then banners.
                            emit(processGoods(value))
                            // For the first LINKS item, a preload with the same relationId that is
                            // a Links widget gives Fetched; a missing preload, or one of another
                            // widget type, gives FetchById; no LINKS item at all gives NotFound.
                            emit(
                                value.items.firstOrNull { it.type == WidgetType.LINKS }
                                    ?.let { item ->
                                        (
                                            value.preloads.firstOrNull { preloadItem ->
                                                preloadItem.relationId == item.relationId
                                            } as? CmsConstructorWidget.Links
                                            )
                                            ?.let {
                                                AppDiscoveryClubEffect.Widgets.CategoryTiles.Fetched(
                                                    it
                                                )
                                            }
                                            ?: AppDiscoveryClubEffect.Widgets.CategoryTiles.FetchById(
                                                relationId = item.relationId
                                            )
                                    }
                                    ?: AppDiscoveryClubEffect.Widgets.CategoryTiles.NotFound
                            )
                            // Same three-way choice as for category tiles, using the first BANNERS
                            // item and a Banners preload.
                            emit(
                                value.items.firstOrNull { it.type == WidgetType.BANNERS }
                                    ?.let { item ->
                                        (
                                            value.preloads.firstOrNull { preloadItem ->
                                                preloadItem.relationId == item.relationId
                                            } as? CmsConstructorWidget.Banners
                                            )
                                            ?.let {
                                                AppDiscoveryClubEffect.Widgets.Banners.Fetched(
                                                    it
                                                )
                                            }
                                            ?: AppDiscoveryClubEffect.Widgets.Banners.FetchById(
                                                relationId = item.relationId
                                            )
                                    }
                                    ?: AppDiscoveryClubEffect.Widgets.Banners.NotFound
                            )
                        }

                        is NetworkResult.Error -> {
                            // A failed request emits only this single effect, with no per-widget
                            // NotFound or FetchById effects.
                            emit(
                                AppDiscoveryClubEffect.Widgets.Common.AllFailed(
                                    error = result.error
                                )
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Picks the first GOODS item and returns NotFound, FetchById, or the enrichment outcome mapped
     * to a carousel effect.
     */
    private suspend fun processGoods(
        constructorData: CmsConstructorData
    ): AppDiscoveryClubEffect {
        val item = constructorData.items.firstOrNull {
            it.type == WidgetType.GOODS
        } ?: return AppDiscoveryClubEffect.Widgets.NewProductsCarousel.NotFound

        val goods = constructorData.preloads.firstOrNull { preloadItem ->
            preloadItem.relationId == item.relationId
        } as? CmsConstructorWidget.Goods

        // Null covers both a missing preload and a preload whose type is not Goods, and in either
        // case the widget is requested again by its relation id.
        if (goods == null) {
            return AppDiscoveryClubEffect.Widgets.NewProductsCarousel.FetchById(
                relationId = item.relationId
            )
        }

        // Replace emits the enriched widget, NotApplicable emits the preloaded goods unchanged,
        // and Failed emits FailedById with no widget.
        return when (val singleWidgetEnrichmentResult = runGoodsEnrichers(goods = goods)) {
            is SingleWidgetEnrichmentResult.Replace -> {
                AppDiscoveryClubEffect.Widgets.NewProductsCarousel.Fetched(
                    widget = singleWidgetEnrichmentResult.widget
                )
            }

            SingleWidgetEnrichmentResult.NotApplicable -> {
                AppDiscoveryClubEffect.Widgets.NewProductsCarousel.Fetched(
                    widget = goods
                )
            }

            SingleWidgetEnrichmentResult.Failed -> {
                AppDiscoveryClubEffect.Widgets.NewProductsCarousel.FailedById
            }
        }
    }

    private suspend fun runGoodsEnrichers(
        goods: CmsConstructorWidget.Goods
    ): SingleWidgetEnrichmentResult {
        // Stops at the first Replace or Failed result, so later enrichers are not called once one
        // has decided.
        singleWidgetEnrichers.forEach { enricher ->
            when (val result = enricher.enrich(widget = goods)) {
                is SingleWidgetEnrichmentResult.Replace -> return result
                SingleWidgetEnrichmentResult.Failed -> return result
                SingleWidgetEnrichmentResult.NotApplicable -> Unit
            }
        }
        // Reached when every enricher reports NotApplicable or the set is empty, which leaves the
        // preloaded goods unchanged.
        return SingleWidgetEnrichmentResult.NotApplicable
    }

    private companion object {
        /**
         * Fixed values passed as the first two arguments of every widget request.
         */
        const val PLACEMENT = 9
        const val PLATFORM = 3
    }
}
