/*
 * Turns the navigation effects of the product-for-stamps screen into router commands. Effects that
 * are not navigation are dropped. For each navigation effect it reads one snapshot of the screen
 * state, then picks the route and its arguments from that snapshot. Two branches write to a
 * repository before calling the router. Only the Back branch can emit into the returned flow, and
 * it emits an effect that hides the add-with-stamps dialog instead of navigating.
 */
package com.lansatec.cardnumberone.stamps.details.middleware

import com.lansatec.cardnumberone.api.CardOneArguments
import com.lansatec.cardnumberone.api.CardOneCommand
import com.lansatec.cardnumberone.api.analytics.stamps.ProductForStampsSource
import com.lansatec.cardnumberone.api.datasources.ProductForStampsRepository
import com.lansatec.cardnumberone.api.stamps.all.StampsAllGoodsArguments
import com.lansatec.cardnumberone.stamps.StampsBottomSheetVisibilityState
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsState
import com.lansatec.personalpromo.PersonalPromoCommand
import com.torletor.platform.bonushistory.BonusHistoryCommand
import com.torletor.platform.bonushistory.analytics.BonusHistoryOpenSource
import com.torletor.platform.bonushistory.arguments.BonusHistorySelectedTab
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.listing.GoodsListingMode
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * The class implements a function type, so the caller invokes it directly with the effects and
 * states flows. The constructor gives it the router and the two repositories it writes to.
 */
