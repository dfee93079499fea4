/*
 * Turns navigation effects from the action detail screen into router commands, reading screen
 * state to fill in their arguments. The middleware is a function that takes the effect flow and
 * the state flow and returns a flow of new effects. It keeps only Navigation effects and takes one
 * state value for each. It then routes the effect to exactly one command. Most branches only call
 * the router and emit nothing. Back may instead emit an effect that closes the stamps bottom
 * sheet, and that effect flows back out of the middleware.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.availableDiscounts.AvailableDiscountsArguments
import com.torletor.platform.availableDiscounts.AvailableDiscountsCommand
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.CatalogLevel
import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.filters.GoodsFiltersArguments
import com.torletor.platform.catalog.sort.GoodsSortArguments
import com.torletor.platform.entity.analytics.ShowAvailableDiscountsSource
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.android.entity.selectedChipsName
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.goods_action.legacy.ActionDetailArguments
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.main.MainCommand
import com.torletor.platform.main.analytics.MainAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.StoresMapArguments
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Constructor values feed the command arguments: arguments supplies the page visit source, action
 * id and banner id. logger records failed goods lookups. mainAnalytics receives the fake door
 * events sent before some navigations.
 */
internal class NavigationMiddleware(
    private val arguments: ActionDetailArguments,
    private val logger: LentaLogger,
    private val router: Router,
    private val mainAnalytics: MainAnalytics,
) : (Flow<ActionDetailEffect>, Flow<ActionDetailState>) -> Flow<ActionDetailEffect> {

    /**
     * Each effect is handled inside an inner flow built by emitAll. Because transformLatest is
     * used, a new navigation effect cancels the handling of the previous one if it is still
     * suspended, for example while waiting for the first state.
     */
    override fun invoke(
        effects: Flow<ActionDetailEffect>,
        states: Flow<ActionDetailState>
    ): Flow<ActionDetailEffect> = effects.filterIsInstance<ActionDetailEffect.Navigation>().transformLatest { effect ->
        emitAll(flow {
            // Takes the first value the state flow delivers to this new collection and uses it as
            // a snapshot for the whole branch. State changes made while the router call runs are
            // not seen.
            val state = states.first()
            when {
                // Back closes the stamps bottom sheet before it leaves the screen. With the sheet
                // visible, the first Back emits UpdateState(false) and the screen stays open. A
                // second Back, with the sheet hidden, sends MainCommand.Back.
                effect == ActionDetailEffect.Navigation.Back -> {
                    if (!state.stampsBottomSheetVisibilityState.isVisible()) {
                        router.navigate(MainCommand.Back)
                    } else {
                        emit(ActionDetailEffect.StampsBottomSheet.UpdateState(false))
                    }
                }
                // Both failure cases here, a null item list or an id not found in it, end up in
                // the catch block. There they are logged and no navigation happens.
                effect is ActionDetailEffect.Navigation.ToGoodsDetails -> {
                    val goodsId = effect.goodsId
                    try {
                        val items = requireNotNull(state.goodsItemsState.items) { "Items must be not null" }
                        // The position is the index in the full item list and is passed on as
                        // sourcePosition. For example, with item ids [10, 20, 30] and goodsId 20,
                        // the position is 1.
                        val position = items.indexOfFirst { goodsWithAnimation ->
                            goodsWithAnimation.goods.id == goodsId
                        }.also { idx ->
                            if (idx < 0) {
                                // require(false) always throws IllegalArgumentException with this
                                // message, so an index of -1 never reaches items[position].
                                require(false) {
                                    "No goods with id=$goodsId was found"
                                }
                            }
                        }

                        router.navigate(
                            command = CatalogNavigationCommand.OpenGoodsDetails(
                                arguments = GoodsDetailsArguments.create(
                                    goods = items[position].goods,
                                    productPageSource = ProductPageSource.PROMOACTION,
                                    sourcePosition = position,
                                    allPreviousLocalGoods = state.goodsItemsState.localGoods,
                                    pageVisitSource = arguments.pageVisitSource
                                )
                            )
                        )
                    } catch (e: Throwable) {
                        // The error is logged with the SE owning team and the effect is dropped.
                        // Nothing is emitted back to the screen.
                        logger.logError(e, owningTeam = ErrorOwningTeam.SE)
                    }
                }
                // Filters open only once newFilters has been loaded. While it is null, the effect
                // is ignored without logging. The category id comes from the first promo action
                // goods entry, which must exist, and it is parsed to an Int, so a non-numeric id
                // becomes null. The collection id is parsed from actionId the same way.
                effect == ActionDetailEffect.Navigation.ToFilters -> {
                    val filters = state.filtersState.newFilters
                    if (filters != null) {
                        router.navigate(
                            command = CatalogNavigationCommand.OpenGoodsFilters(
                                arguments = GoodsFiltersArguments(
                                    targetScreenUuid = state.screenUuid,
                                    categoryId = state.promoActionState.promoActionGoodsList.first().categoryId?.toIntOrNull(),
                                    newFiltersList = filters,
                                    source = AddRemoveSource.PROMOACTION,
                                    categoryAnalytics = state.chipsState.run { CategoryAnalytics(selectedId.orEmpty(), selectedChipsName(selectedId, chips).orEmpty()) },
                                    subcategoryAnalytics = null,
                                    listingAnalytics = null,
                                    query = null,
                                    requestType = "_7",
                                    collectionId = arguments.actionId.toIntOrNull()
                                )
                            )
                        )
                    }
                }
                // The current sort type is passed so the sort screen starts from the active
                // choice. Category analytics are built as in the filters branch: the selected chip
                // id, or an empty string if none, and its name from selectedChipsName, or an empty
                // string.
                effect == ActionDetailEffect.Navigation.ToSort -> {
                    val sortType = state.sortingState.sortType
                    router.navigate(
                        command = CatalogNavigationCommand.OpenGoodsSort(
                            arguments = GoodsSortArguments(
                                sortSource = GoodsSortArguments.SortSource.MAIN,
                                source = AddRemoveSource.PROMOACTION,
                                currentSelectedSortType = sortType,
                                categoryAnalytics = state.chipsState.run { CategoryAnalytics(selectedId.orEmpty(), selectedChipsName(selectedId, chips).orEmpty()) },
                                subcategoryAnalytics = null,
                                listingAnalytics = null,
                                bannerId = arguments.bannerId
                            )
                        )
                    )
                }
                // Search opens with no preset text and is marked as coming from the action detail
                // screen at the third catalog level.
                effect == ActionDetailEffect.Navigation.ToSearch -> {
                    router.navigate(
                        command = CatalogNavigationCommand.OpenGoodsSearch(
                            searchText = null,
                            source = SearchSource.ACTION_DETAIL,
                            catalogLevel = CatalogLevel.THIRD,
                            categoryAnalytics = state.chipsState.run { CategoryAnalytics(selectedId.orEmpty(), selectedChipsName(selectedId, chips).orEmpty()) }
                        )
                    )
                }
                // Opens phone entry for sign-in. The source is reported as the main page.
                effect == ActionDetailEffect.Navigation.ToAuth -> {
                    router.navigate(
                        AuthCommand.OpenEnterPhone(
                            source = EnterPhoneSource.MAIN_PAGE
                        )
                    )
                }
                // userOrderStatisticsData must be set before this effect arrives. If it is null,
                // requireNotNull throws IllegalArgumentException outside any try block, and the
                // exception propagates out of the returned flow.
                effect == ActionDetailEffect.Navigation.ToAvailableDiscounts -> {
                    router.navigate(
                        command = AvailableDiscountsCommand.OpenAvailableDiscounts(
                            AvailableDiscountsArguments(
                                userOrderStatisticsData = requireNotNull(state.userOrderStatisticsData),
                                deliveryType = state.deliveryType,
                                source = ShowAvailableDiscountsSource.BANNER
                            )
                        )
                    )
                }
                // The pending operation is handed to the adult confirmation overlay unchanged.
                effect is ActionDetailEffect.Navigation.AdultRequest -> {
                    router.navigate(
                        SharedOverlayCommand.OpenAdult(
                            operation = effect.operation
                        )
                    )
                }
                // The map opens with the delivery tab from the effect preselected and action type
                // enabled. The stores tab is not selected and tab switching is not forced. The
                // literal "ActionDetailFragment" is the same back navigation key used by the
                // addresses and delivery-only branches.
                effect is ActionDetailEffect.Navigation.ToSelectOnMap -> {
                    router.navigate(
                        command = ReceiveMethodCommand.OpenSelectOnMap(
                            source = SelectOnMapShownSource.ACTION,
                            storesArguments = StoresMapArguments(
                                isStoresTabSelected = false,
                                isActionTypeEnabled = true,
                                forceSwitchToTab = false,
                                preselectedTab = effect.deliveryType,
                                backNavigationScreenKey = "ActionDetailFragment"
                            )
                        )
                    )
                }
                // Opens the address list with the effect's delivery type preselected and the same
                // back navigation key as the map branch.
                effect is ActionDetailEffect.Navigation.ToMyAddresses -> {
                    router.navigate(
                        command = ReceiveMethodCommand.OpenMyAddresses(
                            preselectedTab = effect.deliveryType,
                            source = MyAddressesShownSource.ACTION,
                            backNavigationScreenKey = "ActionDetailFragment",
                            isActionTypeEnabled = true
                        )
                    )
                }
                // The category id is looked up in the loaded items. It becomes null when the list
                // is null or the goods id is absent, and the blocked-for-sale screen still opens
                // with that null category.
                effect is ActionDetailEffect.Navigation.BlockingForSaleSheet -> {
                    val goodsCategoryId =
                        state.goodsItemsState.items?.find { it.goods.id == effect.goodsId }?.goods?.goodsCategoryId
                    router.navigate(
                        command = GoodsNavigationCommand.OpenBlockedForSale(
                            categoryId = goodsCategoryId,
                            goodsId = effect.goodsId
                        )
                    )
                }
                // Scan opens with the listing source.
                effect == ActionDetailEffect.Navigation.ToScan ->
                    router.navigate(
                        CatalogNavigationCommand.OpenScan(
                            source = ScanSource.LISTING
                        )
                    )
                // The pickup-only sheet gets the user's store from the mission params state,
                // together with the goods id and stock from the effect.
                effect is ActionDetailEffect.Navigation.OnlyPickupSheet -> {
                    router.navigate(
                        GoodsNavigationCommand.OpenPickupOnly(
                            goodsId = effect.goodsId,
                            userStore = state.missionParamsState.userStore,
                            source = SelectOnMapShownSource.ONLY_PICKUP_ACTION,
                            stock = effect.stock
                        )
                    )
                }
                // The delivery-only sheet is built from the effect alone: goods id and stock, plus
                // the shared back navigation key.
                effect is ActionDetailEffect.Navigation.OnlyDeliverySheet ->
                    router.navigate(
                        command = GoodsNavigationCommand.OpenDeliveryOnly(
                            goodsId = effect.goodsId,
                            source = SelectOnMapShownSource.ONLY_PICKUP_ACTION,
                            stock = effect.stock,
                            backNavigationScreenKey = "ActionDetailFragment"
                        )
                    )
                // The fake door analytics event is sent only when the goods is found in the loaded
                // items. The overlay opens either way, with the same source value. itemFullPrice
                // is sent only when the regular price differs: with cost 99 and costRegular 129 it
                // is 129, and with both at 99 it is null.
                effect is ActionDetailEffect.Navigation.FakeDoorPressed -> {
                    val source = CustomQtySource.PROMOACTION
                    val goods = state.goodsItemsState.items?.find { it.goods.id == effect.goodsId }?.goods
                    goods?.apply {
                        with(prices) {
                            mainAnalytics.fdAddToCart(
                                itemId = id,
                                itemName = name,
                                itemPrice = cost,
                                itemFullPrice = costRegular.takeIf { it != cost },
                                source = source
                            )
                        }
                    }
                    router.navigate(
                        GoodsNavigationCommand.OpenFakeDoorOverlay(
                            goodsId = effect.goodsId,
                            source = source
                        )
                    )
                }
                // fdSimilarPressed is reported only when the goods is found and its isFd flag is
                // true. The related goods list opens in every case, titled with the effect's
                // screen title.
                effect is ActionDetailEffect.Navigation.ToSimilarGoods -> {
                    val source = CustomQtySource.PROMOACTION
                    state.goodsItemsState.items?.find { it.goods.id == effect.goodsId }?.goods?.apply {
                        if (isFd) {
                            mainAnalytics.fdSimilarPressed(
                                materialNumber = effect.goodsId,
                                source = source
                            )
                        }
                    }

                    router.navigate(
                        command = GoodsNavigationCommand.ViewAllRelatedGoods(
                            appBarText = effect.screenTitle,
                            goodsId = effect.goodsId
                        )
                    )
                }
                // The custom quantity parameters are forwarded to the bottom sheet exactly as the
                // effect carries them.
                effect is ActionDetailEffect.Navigation.ToCustomQtyBottomSheet -> {
                    router.navigate(
                        command = GoodsNavigationCommand.OpenCustomQuantity(
                            effect.params
                        )
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }
        })
    }
}
