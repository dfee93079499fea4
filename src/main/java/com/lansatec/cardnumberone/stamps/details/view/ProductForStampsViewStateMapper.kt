/*
 * Turns the stamps product screen state into a view state the screen can render. The invoke method
 * reads the selected tab and keeps only the promo items offered in that store format. It merges
 * synced stock and prices into each product. It then passes each product to the vertical preview
 * mapper, along with its local goods data, the spendable stamps and the shared cart cache. From
 * the same state it also builds the balance text, the expiry subtitle, the rules sheet, the
 * fullscreen error, two empty-state flags and the stamps bottom sheet. Its fields only hold
 * collaborators, so each call builds the view state from its input alone.
 */
package com.lansatec.cardnumberone.stamps.details.view

import android.content.Context
import com.lansatec.cardnumberone.error.CardOneErrorTextFormatter
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsState
import com.lansatec.cardnumberone.stamps.toViewState
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.CartCache
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.android.mapper.StampsBottomSheetViewStateMapper
import com.torletor.platform.helpers.parseToDateObjectWithoutTimezone
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import java.util.Calendar

/**
 * Used as a plain function from state to view state, so callers can pass it wherever a Function1
 * is expected.
 */
class ProductForStampsViewStateMapper(
    private val goodsToVerticalProductPreviewMapper: GoodsToVerticalProductPreviewMapper,
    private val stampsBottomSheetViewStateMapper: StampsBottomSheetViewStateMapper,
    private val cartCache: CartCache,
    private val context: Context,
    private val errorTextFormatter: CardOneErrorTextFormatter
) : Function1<ProductForStampsState, ProductForStampsViewState> {
    override fun invoke(state1: ProductForStampsState): ProductForStampsViewState {
        val state = state1.stampsPromoItems
        val selectedTabPos = state1.selectedTabPos
        val stampsData = state1.stampsData
        // With no stamps data the balance becomes 0, and the plural text further down is picked
        // for 0.
        val points = stampsData?.stamps?.points ?: 0
        val expiredDate = stampsData?.stamps?.expiredDate

        val tabs =
            persistentListOf(
                ProductForStampsViewState.TabsViewState.Tab(
                    position = 0,
                    title = R.string.stamps_hypermarket,
                    resId = R.drawable.lp_core_uikit_ic_hyper_chips
                ),
                ProductForStampsViewState.TabsViewState.Tab(
                    position = 1,
                    title = R.string.stamps_supermarket,
                    resId = R.drawable.lp_core_uikit_ic_super_chips
                )
            )
        // The tab list is fixed at two entries, and selectedTabPos is passed through without
        // checking it against them.
        val tabsViewState = ProductForStampsViewState.TabsViewState(
            selectedTabPos = selectedTabPos,
            tabs = tabs
        )

        // Position 0 means hypermarket and every other value means supermarket, so a position of 1
        // or 5 both filter on availableInSuper.
        val carousels = state.filter { item ->
            if (selectedTabPos == 0) {
                item.availableInHyper
            } else {
                item.availableInSuper
            }
        }
            .map { item ->
                val itemState =
                    if (selectedTabPos == 0) {
                        item.hyperItemsState
                    } else {
                        item.superItemsState
                    }
                ProductForStampsViewState.CarouselWithBannerViewState(
                    carouselId = itemState.carouselId,
                    carouselDisplayName = this.context.getString(R.string.stamps_product_for_stock),
                    carouselName = item.carouselName,
                    products = itemState.items
                        ?.map { animation ->
                            val response = itemState.updatedSyncedGoods
                            // When no synced entry matches the product id, the product is kept
                            // exactly as it was.
                            val productResponse =
                                response?.firstOrNull { it.id == animation.goods.id }
                            // Synced goods supply stock and prices; the original unmodified cost is kept
                            val actualGoods = productResponse?.let { productResponse ->
                                val goods = animation.goods
                                // The first non-null of the old costUnmodified or the old cost is
                                // kept. For example, with an old cost of 100, no costUnmodified
                                // and a synced cost of 80, the new prices hold cost 80 and
                                // costUnmodified 100.
                                val newPrices = productResponse.prices
                                    .copy(costUnmodified = goods.prices.costUnmodified ?: goods.prices.cost)
                                    .withSubscriptionFieldsFrom(animation.goods.prices)
                                animation.copy(
                                    goods = animation.goods.copy(
                                        inDepoCount = productResponse.inDepoCount,
                                        prices = newPrices
                                    ),
                                )
                            } ?: animation
                            // getValue throws if localGoods has no entry for this product id, so
                            // every listed item needs a matching local entry.
                            actualGoods to (itemState.localGoods.getValue(animation.goods.id))
                        }
                        ?.toImmutableList()
                        ?.map { (animation, localGoods) ->
                            goodsToVerticalProductPreviewMapper.map(
                                animation.goods,
                                animation.favoritesAnimationRequired,
                                localGoods,
                                state1.availableToSpendStamps,
                                false,
                                true,
                                null,
                                cartCache,
                                false,
                                state1.isAdult,
                            )
                        }
                        .orEmpty()
                        .toImmutableList(),
                    bannerImage = item.bannerImage
                )
            }
            .toImmutableList()

        // all returns true on an empty list, so the plug also shows when no carousel passes the
        // tab filter.
        val showEmptyPlug = carousels.all {
            it.products.isEmpty() && it.bannerImage == null
        }
        // Checked on the unfiltered list, so this flag is set only when there are no promo items
        // for either format.
        val showEmptyState = state.isEmpty()
        // The rules list falls back to an empty list when stamps data is missing, so the sheet can
        // open with a header and no rules.
        val rulesBs = if (state1.showRulesBottomSheet) {
            ProductForStampsViewState.RulesBottomSheetViewState(
                header = this.context.getString(R.string.stamps_how_to_buy_goods),
                rules =
                    (stampsData?.rules ?: emptyList()).toImmutableList()
            )
        } else {
            null
        }

        val state2 = state1.error
        // A fullscreen error exists only while an error is set, and it also carries the current
        // loading flag.
        val fullscreenError = state2?.let {
            FullScreenErrorViewState(
                isLoading = state1.isLoading,
                errorTitle = errorTextFormatter.getFullscreenErrorTitle(state2),
                errorSubTitle = errorTextFormatter.getFullscreenErrorSubtitle(state2)
            )
        }

        // Collects raw items from both formats, whatever the selected tab, and without the synced
        // stock and price merge done for the carousels.
        val allGoods = state.flatMap { it.superItemsState.items.orEmpty() + it.hyperItemsState.items.orEmpty() }


        val stampsBottomSheetViewState = stampsBottomSheetViewStateMapper.map(goodsWithAnimation = allGoods, state = state1.stampsBottomSheetState, bottomSheetVisibilityState = state1.stampsBottomSheetVisibilityState.toViewState())

        return ProductForStampsViewState(
            isLoading = state1.isLoading,
            fullScreenError = fullscreenError,
            stampsBalanceText = "$points ${context.resources.getQuantityString(R.plurals.lp_cardnumberone_stamps, points)}",
            stampsSubtitle = if (expiredDate != null && !expiredDate.isBlank()) {
                val calendar = Calendar.getInstance()
                calendar.time = parseToDateObjectWithoutTimezone(expiredDate)
                this.context.resources.getString(
                    R.string.stamps_active_subtitle,
                    calendar[Calendar.DAY_OF_MONTH].toString(),
                    this.context.resources.getStringArray(R.array.achievements_months_birth_cased).getOrNull(
                        calendar[Calendar.MONTH] + 1
                    ).orEmpty(),
                    calendar[Calendar.YEAR].toString()
                )
            } else {
                ""
            },
            isStampsVisible = state1.isAuthorized,
            stampsCourse = this.context.getString(
                R.string.stamps_stocks_price,
                stampsData?.stampsCourse?.allMarket ?: 0
            ),
            rulesButtonVisible = (stampsData?.rules ?: emptyList()).isNotEmpty(),
            rulesCellTitle = this.context.getString(R.string.stamps_how_to_buy_goods),
            isAuthorized = state1.isAuthorized,
            isAdult = state1.isAdult,
            deliveryType = state1.deliveryType,
            stampsBottomSheetViewState = stampsBottomSheetViewState,
            rulesBottomSheetViewState = rulesBs,
            tabsViewState = tabsViewState,
            isNoStocksContent = showEmptyState,
            noStocksText =
            if (selectedTabPos == 0) {
                this.context.getString(R.string.stamps_empty_hyper_description)
            } else {
                this.context.getString(R.string.stamps_empty_super_description)
            },
            isNoTabContent = showEmptyPlug,
            carouselWithBannerViewStates = carousels
        )
    }
}
