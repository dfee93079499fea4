/*
 * Turns the start page's effect stream into analytics calls. Only StartPageEffect.Analytic effects
 * pass the filter. For each one, the middleware reads a single state value and calls the matching
 * method on one of the injected analytics objects. Most branches forward a fixed call or fields
 * carried by the effect, while the start-page-shown branch derives many parameters from the state.
 * Two helpers turn a market type code into a store mode name and the bonus card data into a card
 * type; the toggles repository is read on each call, not cached.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.lansatec.core.analytics.OneCallAnalyticsRepository
import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.availableDiscounts.AvailableDiscountsAnalytics
import com.torletor.platform.entity.analytics.ShowAvailableDiscountsSource
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.goals.analytics.GoalsAnalyticSource
import com.torletor.platform.goals.analytics.GoalsAnalytics
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.main.analytics.MainAnalytics
import com.torletor.platform.orderstatus.analytics.OrderStatusEntryAnalytics
import com.torletor.platform.orderstatus.analytics.OrdersStatusAnalyticsSource
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.entity.ZoneType
import com.torletor.platform.startpage.StartPageErrorTextFormatter
import com.torletor.platform.startpage.analytics.ErrorPressButtonType
import com.torletor.platform.startpage.analytics.StartPageAnalytics
import com.torletor.platform.startpage.analytics.StoreModeType
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.startpage.startpage.mvi.isFullscreenErrorState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import com.torletor.platform.entity.cardnumberone.BonusCards
import com.torletor.platform.startpage.analytics.Card1Type

/**
 * Implements the function type (Flow<StartPageEffect>, Flow<StartPageState>) ->
 * Flow<StartPageEffect>, so it can be passed wherever a middleware of that shape is expected. All
 * collaborators come through the constructor. The toggles repository is consulted both by the
 * start-page-shown branch and by the market type mapping.
 */
