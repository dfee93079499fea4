/*
 * Turns the goods details screen's subscription analytics effects into calls on GoodsAnalytics. It
 * filters the effect flow down to Subscription.Analytics effects, and for each one takes a single
 * snapshot of the state flow. It then reports one event built from that snapshot, the screen
 * arguments and formatted price rows. flatMapLatest cancels the handling of an earlier effect if a
 * newer one arrives before the earlier one's state is read. The returned flow never emits a value,
 * so it exists only to be collected for these side effects.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.Goods
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Implements the middleware function type, so it is invoked with the effect and state flows; no
 * event is sent unless the returned flow is collected.
 */
internal class SubscriptionAnalyticsMiddleware(
    private val analytics: GoodsAnalytics,
    private val arguments: GoodsDetailsArguments,
    private val pricesStateMapper: PricesStateMapper,
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<*> {

    override fun invoke(
        actions: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>,
    ): Flow<*> {
        return actions
            .filterIsInstance<GoodsDetailsEffect.Subscription.Analytics>()
            .flatMapLatest { effect ->
                flow<Nothing> {
                    // first() suspends until states emits and then takes that one value, so later
                    // state changes do not affect this event; if states never emits, nothing is
                    // reported.
                    val state = states.first()
                    val selectedPickupStore = state.selectedPickupStore
                    val promo = state.subscriptionPromo
                    val goods = state.goods
                    // With no selected pickup store, storeId becomes an empty string; likewise a
                    // null promo leaves mode, experiment and group empty below.
                    val storeId = selectedPickupStore?.id.orEmpty()
                    when (effect) {
                        // Shown and pressed send identical fields and differ only in the analytics
                        // method called.
                        GoodsDetailsEffect.Subscription.Analytics.BannerShown ->
                            analytics.subscriptionWidgetShown(
                                mode = promo?.mode?.analyticsValue.orEmpty(),
                                storeId = storeId,
                                experiment = promo?.experiment.orEmpty(),
                                experimentGroup = promo?.group?.name.orEmpty(),
                                categoryId = arguments.categoryId.orEmpty(),
                                categoryName = arguments.category.orEmpty(),
                                subcategoryId = arguments.subcategoryId.orEmpty(),
                                subcategoryName = arguments.subcategory.orEmpty(),
                            )
                        GoodsDetailsEffect.Subscription.Analytics.BannerPressed ->
                            analytics.subscriptionWidgetPressed(
                                mode = promo?.mode?.analyticsValue.orEmpty(),
                                storeId = storeId,
                                experiment = promo?.experiment.orEmpty(),
                                experimentGroup = promo?.group?.name.orEmpty(),
                                categoryId = arguments.categoryId.orEmpty(),
                                categoryName = arguments.category.orEmpty(),
                                subcategoryId = arguments.subcategoryId.orEmpty(),
                                subcategoryName = arguments.subcategory.orEmpty(),
                            )
                        // Sends the goods id, a status string chosen by hasSubscription, four
                        // formatted prices (the subscription price, the lowest and highest default
                        // price, and the saving), then hasSubscription again as a boolean.
                        GoodsDetailsEffect.Subscription.Analytics.BottomSheetShown ->
                            analytics.infoAboutItemPriceShown(
                                state.goodsId,
                                when (state.hasSubscription) {
                                    true -> ANALYTICS_VALUE_YES
                                    false -> ANALYTICS_VALUE_NO
                                },
                                goods.prices.priceInfo.rows
                                    .getPrice(PriceType.SUBSCRIPTION),
                                goods.prices.priceInfo.rows
                                    .getPrice(PriceType.MIN_DEFAULT),
                                goods.prices.priceInfo.rows
                                    .getPrice(PriceType.MAX_DEFAULT),
                                goods.prices.priceInfo.rows
                                    .getPrice(PriceType.SAVING),
                                state.hasSubscription,
                            )
                        GoodsDetailsEffect.Subscription.Analytics.BottomSheetClosed ->
                            analytics.infoAboutItemPriceClosed()
                        // The subscription id comes from the promo's contentGuid and is empty when
                        // there is no promo.
                        GoodsDetailsEffect.Subscription.Analytics.SubscribePressed ->
                            analytics.infoAboutItemPriceConnectPressed(
                                materialNumber = state.goodsId,
                                subscriptionId = promo?.contentGuid.orEmpty(),
                            )
                    }
                }
            }
    }

    // Formats the selected price of the rows, or returns an empty string when there is none
    private fun List<Goods.PriceInfoRow>.getPrice(
        type: PriceType,
    ): String {
        // Roles are matched ignoring case, so "default" and "DEFAULT" both count; for example,
        // DEFAULT rows priced 120 and 95 give 95 for MIN_DEFAULT and 120 for MAX_DEFAULT, while
        // SUBSCRIPTION and SAVING use only the first matching row.
        return when (type) {
            PriceType.SUBSCRIPTION -> firstOrNull { it.role.equals("SUBSCRIPTION", ignoreCase = true) }
                ?.price
            PriceType.MIN_DEFAULT -> filter { it.role.equals("DEFAULT", ignoreCase = true) }
                .minByOrNull { it.price }?.price
            PriceType.MAX_DEFAULT -> filter { it.role.equals("DEFAULT", ignoreCase = true) }
                .maxByOrNull { it.price }?.price
            PriceType.SAVING -> firstOrNull { it.role.equals("SAVING", ignoreCase = true) }
                ?.price
        }?.let {
            // Reached only when a row matched; if the formatter's get() returns null,
            // requireNotNull throws, which ends the flow handling this effect.
            requireNotNull(pricesStateMapper.priceFormatter.get()).format(it)
        }.orEmpty()
    }

    /**
     * Chooses which row or rows getPrice looks up.
     */
    private enum class PriceType {
        SUBSCRIPTION,
        MIN_DEFAULT,
        MAX_DEFAULT,
        SAVING,
    }

    internal companion object {
        /**
         * Sent as the status in infoAboutItemPriceShown when the state has a subscription;
         * ANALYTICS_VALUE_NO is sent otherwise.
         */
        private const val ANALYTICS_VALUE_YES = "ok"
        private const val ANALYTICS_VALUE_NO = "connect_subscription"
    }
}
