/*
 * Turns navigation effects from the app discovery club screen into router commands. Only
 * Navigation effects are handled: for each one the middleware takes the first state from the state
 * flow, picks a command by the effect's kind and sends it to the router. Some commands draw on
 * that state: a goods category, a goods item's position and carousel widget, or the user's store.
 * Handling yields no further effects, and flatMapLatest cancels a navigation still waiting for
 * state once the next one arrives. Failures while opening goods details are logged instead of
 * stopping the flow.
 */
package com.lansatec.clubs.appdiscovery.mvi.middleware

import com.lansatec.clubs.ClubFaqType
import com.lansatec.clubs.ClubsCommand
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.lansatec.utils.DeeplinkHandlingPlaces
import com.lansatec.utils.deeplinkHandlingOnClubs
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * The class is itself a function from the effect and state flows to an effect flow, so it can be
 * called directly wherever that function type is expected.
 */
public class AppDiscoveryClubNavigationMiddleware(
    private val router: Router,
    private val logger: LentaLogger
) : (Flow<AppDiscoveryClubEffect>, Flow<AppDiscoveryClubState>) -> Flow<AppDiscoveryClubEffect> {

    /**
     * The returned flow never emits; routing happens only as a side effect while a collector
     * drives the effects flow.
     */
    override fun invoke(
        effects: Flow<AppDiscoveryClubEffect>,
        states: Flow<AppDiscoveryClubState>
    ): Flow<AppDiscoveryClubEffect> = effects
        .filterIsInstance<AppDiscoveryClubEffect.Navigation>()
        .flatMapLatest { navigation ->
            // Every navigation waits for the current state before it is handled
            val state = states.first()
            // The value of this when is discarded, so each branch only triggers routing.
            when (navigation) {
                // Back and OpenFaq are matched by equality, and the FAQ always opens with the BAR
                // type whatever the state holds.
                AppDiscoveryClubEffect.Navigation.Back -> router.navigate(ClubsCommand.NavigateBack)
                AppDiscoveryClubEffect.Navigation.OpenFaq -> router.navigate(
                    ClubsCommand.OpenFaq(ClubFaqType.BAR)
                )

                is AppDiscoveryClubEffect.Navigation.OpenWebView -> router.navigate(
                    ClubsCommand.OpenWebView(url = navigation.url)
                )

                is AppDiscoveryClubEffect.Navigation.AdvertisingLabelClick -> router.navigate(
                    ClubsCommand.OpenAdvertisingBottomSheet(
                        advtText = navigation.advtText.orEmpty(),
                        advtReference = navigation.advtReference.orEmpty()
                    )
                )

                is AppDiscoveryClubEffect.Navigation.ToAdultRequest -> router.navigate(
                    SharedOverlayCommand.OpenAdult(navigation.operation)
                )

                is AppDiscoveryClubEffect.Navigation.ToBlockingForSaleSheet -> {
                    // The category comes from the loaded goods list by id. If the list is null or
                    // has no match, the result is null. For example, with items whose ids are 5
                    // and 7 and goodsId 7, the second item's goodsCategoryId is used.
                    val categoryCode = state.goodsItemsState.items
                        ?.firstOrNull { it.goods.id == navigation.goodsId }
                        ?.goods
                        ?.goodsCategoryId
                    // categoryId may be null here, and the command is sent anyway with only the
                    // goods id being certain.
                    router.navigate(
                        GoodsNavigationCommand.OpenBlockedForSale(
                            categoryId = categoryCode,
                            goodsId = navigation.goodsId
                        )
                    )
                }

                is AppDiscoveryClubEffect.Navigation.ToGoodsDetails -> {
                    // Unlike the blocked-for-sale branch, this one does not open anything unless
                    // the item is present in the loaded list.
                    val goodsId = navigation.goodsId
                    // Both missing-data cases below are raised as exceptions so that one catch
                    // logs them. The screen then simply stays where it is.
                    try {
                        // A null list means goods have not been loaded into state, so there is
                        // nothing to build arguments from.
                        val items = state.goodsItemsState.items
                            ?: throw IllegalArgumentException("Items must be not null")

                        // indexOfFirst returns -1 when no item matches, which the next check turns
                        // into an error.
                        val indexOfGoods = items.indexOfFirst { it.goods.id == goodsId }
                        // A negative index would make items[indexOfGoods] throw an out-of-bounds
                        // error, so it is reported here with the goods id instead.
                        if (indexOfGoods < 0) {
                            throw IllegalArgumentException("No goods with id=$goodsId was found")
                        }
                        // The widget name and relation id come from the new-products carousel
                        // state, while the goods come from the goods items list.
                        val widget: CmsConstructorWidget.Goods = state.newProductsCarouselState.widget
                        // sourcePosition is the item's index in the loaded list, so the third item
                        // gives 2. The local goods collected so far are passed along with it.
                        val config = GoodsDetailsArguments.create(
                            goods = items[indexOfGoods].goods,
                            productPageSource = ProductPageSource.CLUB_DISCOVERY,
                            allPreviousLocalGoods = state.goodsItemsState.localGoods,
                            sourcePosition = indexOfGoods,
                            widgetName = widget.widgetName,
                            carouselId = widget.relationId
                        )
                        // Errors thrown while building the arguments or while navigating also land
                        // in the catch below.
                        router.navigate(CatalogNavigationCommand.OpenGoodsDetails(config))
                    } catch (cause: Throwable) {
                        // Every throwable from the try block is logged under the SE team and then
                        // dropped, so the flow keeps handling later navigations.
                        logger.logError(throwable = cause, owningTeam = ErrorOwningTeam.SE)
                    }
                }

                is AppDiscoveryClubEffect.Navigation.ToOnlyDeliverySheet -> router.navigate(
                    GoodsNavigationCommand.OpenDeliveryOnly(
                        goodsId = navigation.goodsId,
                        source = SelectOnMapShownSource.ONLY_PICKUP_ACTION,
                        stock = navigation.stock,
                        backNavigationScreenKey = "AppDiscoveryClubFragment"
                    )
                )

                is AppDiscoveryClubEffect.Navigation.ToOnlyPickupSheet -> {
                    // The store selected in the mission params state is handed to the pickup-only
                    // sheet as the user's store.
                    val selectedAddress = state.missionParamsState.userStore
                    // The source here is the same ONLY_PICKUP_ACTION value that the delivery-only
                    // branch also passes.
                    router.navigate(
                        GoodsNavigationCommand.OpenPickupOnly(
                            goodsId = navigation.goodsId,
                            userStore = selectedAddress,
                            source = SelectOnMapShownSource.ONLY_PICKUP_ACTION,
                            stock = navigation.stock
                        )
                    )
                }

                is AppDiscoveryClubEffect.Navigation.OpenRelatedGoods -> router.navigate(
                    GoodsNavigationCommand.ViewAllRelatedGoods(
                        appBarText = navigation.title,
                        goodsId = navigation.goodsIdForRelated
                    )
                )

                is AppDiscoveryClubEffect.Navigation.HandleCarouselWidgetDeeplink -> deeplinkHandlingOnClubs(
                    router = router,
                    deeplink = navigation.deeplink,
                    widgetId = navigation.widgetId.toString(),
                    widgetName = navigation.widgetName,
                    where = PageVisitSource.GOODS_CAROUSEL,
                    deeplinkHandlingPlaces = DeeplinkHandlingPlaces(
                        bannerPlace = BannerPlace.CLUB_DISCOVERY,
                        goodsActionPlace = GoodsActionPlace.CLUB_DISCOVERY,
                        marketingInstrumentPlace = MarketingInstrumentPlace.CLUB_DISCOVERY
                    )
                )

                is AppDiscoveryClubEffect.Navigation.HandleBannerWidgetDeeplink -> deeplinkHandlingOnClubs(
                    router = router,
                    deeplink = navigation.deeplink,
                    widgetId = navigation.bannerId,
                    widgetName = navigation.bannerName,
                    where = PageVisitSource.BANNER,
                    deeplinkHandlingPlaces = DeeplinkHandlingPlaces(
                        bannerPlace = BannerPlace.CLUB_DISCOVERY,
                        goodsActionPlace = GoodsActionPlace.CLUB_DISCOVERY,
                        marketingInstrumentPlace = MarketingInstrumentPlace.CLUB_DISCOVERY
                    )
                )

                is AppDiscoveryClubEffect.Navigation.HandleButtonWidgetDeeplink -> deeplinkHandlingOnClubs(
                    router = router,
                    deeplink = navigation.deeplink,
                    widgetId = navigation.deeplink,
                    widgetName = navigation.buttonName,
                    where = PageVisitSource.MIR_CAROUSEL,
                    deeplinkHandlingPlaces = DeeplinkHandlingPlaces(
                        bannerPlace = BannerPlace.CLUB_DISCOVERY,
                        goodsActionPlace = GoodsActionPlace.CLUB_DISCOVERY,
                        marketingInstrumentPlace = MarketingInstrumentPlace.CLUB_DISCOVERY
                    )
                )
            }
            // An empty inner flow completes at once, so flatMapLatest emits nothing and each
            // navigation ends after its routing call.
            emptyFlow<AppDiscoveryClubEffect>()
        }

    private companion object {
        private const val STORE_CATEGORY = 10
    }
}