class AnalyticMiddleware(
    private val startPageAnalytics: StartPageAnalytics,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val mainAnalytics: MainAnalytics,
    private val orderStatusAnalytics: OrderStatusEntryAnalytics,
    private val availableDiscountsAnalytics: AvailableDiscountsAnalytics,
    private val goalsAnalytics: GoalsAnalytics,
    private val oneCallAnalyticsRepository: OneCallAnalyticsRepository,
    formatter: StartPageErrorTextFormatter,
    private val togglesRepository: TogglesRepository
) : (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {

    override fun invoke(
        dispatcher: Flow<StartPageEffect>,
        states: Flow<StartPageState>
    ): Flow<StartPageEffect> {
        // onEach runs its block for a value before passing it on, so analytic effects are handled
        // one at a time in arrival order; a slow analytics call delays the ones behind it.
        return dispatcher
            .filterIsInstance<StartPageEffect.Analytic>()
            .onEach { analytic ->
                val state = states.first()

                // The state used below is whatever states.first() returned when this effect
                // arrived. The call suspends until the state flow yields a value and then stops
                // collecting. If states never emits, this effect and all later ones wait. State
                // changes after that point do not reach the branch.
                when (analytic) {
                    is StartPageEffect.Analytic.StartPageShown -> {
                        // Everything this branch reports is read from the single state snapshot
                        // above, except isAntaresGr, which uses fields carried by the effect
                        // itself.
                        val currentUserState = state.currentUserState
                        val nearbyStoresState = state.nearbyStoresState

                        val addressState = state.addressState
                        val address = addressState.selectedAddress

                        // True when the first recent order is not delivered, including when that
                        // order has no state, because null != DELIVERED; false when there are no
                        // recent orders. Example: orders [in transit, delivered] gives true,
                        // [delivered, in transit] gives false.
                        val isDeliveryStatus =
                            currentUserState.recentOrdersStatuses.firstOrNull()
                                ?.let { it.state?.code != OrderStateCode.DELIVERED }
                                ?: false
                        // Same classification as used for the error event, so both events report a
                        // matching card type for the same state.
                        val typeCard = getTypeCard1(state)
                        // Prefers the town of the user address flagged selected == true, where a
                        // null flag counts as not selected. The elvis covers the whole chain, so a
                        // selected address with a null town also falls back to the selected
                        // address's town.
                        val userAddress = addressState.userAddresses.firstOrNull { it.selected == true }?.townTitle
                            ?: address?.townTitle

                        // Without a known town, the coordinate source decides what is reported
                        val coords = when {
                            // Branches on the enum's declaration position, so reordering or
                            // inserting constants in the coordinate source enum silently changes
                            // which case is reported here.
                            userAddress.isNullOrBlank() -> when (nearbyStoresState.coordinatesSource.ordinal) {
                                // Example: coordinates 55.7 and 37.6 give "55.7,37.6", using the
                                // default string form of the two values. Without used coordinates,
                                // the result is an empty string rather than "null".
                                1 -> nearbyStoresState.usedCoordinates?.let {
                                    "${it.latitude},${it.longitude}"
                                }.orEmpty()
                                // The literal four-character text "null" is sent, which the
                                // analytics side receives as distinct from the empty string used
                                // in other cases.
                                4 -> "null"
                                else -> if (nearbyStoresState.isDefaultStores) {
                                    "null"
                                } else {
                                    ""
                                }
                            }
                            else ->
                                userAddress
                        }
                        // Looks only at the selected address; a user with saved addresses but none
                        // selected counts as having no address here.
                        val addressAvailable = address != null
                        val isAuth = state.isAuthorized
                        // Point and stamp flags are computed independently, so both can be true or
                        // both false for the same loyalty state.
                        val isPointCard = state.loyaltyInfoState.points != null
                        val isStampCard = state.loyaltyInfoState.stamps != null

                        // Zones are only reported when delivery is available; otherwise an empty
                        // list is sent even if the missions state holds zones.
                        val receivingMethodZones = if (addressState.isDeliveryAvailable) {
                            state.missionsState.receiveMethodZones.map { it.typeAlternative.serverValue }
                        } else {
                            emptyList()
                        }

                        // Raw market type values, one per nearby store in list order, with
                        // duplicates kept; unlike the shop-type event, they are not mapped through
                        // getStoreModeType.
                        val marketTypes = nearbyStoresState.nearbyStores.map { it.marketType.value }
                        // The toggle is checked first and short-circuits the rest. The delivery
                        // flag and zones come from the effect payload, not from the state
                        // snapshot, so they can differ from addressState and missionsState above.
                        val isAntaresGr = togglesRepository.expAntaresGrStartPage() &&
                            analytic.isDeliveryAvailable &&
                            analytic.receiveMethodZones.any { it.typeAlternative == ZoneType.COMMON }

                        // Arguments are positional, so their order must match the analytics
                        // method's parameter order exactly; swapping two Booleans would compile
                        // and report wrong values.
                        startPageAnalytics.startPageShown(
                            addressAvailable, "", isAuth, typeCard, isPointCard,
                            isStampCard, coords, receivingMethodZones,
                            marketTypes, isDeliveryStatus, isAntaresGr
                        )
                    }
                    is StartPageEffect.Analytic.AddAddressPressed -> {
                        startPageAnalytics.addAddressPressed()
                    }
                    is StartPageEffect.Analytic.DeliveryPressed -> {
                        startPageAnalytics.deliveryPressed(
                            missionPressed = analytic.missionPressed,
                            timeDelivery = analytic.timeDelivery,
                            minCoast = analytic.minCoast
                        )
                    }
                    is StartPageEffect.Analytic.PickupPressed -> {
                        startPageAnalytics.pickupPressed(
                            timeDelivery = analytic.timeDelivery,
                            minCoast = analytic.minCoast
                        )
                    }
                    is StartPageEffect.Analytic.ChangeOnPickupSuccess -> {
                        startPageAnalytics.changeOnPickupSuccess()
                    }
                    is StartPageEffect.Analytic.ChangeOnDeliverySuccess -> {
                        startPageAnalytics.changeOnDeliverySuccess()
                    }
                    is StartPageEffect.Analytic.ShopCatalogPressed -> {
                        startPageAnalytics.shopCatalogPressed()
                    }
                    is StartPageEffect.Analytic.ReceivingMethodMoreOptionsPressed -> {
                        startPageAnalytics.receivingMethodMoreOptionsPressed()
                    }
                    is StartPageEffect.Analytic.SupportPressed -> {
                        // Authorization comes from the state snapshot, not from the effect.
                        startPageAnalytics.supportPressed(state.isAuthorized)
                    }
                    is StartPageEffect.Analytic.LoginPressed -> {
                        startPageAnalytics.loginPressed()
                    }
                    is StartPageEffect.Analytic.MainPagePressed -> {
                        startPageAnalytics.mainPagePressed()
                    }
                    is StartPageEffect.Analytic.CatalogPressed -> {
                        startPageAnalytics.catalogPressed()
                    }
                    is StartPageEffect.Analytic.ProfileButtonPressedPressed -> {
                        startPageAnalytics.profileButtonPressed(
                            profileButtonTap = analytic.profileButtonTap
                        )
                    }
                    is StartPageEffect.Analytic.ShopPressed -> {
                        startPageAnalytics.shopPressed(analytic.marketType)
                    }
                    is StartPageEffect.Analytic.Card1UpdatePressed -> {
                        // The same button reports different events depending on context. On the
                        // fullscreen error screen it counts as a page update with the CARD1 error
                        // type; elsewhere it is a card update.
                        if (state.isFullscreenErrorState()) {
                            startPageAnalytics.updatePagePressed(
                                errorType = ErrorPressButtonType.CARD1
                            )
                        } else {
                            startPageAnalytics.card1UpdatePressed()
                        }
                    }
                    is StartPageEffect.Analytic.LoyaltyCardZoom -> {
                        startPageAnalytics.loyaltyCardZoom()
                    }
                    is StartPageEffect.Analytic.ErrorStartPage -> {
                        // Uses the same card classification as the shown event, computed from the
                        // current snapshot.
                        startPageAnalytics.errorStartPage(getTypeCard1(state))
                    }
                    is StartPageEffect.Analytic.UpdatePagePressed -> {
                        // The general page update always reports the GENERAL error type, whereas
                        // the card update on the error screen reports CARD1.
                        startPageAnalytics.updatePagePressed(
                            errorType = ErrorPressButtonType.GENERAL
                        )
                    }
                    is StartPageEffect.Analytic.OrderStatusShown -> {
                        // The shown event always uses the start page source, while the pressed
                        // event below forwards whatever source the effect carries.
                        orderStatusAnalytics.orderStatusShown(
                            source = OrdersStatusAnalyticsSource.START_PAGE
                        )
                    }
                    is StartPageEffect.Analytic.OrderStatusPressed -> {
                        orderStatusAnalytics.orderStatusPressed(
                            source = analytic.source
                        )
                    }
                    is StartPageEffect.Analytic.NewUsersOfferPressed -> {
                        // Here the banner flag is taken from state.isAuthorized, while the
                        // AvailableDiscountPressed branch calls the same method with the effect's
                        // own isAuth value.
                        availableDiscountsAnalytics.newUsersOfferPressed(
                            source = ShowAvailableDiscountsSource.START_PAGE,
                            isEnabledBanner = state.isAuthorized
                        )
                    }
                    is StartPageEffect.Analytic.TypeReceivingMethodCatalogShown -> {
                        startPageAnalytics.typeReceivingMethodCatalogShown()
                    }
                    is StartPageEffect.Analytic.TypeReceivingMethodCatalogPressed -> {
                        // Wraps the effect's raw value directly, unlike the shop-type branches,
                        // which translate a market code through getStoreModeType first.
                        startPageAnalytics.typeReceivingMethodCatalogPressed(
                            storeModeType = StoreModeType(analytic.storeModeType)
                        )
                    }
                    is StartPageEffect.Analytic.ShopTypeShown -> {
                        val isAddressSelected = state.addressState.selectedAddress != null
                        // One StoreModeType per nearby store, in list order and with duplicates
                        // kept. An empty store list sends an empty list.
                        val shopTypes = state.nearbyStoresState.nearbyStores
                            .map { StoreModeType(getStoreModeType(it.marketType.value)) }

                        startPageAnalytics.shopTypeShown(
                            storeCharacteristics = shopTypes,
                            isAddressSelected = isAddressSelected
                        )
                    }
                    is StartPageEffect.Analytic.AddressMissionConfirmPressed -> {
                        // Passing null always yields "hypermarket": null matches no code, and both
                        // toggle branches fall back to that name when the code is null.
                        startPageAnalytics.addressMissionConfirmPressed(
                            storeModeType = StoreModeType(getStoreModeType(null))
                        )
                    }
                    is StartPageEffect.Analytic.ShopTypeConfirmPressed -> {
                        // Example: code "SM" is sent as "supermarket"; an unlisted code depends on
                        // the toggle as described in getStoreModeType.
                        startPageAnalytics.shopTypeConfirmPressed(
                            storeModeType = StoreModeType(getStoreModeType(analytic.marketType.value))
                        )
                    }

                    is StartPageEffect.Analytic.StartPageOnbordingAntaresShown -> {
                        startPageAnalytics.startPageOnbordingAntaresShown()
                    }
                    is StartPageEffect.Analytic.StartPageOnbordingShown -> {
                        startPageAnalytics.startPageOnbordingShown()
                    }
                    is StartPageEffect.Analytic.StartPageOnbordingContinuePressed -> {
                        startPageAnalytics.startPageOnbordingContinuePressed()
                    }
                    is StartPageEffect.Analytic.StartPageOnbordingPassPressed -> {
                        startPageAnalytics.startPageOnbordingPassPressed()
                    }
                    is StartPageEffect.Analytic.StartPageAboutOnlineShown -> {
                        startPageAnalytics.startPageAboutOnlineShown()
                    }
                    is StartPageEffect.Analytic.StartPageAboutOnlineNextPressed -> {
                        startPageAnalytics.startPageAboutOnlineNextPressed()
                    }
                    is StartPageEffect.Analytic.StartPageAboutCard1NewUserShown -> {
                        startPageAnalytics.startPageAboutCard1NewUserShown()
                    }
                    is StartPageEffect.Analytic.StartPageAboutCard1BackPressed -> {
                        startPageAnalytics.startPageAboutCard1BackPressed()
                    }
                    is StartPageEffect.Analytic.StartPageAboutCard1NextPressed -> {
                        startPageAnalytics.startPageAboutCard1NextPressed()
                    }
                    is StartPageEffect.Analytic.StartPageAboutCard1NextNewUserPressed -> {
                        startPageAnalytics.startPageAboutCard1NextNewUserPressed()
                    }
                    is StartPageEffect.Analytic.StartPageAboutShopsShown -> {
                        startPageAnalytics.startPageAboutShopsShown()
                    }
                    is StartPageEffect.Analytic.StartPageAboutShopsOkPressed -> {
                        startPageAnalytics.startPageAboutShopsOkPressed()
                    }
                    is StartPageEffect.Analytic.StartPageAboutShopModeShown -> {
                        startPageAnalytics.startPageAboutShopModeShown()
                    }
                    is StartPageEffect.Analytic.StartPageAboutShopModeGoToPressed -> {
                        startPageAnalytics.startPageAboutShopModeGoToPressed()
                    }
                    is StartPageEffect.Analytic.StartPageAboutShopModeNextPressed -> {
                        startPageAnalytics.startPageAboutShopModeNextPressed()
                    }
                    is StartPageEffect.Analytic.StartPageAboutShopModeOkPressed -> {
                        startPageAnalytics.startPageAboutShopModeOkPressed()
                    }
                    is StartPageEffect.Analytic.StartPageAboutCard1LoginPressed -> {
                        startPageAnalytics.startPageAboutCard1LoginPressed()
                    }
                    is StartPageEffect.Analytic.CartPressed -> {
                        // The count is read from the state snapshot at the moment the effect is
                        // handled; the four cart-related branches report it the same way.
                        startPageAnalytics.cartPressed(
                            cartCount = state.navigationButtonsState.basket.positionsCount
                        )
                    }
                    is StartPageEffect.Analytic.StartPageBottomSheetAboutCartShown -> {
                        startPageAnalytics.startPageBottomSheetAboutCartShown(
                            cartCount = state.navigationButtonsState.basket.positionsCount
                        )
                    }

                    is StartPageEffect.Analytic.StartPageBottomSheetAboutCartContinuePressed -> {
                        startPageAnalytics.startPageBottomSheetAboutCartContinuePressed(
                            cartCount = state.navigationButtonsState.basket.positionsCount
                        )
                    }
                    is StartPageEffect.Analytic.StartPageBottomSheetAboutCartCancelPressed -> {
                        startPageAnalytics.startPageBottomSheetAboutCartCancelPressed(
                            cartCount = state.navigationButtonsState.basket.positionsCount
                        )
                    }
                    is StartPageEffect.Analytic.AvailableDiscountShown -> {
                        // The discount title from the effect is sent as the discount id, and the
                        // date flag is filled from the authorization state.
                        availableDiscountsAnalytics.discountShow(
                            source = ShowAvailableDiscountsSource.START_PAGE,
                            discountId = analytic.title,
                            isActiveDate = state.isAuthorized
                        )
                    }
                    is StartPageEffect.Analytic.AvailableDiscountPressed -> {
                        // Unlike the new-users offer branch, the banner flag comes from the
                        // effect's isAuth, not from the state snapshot.
                        availableDiscountsAnalytics.newUsersOfferPressed(
                            source = ShowAvailableDiscountsSource.START_PAGE,
                            isEnabledBanner = analytic.isAuth
                        )
                    }
                    is StartPageEffect.Analytic.JawCard1Pressed -> {
                        startPageAnalytics.jawCard1Pressed()
                    }
                    is StartPageEffect.Analytic.Card1Pressed -> {
                        startPageAnalytics.card1Pressed()
                    }
                    is StartPageEffect.Analytic.SelectCategoriesPressed -> {
                        startPageAnalytics.selectCategoriesPressed()
                    }
                    is StartPageEffect.Analytic.LoyaltyCardSwipe -> {
                        startPageAnalytics.loyaltyCardSwipe(analytic.isProCard)
                    }
                    is StartPageEffect.Analytic.AllStoresPressed -> {
                        startPageAnalytics.allStoresPressed()
                    }
                    is StartPageEffect.Analytic.CategoriesLoyInfo -> {
                        startPageAnalytics.categoriesLoy(analytic.categoriesLoy)
                    }
                    // A placeholder effect that makes no analytics call.
                    StartPageEffect.Analytic.None -> Unit
                    is StartPageEffect.Analytic.ReviewableItemsWidgetShown -> {
                        // The shown event forwards the effect's source, while the closed event
                        // below always reports the start page source.
                        mainAnalytics.itemsForReviewShown(analytic.source)
                    }
                    StartPageEffect.Analytic.ReviewableItemsWidgetClosed -> {
                        mainAnalytics.itemsForReviewClosed(ReviewSource.START_PAGE)
                    }

                    is StartPageEffect.Analytic.IAmShopModePressed -> {
                        // isSelect is true when an address is selected or the user has at least
                        // one store; a null store list counts as empty.
                        startPageAnalytics.iAmShopModePressed(
                            isSelect = state.addressState.selectedAddress != null ||
                                state.addressState.userStores.isNullOrEmpty().not(),
                            isMyShop = state.isAuthorized
                        )
                    }

                    StartPageEffect.Analytic.BannerIamShopModeShown -> {
                        // The banner event is sent only when shouldSendAndMark returns true for
                        // this tag; otherwise the effect is consumed with no call.
                        if (oneCallAnalyticsRepository.shouldSendAndMark(
                                tag = StartPageAnalytics.Event.BANNER_IAM_SHOP_MODE_SHOWN
                            )
                        ) {
                            startPageAnalytics.bannerIamShopModeShown()
                        }
                    }
                    StartPageEffect.Analytic.StoreModePressed -> startPageAnalytics.storeModePressed()
                    StartPageEffect.Analytic.StoreModeSuccess -> startPageAnalytics.storeModeSuccess()

                    StartPageEffect.Analytic.StartGameMainPagePressed ->
                        startPageAnalytics.startGameMainPagePressed()
                    StartPageEffect.Analytic.GoalShown -> {
                        // The goal event is gated in the same way under its own tag, so it is
                        // independent of the banner gate above.
                        if (oneCallAnalyticsRepository.shouldSendAndMark(StartPageAnalytics.Event.GOAL_SHOWN)) {
                            goalsAnalytics.goalsShown(GoalsAnalyticSource.START_PAGE)
                        }
                    }
                }
            }
            .emptyFlatMap()
    }

    /**
     * Maps a two-letter market code to the store mode name sent in analytics. Matching is exact
     * and case-sensitive, so "sm" does not match "SM" and falls into the else branch.
     */
    private fun getStoreModeType(marketType: String?): String {
        return when (marketType) {
            "AL" -> "alcomarket"
            "ZO" -> "zoo"
            "MM" -> "minimarket"
            "EC" -> "lentaeconom"
            "FA" -> "family"
            "SM" -> "supermarket"
            "HM" -> "hypermarket"
            else -> {
                // The toggle is read on every call, so two events can map the same unknown code
                // differently if the toggle changes between them. With the toggle on, the code
                // itself is sent when present; otherwise "hypermarket" is sent.
                if (togglesRepository.expZonesShopsInformation()) {
                    // Example: with the toggle on, "XX" is sent as "XX" and null as "hypermarket";
                    // with it off, both are sent as "hypermarket".
                    marketType ?: "hypermarket"
                } else {
                    "hypermarket"
                }
            }
        }
    }
}

/**
 * Тип первой бонусной карты для аналитики.
 * PRO, если первая полученная или первая кэшированная карта имеет тип PRO.
 */
private fun getTypeCard1(state: StartPageState): Card1Type {
    val fetchedBonusCards = state.bonusCardsState.fetchedBonusCards
    val cachedBonusCards = state.bonusCardsState.cachedBonusCards
    // The order of checks decides the result. The PRO check runs first, so a PRO card in either
    // source wins even when the other source holds a different type.
    return when {
        fetchedBonusCards?.cards?.firstOrNull()?.type == BonusCards.Card.BonusCardType.PRO ||
            cachedBonusCards?.firstOrNull()?.type == BonusCards.Card.BonusCardType.PRO -> Card1Type.CARD_PRO
        // Any fetched object counts, even one whose card list is empty or null. Example: fetched
        // with no cards and nothing cached gives CARD_WITHDRAWAL.
        fetchedBonusCards != null -> Card1Type.CARD_WITHDRAWAL
        // Reached only when nothing was fetched, so cached data alone, even an empty list, yields
        // CARD_FORCALCULATING.
        state.bonusCardsState.cachedBonusCards != null -> Card1Type.CARD_FORCALCULATING
        // With neither fetched nor cached cards, the fetch error flag separates an absent card
        // from a failed load.
        !state.bonusCardsState.isFetchError -> Card1Type.NO_CARD
        else -> Card1Type.CARD_ERROR
    }
}
