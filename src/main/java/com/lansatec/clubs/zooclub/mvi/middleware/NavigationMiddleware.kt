/*
 * Turns the zoo club screen's navigation effects into router calls and emits no effects of its
 * own. Only Navigation subtypes get through from the incoming effect flow. For each one, the
 * current state is read once from the state flow and the subtype is matched. Simple effects send a
 * fixed ClubsCommand, and deeplink effects go to deeplinkHandlingOnClubs with zoo placements.
 * Because the returned flow stays empty, the router work happens as a side effect of collecting
 * it.
 */
package com.lansatec.clubs.zooclub.mvi.middleware

import com.lansatec.clubs.ClubFaqType
import com.lansatec.clubs.ClubsCommand
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.clubs.zooclub.mvi.ZooClubState
import com.lansatec.utils.DeeplinkHandlingPlaces
import com.lansatec.utils.deeplinkHandlingOnClubs
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Works as a middleware function: it receives the effect and state flows and returns a flow of
 * extra effects, which here emits nothing.
 */
class NavigationMiddleware(
    private val router: Router
) : (Flow<ZooClubEffect>, Flow<ZooClubState>) -> Flow<ZooClubEffect> {

    /**
     * flatMapLatest is an experimental coroutines API, so the opt-in is needed to call it.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<ZooClubEffect>,
        states: Flow<ZooClubState>
    ): Flow<ZooClubEffect> =
        effects.filterIsInstance<ZooClubEffect.Navigation>().flatMapLatest {
            // Suspends until the state flow yields a value, then keeps that one snapshot. If a
            // newer navigation effect arrives while this waits, flatMapLatest cancels this block
            // and the older effect is dropped without navigating.
            val state = states.first()

            when (it) {
                // Effects without parameters map one-to-one onto router commands, and the FAQ
                // command is fixed to the zoo FAQ type.
                ZooClubEffect.Navigation.Back -> {
                    router.navigate(ClubsCommand.NavigateBack)
                }

                ZooClubEffect.Navigation.OpenFaq -> {
                    router.navigate(ClubsCommand.OpenFaq(type = ClubFaqType.ZOO))
                }

                ZooClubEffect.Navigation.AddPet -> {
                    router.navigate(ClubsCommand.OpenAddPet)
                }

                ZooClubEffect.Navigation.ToAuth -> {
                    router.navigate(ClubsCommand.OpenAuthScreen())
                }

                ZooClubEffect.Navigation.ToLoyaltyRegistration -> {
                    router.navigate(ClubsCommand.ToLoyaltyRegistration)
                }

                is ZooClubEffect.Navigation.HandleBannerSetWidgetDeeplink -> {
                    // Banner-set links are reported with the BANNER page source. Widget id and
                    // name stay null, and the marketing, goods-action and banner places are all
                    // ZOO.
                    deeplinkHandlingOnClubs(
                        router = router,
                        deeplink = it.deeplink,
                        widgetId = null,
                        widgetName = null,
                        where = PageVisitSource.BANNER,
                        deeplinkHandlingPlaces = DeeplinkHandlingPlaces(
                            marketingInstrumentPlace = MarketingInstrumentPlace.ZOO,
                            goodsActionPlace = GoodsActionPlace.ZOO,
                            bannerPlace = BannerPlace.ZOO
                        )
                    )
                }

                is ZooClubEffect.Navigation.HandleButtonWidgetDeeplink -> {
                    // Button widget links differ from the banner cases only in their page source,
                    // DEEPLINK.
                    deeplinkHandlingOnClubs(
                        router = router,
                        deeplink = it.deeplink,
                        widgetId = null,
                        widgetName = null,
                        where = PageVisitSource.DEEPLINK,
                        deeplinkHandlingPlaces = DeeplinkHandlingPlaces(
                            marketingInstrumentPlace = MarketingInstrumentPlace.ZOO,
                            goodsActionPlace = GoodsActionPlace.ZOO,
                            bannerPlace = BannerPlace.ZOO
                        )
                    )
                }

                is ZooClubEffect.Navigation.HandleBannerWidgetDeeplink -> {
                    // Takes exactly the same arguments as the banner-set case, so
                    // deeplinkHandlingOnClubs cannot tell the two banner kinds apart.
                    deeplinkHandlingOnClubs(
                        router = router,
                        deeplink = it.deeplink,
                        widgetId = null,
                        widgetName = null,
                        where = PageVisitSource.BANNER,
                        deeplinkHandlingPlaces = DeeplinkHandlingPlaces(
                            marketingInstrumentPlace = MarketingInstrumentPlace.ZOO,
                            goodsActionPlace = GoodsActionPlace.ZOO,
                            bannerPlace = BannerPlace.ZOO
                        )
                    )
                }

                is ZooClubEffect.Navigation.HandleCarouselWidgetDeeplink -> {
                    // Carousel links are reported with the GOODS_CAROUSEL page source and
                    // otherwise match the other deeplink cases.
                    deeplinkHandlingOnClubs(
                        router = router,
                        deeplink = it.deeplink,
                        widgetId = null,
                        widgetName = null,
                        where = PageVisitSource.GOODS_CAROUSEL,
                        deeplinkHandlingPlaces = DeeplinkHandlingPlaces(
                            marketingInstrumentPlace = MarketingInstrumentPlace.ZOO,
                            goodsActionPlace = GoodsActionPlace.ZOO,
                            bannerPlace = BannerPlace.ZOO
                        )
                    )
                }

                is ZooClubEffect.Navigation.AdvertisingLabelClick -> {
                    throw NullPointerException()
                }

                is ZooClubEffect.Navigation.ToBlockingForSaleSheet -> {
                    GoodsNavigationCommand.OpenBlockedForSale(goodsId = "")

                    throw NullPointerException()
                }

                is ZooClubEffect.Navigation.ToOnlyDeliverySheet -> {
                    GoodsNavigationCommand.OpenDeliveryOnly(
                        "",
                        SelectOnMapShownSource.ONLY_PICKUP_ACTION,
                        0L,
                        "ZooClubFragment"
                    )

                    throw NullPointerException()
                }

                is ZooClubEffect.Navigation.ToOnlyPickupSheet -> {
                    GoodsNavigationCommand.OpenPickupOnly(
                        "",
                        state.missionParamsState.userStore,
                        SelectOnMapShownSource.ONLY_PICKUP_ACTION,
                        0L
                    )

                    throw NullPointerException()
                }
            }

            // The router call above is the whole result. This empty inner flow completes at once,
            // so the outer flow goes back to waiting for the next navigation effect.
            emptyFlow<ZooClubEffect>()
        }
}
