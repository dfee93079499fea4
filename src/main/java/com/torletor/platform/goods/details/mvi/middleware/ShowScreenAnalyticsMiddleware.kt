/*
 * Turns each ScreenShown effect into one product-page view event and emits nothing back into the
 * stream. For every such effect it takes the first value of the state flow, combines it with the
 * screen's GoodsDetailsArguments and calls GoodsAnalytics. Goods with isFd get a short
 * fdViewProductPage event; all other goods get the full viewProductPage event. Both events pick
 * their page source by the same precedence. The state flow must yield a GoodsDetailsState first,
 * because the cast that follows state.first() throws otherwise.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.featuresAnalytics
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Implemented as a plain function from the actions and state flows to an output flow, so it can be
 * composed like any other middleware of this screen.
 */
internal class ShowScreenAnalyticsMiddleware(
    private val arguments: GoodsDetailsArguments,
    private val goodsAnalytics: GoodsAnalytics,
    private val togglesRepository: TogglesRepository
) : (Flow<*>, Flow<*>) -> Flow<*> {
    /**
     * With flatMapLatest, a second ScreenShown that arrives while the first is still suspended in
     * state.first() cancels that first block. The earlier screen view is then never reported, and
     * only the latest one is sent.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<*>,
        state: Flow<*>
    ): Flow<*> =
        actions
            .filterIsInstance<GoodsDetailsEffect.ScreenShown>()
            .flatMapLatest { action ->
                (state.first()
                    as GoodsDetailsState)
                    .let {
                        // Inside this scope, bare names such as categoryId or bannerId resolve to
                        // arguments, while `it` is the state snapshot.
                        with(arguments) {
                            val productPageSource = productPageSource
                            val marketingInstrumentPlace = marketingInstrumentPlace
                            // The isFd branch sends only identity, price, source, category and
                            // search fields. Rating, banner, combo and widget data are not
                            // reported for these goods.
                            if (it.goods.isFd) {
                                goodsAnalytics.fdViewProductPage(
                                    goodsId = it.goodsId,
                                    goodsName = it.goods.name,
                                    priceOld = it.goods.prices.costRegular.takeIf { price ->
                                        price != it.goods.prices.cost
                                    },
                                    priceNew = it.goods.prices.cost,
                                    productPageSource = marketingInstrumentPlace?.let {
                                        // Source precedence: a non-null marketingInstrumentPlace
                                        // wins and gives PROMOACTION. Otherwise a non-null
                                        // milticardId gives MULTICARD. Otherwise the argument's
                                        // productPageSource is used. For example, a null place
                                        // with milticardId set yields MULTICARD.
                                        ProductPageSource.PROMOACTION
                                    }
                                        ?: action.milticardId?.let { ProductPageSource.MULTICARD }
                                        ?: productPageSource,
                                    categoryId = categoryId,
                                    subcategoryId = subcategoryId,
                                    searchRequest = searchRequest,
                                )
                            } else {
                                // In this full event, a non-null marketingInstrumentPlace also
                                // sets source to "catalog", sends actionPlace as null and is
                                // passed as marketingInstrument. When it is null, source is null
                                // and actionPlace comes from the arguments.
                                goodsAnalytics.viewProductPage(
                                    goodsId = it.goodsId,
                                    category = category,
                                    categoryId = categoryId,
                                    subcategory = subcategory,
                                    subcategoryId = subcategoryId,
                                    productPageSource = marketingInstrumentPlace?.let {
                                        // This must follow the same precedence as the isFd branch,
                                        // so that both events agree on the source for the same
                                        // navigation.
                                        ProductPageSource.PROMOACTION
                                    }
                                        ?: action.milticardId?.let { ProductPageSource.MULTICARD }
                                        ?: productPageSource,
                                    carouselName = carouselName,
                                    name = it.goods.name,
                                    price = it.goods.prices.cost,
                                    priceRegular = it.goods.prices.costRegular
                                        .takeIf { price -> price != it.goods.prices.cost },
                                    rate = it.goods.rating?.rate,
                                    sourcePosition = sourcePosition,
                                    votesCount = it.goods.rating?.votes,
                                    bannerId = bannerId,
                                    bannerName = bannerName,
                                    bannerNumber = bannerNumber,
                                    bannerPlace = bannerPlace,
                                    promoActionId = actionId,
                                    promoActionName = actionName,
                                    hasStamps = hasStamps,
                                    imageLabelText = it.goods.imageLabelText,
                                    recommendationListId = recommendationListId,
                                    mainSku = mainSku,
                                    boughtEarlier = isBoughtEarlier(it.goods),
                                    listingName = listingName,
                                    carouselId = carouselId,
                                    multicardId = action.milticardId,
                                    features = featuresAnalytics(it.goods, isPinned),
                                    source = marketingInstrumentPlace?.let { "catalog" },
                                    recommendationId = recommendationId,
                                    pageVisitSource = pageVisitSource,
                                    actionPlace = if (marketingInstrumentPlace == null) actionPlace else null,
                                    marketingInstrument = marketingInstrumentPlace,
                                    waterfallSku = waterfallGoodsId,
                                    waterfallSkuName = waterfallGoodsName,
                                    comboCollectionId = goodsCollectionId,
                                    comboId = comboId,
                                    comboName = comboName,
                                    widgetId = widgetId,
                                    widgetName = widgetName,
                                    searchRequest = searchRequest,
                                    showFreeDelivery = if (togglesRepository.showFreeDeliveryPrice()) {
                                        // The toggle is read on every screen show, so a change in
                                        // it takes effect at the next ScreenShown.
                                        it.showFreeDelivery
                                    } else {
                                        // Sent as null when the toggle is off, so the field is
                                        // left out rather than reported as false.
                                        null
                                    },
                                )
                            }
                        }
                    }
                // Only reports analytics, emits nothing downstream
                emptyFlow<Nothing>()
            }
}