internal class NavigationMiddleware(
    private val router: Router,
    private val productForStampsRepository: ProductForStampsRepository,
    private val bonusHistoryOpeningSourceRepository: BonusHistoryOpeningSourceRepository
) : (Flow<ProductForStampsEffect>, Flow<ProductForStampsState>) -> Flow<Any> {

    /**
     * Because of flatMapLatest, a new navigation effect cancels the handling of the one before it
     * if that handling is still suspended, for example while waiting in states.first().
     */
    override fun invoke(
        effects: Flow<ProductForStampsEffect>,
        states: Flow<ProductForStampsState>
    ): Flow<Any> = effects.filterIsInstance<ProductForStampsEffect.Navigation>().flatMapLatest { navigation ->
        flow {
            // The state is read once per effect, not observed. first() suspends until states emits
            // and throws NoSuchElementException if the flow completes without emitting.
            val state = states.first()
            when (navigation) {
                is ProductForStampsEffect.Navigation.AllProductList -> {
                    // This is null when no carousel matches the id. The save below still runs in
                    // that case and stores two empty collections rather than being skipped.
                    val stampsItemsState = state.goodsItemStateByCarouselId(navigation.carouselId)
                    // The goods list and the local goods map are saved before navigate is called,
                    // so the repository already holds this carousel's data when the all-goods
                    // command is issued.
                    productForStampsRepository.saveGoodsItemState(
                        stampsItemsState
                            ?.items
                            .orEmpty()
                            .map(GoodsWithAnimation::goods),
                        stampsItemsState?.localGoods.orEmpty()
                    )
                    // The carousel name becomes the first argument, and the second argument is
                    // always an empty string here.
                    router.navigate(
                        CardOneCommand.OpenStampsAllGoods(StampsAllGoodsArguments(navigation.carouselName, ""))
                    )
                }

                is ProductForStampsEffect.Navigation.AdultRequest -> {
                    router.navigate(SharedOverlayCommand.OpenAdult(navigation.operation))
                }

                is ProductForStampsEffect.Navigation.BlockingForSaleSheet -> {
                    // If no goods in the state has the requested id, nothing is navigated and the
                    // effect is ignored without any error.
                    state
                        .getAllGoods()
                        .find { it.id == navigation.goodsId }
                        ?.let { goods ->
                            router.navigate(
                                GoodsNavigationCommand.OpenBlockedForSale(
                                    categoryId = goods.goodsCategoryId,
                                    goodsId = navigation.goodsId
                                )
                            )
                        }
                }

                is ProductForStampsEffect.Navigation.ToGoodsDetails -> {
                    // The same lookup is used here, so an unknown goods id again produces no
                    // navigation.
                    state
                        .getAllGoods()
                        .find { it.id == navigation.goodsId }
                        ?.let { goods ->
                            val localGoods = state.stampsPromoItems.fold(
                                emptyMap<String, LocalGoods>()
                            ) { acc, item ->
                                acc + item.superItemsState.localGoods + item.hyperItemsState.localGoods
                            }
                            router.navigate(
                                PersonalPromoCommand.OpenSkuDetails(
                                    goods = goods,
                                    localGoods = localGoods,
                                    productPageSource = ProductPageSource.STAMPS_ITEMS
                                )
                            )
                        }
                }

                is ProductForStampsEffect.Navigation.OpenRelatedGoods -> {
                    with(navigation) {
                        // No category and no explicit ids are passed, so the related goods are
                        // identified only through goodsIdForRelated in the listing mode.
                        router.navigate(
                            GoodsNavigationCommand.ViewAllRelatedGoods(
                                goodsCategoryId = null,
                                appBarText = title,
                                listingName = GoodsListingName.SIMILAR_PRODUCTS_ALL,
                                categoryAnalytics = null,
                                subcategoryAnalytics = null,
                                relatedGoodsIds = emptyList(),
                                mode = GoodsListingMode.Related(
                                    goodsIdForRelated = goodsIdForRelated
                                )
                            )
                        )
                    }
                }

                is ProductForStampsEffect.Navigation.ToBonusHistory -> {
                    // The opening source is recorded before navigating, so it is already set when
                    // the bonus history command is issued.
                    bonusHistoryOpeningSourceRepository.setSource(BonusHistoryOpenSource.STAMPS_ITEMS)
                    router.navigate(BonusHistoryCommand.OpenBonusHistory(BonusHistorySelectedTab.STAMPS))
                }

                // Back is matched by equality rather than with is, because it is a single object
                // with no data.
                ProductForStampsEffect.Navigation.Back -> {
                    when {
                        // The checks run in priority order. A visible stamps bottom sheet is
                        // closed by emitting a hide effect, with no navigation. Otherwise a
                        // deeplink source opens the card screen, and any other source simply
                        // navigates back.
                        state.stampsBottomSheetVisibilityState.value == StampsBottomSheetVisibilityState.Value.SHOW ->
                            emit(
                                ProductForStampsEffect.Stamps.AddWithStampsDialogShowState(
                                    isShow = false
                                )
                            )

                        // needToShowAuth is true only when the user is not authorized, so an
                        // unauthorized user arriving from a deeplink lands on the card screen with
                        // auth requested.
                        state.source == ProductForStampsSource.DEEPLINK ->
                            router.navigate(
                                CardOneCommand.OpenCardOne(
                                    CardOneArguments(
                                        needToShowAuth = !state.isAuthorized
                                    )
                                )
                            )

                        else -> router.navigate(CardOneCommand.NavigateBack)
                    }
                }

                is ProductForStampsEffect.Navigation.OpenPickupOnlyBottomSheet -> {
                    // The user store comes from the state snapshot, while the goods id and stock
                    // come from the effect itself.
                    router.navigate(
                        GoodsNavigationCommand.OpenPickupOnly(
                            goodsId = navigation.goodsId,
                            userStore = state.missionParamsState.userStore,
                            source = SelectOnMapShownSource.ONLY_PICKUP_ACTION,
                            stock = navigation.stock
                        )
                    )
                }

                is ProductForStampsEffect.Navigation.OpenDeliveryOnlyBottomSheet -> {
                    // The screen key is a fixed string passed as backNavigationScreenKey, so
                    // renaming that screen's key elsewhere means this literal must change too.
                    router.navigate(
                        GoodsNavigationCommand.OpenDeliveryOnly(
                            goodsId = navigation.goodsId,
                            source = SelectOnMapShownSource.ONLY_PICKUP_ACTION,
                            stock = navigation.stock,
                            backNavigationScreenKey = "ProductForStampsFragment"
                        )
                    )
                }
            }
        }
    }
}
