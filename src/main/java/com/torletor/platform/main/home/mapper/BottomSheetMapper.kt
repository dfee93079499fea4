/*
 * Maps the home screen state to the view state of its bottom sheet, choosing one variant from the
 * current bottom sheet mode. Callers invoke an instance as a function on each state. Texts come
 * from string resources and flags from the toggles repository. The review and recent-order
 * variants mix mode data with user, order and review data from the same state.
 */
package com.torletor.platform.main.home.mapper

import android.content.Context

import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.main.android.mappers.BottomSheetMapperData
import com.torletor.platform.main.android.mappers.RecentOrdersChoiceBottomSheetViewStateMapper
import com.torletor.platform.main.android.viewstate.ReviewItemsBottomSheetData
import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.main.home.mvi.states.BottomSheetMode
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.receivemethod.zoneshops.ZonesShopsUiResolver
import com.torletor.platform.toggle.TogglesRepository

import kotlinx.collections.immutable.toImmutableList

import com.icemobile.lenta.prod.R

/**
 * Implementing the function type lets the mapper be passed and called wherever a (HomeState) ->
 * BottomSheetViewState mapping is expected.
 */
internal class BottomSheetMapper(
    private val context: Context,
    private val recentOrdersChoiceBottomSheetViewStateMapper: RecentOrdersChoiceBottomSheetViewStateMapper,
    private val togglesRepository: TogglesRepository,
) : (HomeState) -> HomeViewState.BottomSheetViewState {

    /**
     * Built once from the same context and reused for every review item's price.
     */
    private val pricesStateMapper = PricesStateMapper(context)
    /**
     * Built from the same toggles repository and used only to find the cart-change button text.
     */
    private val zonesShopsUiResolver = ZonesShopsUiResolver(togglesRepository)

    /**
     * with(state) lets the branches read ratingStarsData, reviewableItems, userState and the rest
     * straight from the state.
     */
    override fun invoke(state: HomeState): HomeViewState.BottomSheetViewState = with(state) {
        // Binding the mode to a local val allows smart casts in the is-branches. The skeleton
        // branch builds the same review sheet with isLoading set and no items passed, so a loading
        // layout can show before the items arrive.
        when (val bottomSheetMode = bottomSheetMode) {

            is BottomSheetMode.ReviewItemsSkeleton ->
                HomeViewState.BottomSheetViewState.ReviewItems(
                    title = context.getString(R.string.lp_core_main_android_rate_products_bottom_sheet_title),
                    data = ReviewItemsBottomSheetData(
                        title = context.getString(R.string.lp_core_main_android_rate_products_bottom_sheet_title),
                        isLoading = true,
                        source = bottomSheetMode.source,
                        ratingStarsData = ratingStarsData,
                    ),
                    isNewPriceDesign = togglesRepository.isNewPriceDesignEnabled(),
                )

            is BottomSheetMode.ReviewItems ->
                HomeViewState.BottomSheetViewState.ReviewItems(
                    title = context.getString(R.string.lp_core_main_android_rate_products_bottom_sheet_title),
                    data = ReviewItemsBottomSheetData(
                        title = context.getString(R.string.lp_core_main_android_rate_products_bottom_sheet_title),
                        reviewItems = reviewableItems.map {
                            // Pairs each reviewable good with its price view state, without net
                            // weight and keeping the good's name, in the order of reviewableItems.
                            it to pricesStateMapper.mapSingleGoodPriceViewState(
                                goods = it,
                                useNetWeight = false,
                                replaceName = false,
                            )
                        },
                        source = bottomSheetMode.source,
                        ratingStarsData = ratingStarsData,
                    ),
                    isNewPriceDesign = togglesRepository.isNewPriceDesignEnabled(),
                )

            // Collects user, order, goal and delivery data for the recent orders mapper, then
            // wraps the result under the title it produced. isAuthorized is true only when the
            // flag is exactly true, so null counts as not authorized.
            BottomSheetMode.RecentOrderChoice ->
                recentOrdersChoiceBottomSheetViewStateMapper(
                    data = BottomSheetMapperData(
                        user = userState.user,
                        recentOrdersStatuses = ordersState.recentOrdersStatuses.toImmutableList(),
                        availableGoalState = availableGoalState,
                        expNewPromoState = experiments.expNewPromoState,
                        reviewableItems = reviewableItems,
                        userOrderStatisticsData = ordersState.userOrderStatisticsData,
                        isAuthorized = userState.isAuthorized == true,
                        deliveryType = receiveMethodsState.deliveryType,
                        isGoalsFeatureEnabled = togglesRepository.expGoalsEmailPush(),
                    ),
                ).let { HomeViewState.BottomSheetViewState.RecentOrdersChoice(it.title, it) }

            is BottomSheetMode.InfoModal ->
                bottomSheetMode.let { mode ->
                    HomeViewState.BottomSheetViewState.InfoModal(
                        hasTitleOrMessage = mode.title != null || mode.message != null,
                        title = mode.title.orEmpty(),
                        message = mode.message.orEmpty(),
                    )
                }

            // In the info modal above, hasTitleOrMessage is true when either text is non-null, and
            // null texts become empty strings. For example, title null and message "Hi" give true,
            // "" and "Hi".
            BottomSheetMode.MissionsChoice ->
                HomeViewState.BottomSheetViewState.MissionsChoice(
                    title = context.getString(R.string.lp_main_missions_title)
                )

            is BottomSheetMode.CartChange ->
                HomeViewState.BottomSheetViewState.CartChange(
                    title = context.getString(R.string.lp_core_receive_method_bottom_sheet_cart_change_title),
                    changeCartData = HomeViewState.ChangeCartBottomSheetViewState(
                        checked = bottomSheetMode.checked,
                        isLoadingData = bottomSheetMode.isLoadingData,
                        marketType = bottomSheetMode.marketType,
                        selectedType = bottomSheetMode.selectedType,
                        displayedButtonText = when (bottomSheetMode.selectedType) {
                            "pickup", "shop" -> bottomSheetMode.marketType?.let { zonesShopsUiResolver.resolveShop(it.value)?.buttonText }
                            else -> zonesShopsUiResolver.resolveZone(bottomSheetMode.selectedType)?.buttonText
                        },
                    ),
                )

            // In the cart-change branch above, "pickup" and "shop" get their button text from
            // resolveShop using the market type's value. Any other type is passed to resolveZone.
            // The text is null when there is no market type or no match.
            null -> HomeViewState.BottomSheetViewState.Empty
        }
    }
}
