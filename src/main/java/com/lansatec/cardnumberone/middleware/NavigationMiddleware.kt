/*
 * Turns navigation effects from the card home store into router commands. The effect flow is
 * filtered down to navigation effects. For each one, the handler reads the store state once, picks
 * a destination command and its arguments, and sometimes records analytics or an opening source
 * before navigating. The returned flow emits no values and only performs these side effects while
 * it is collected. Because of flatMapLatest, a new navigation effect cancels a handler that is
 * still running for the previous one.
 */
package com.lansatec.cardnumberone.middleware

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.CardHomeStore.Effect
import com.lansatec.cardnumberone.api.CardOneCommand
import com.lansatec.cardnumberone.api.analytics.CardNumberOneAnalytics
import com.lansatec.cardnumberone.api.analytics.stamps.ProductForStampsSource
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeArguments
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeType
import com.lansatec.cardnumberone.api.stamps.ProductForStampsArguments
import com.lansatec.cardnumberone.substates.ClubsState
import com.lansatec.clubs.ClubsCommand
import com.lansatec.personalpromo.PersonalPromoCommand
import com.lansatec.subscriptions.SubscriptionsCommand
import com.lansatec.subscriptions.subscriptions.SubscriptionsArguments
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.bonushistory.BonusHistoryCommand
import com.torletor.platform.bonushistory.analytics.BonusHistoryOpenSource
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.coupons.CouponsCommand
import com.torletor.platform.coupons.allcoupons.AllCouponsScreenArguments
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponDataSourceAnalytics
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsArguments
import com.torletor.platform.lentapay.LentaPayCommand
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArguments
import com.torletor.platform.lentapay.payment.types.PaymentTypeTab
import com.torletor.platform.loyalty.LoyaltyNavigationCommand
import com.torletor.platform.loyalty.achievements.entity.WhereComeFromToAchievements
import com.torletor.platform.loyalty.analytics.additional.CategoriesSelectionShownTypes
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.analytics.LoyaltyRegistrationOpenSource
import com.torletor.platform.profile.loyaltyregistration.LoyaltyRegistrationArguments
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import com.torletor.platform.support.navigation.SupportCommand
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Has the shape of a function from the effect and state flows to an empty flow, so the store can
 * call it directly. The constructor dependencies are used only inside invoke, and the router
 * receives the destination commands.
 */
internal class NavigationMiddleware(
    private val bonusHistoryOpeningSourceRepository: BonusHistoryOpeningSourceRepository,
    private val togglesRepository: TogglesRepository,
    private val cardNumberOneAnalytics: CardNumberOneAnalytics,
    private val router: Router
) : (Flow<Effect>, Flow<CardHomeStore.State>) -> Flow<Nothing> {

    /**
     * The opt-in is required because flatMapLatest is marked experimental in kotlinx.coroutines.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<Effect>,
        states: Flow<CardHomeStore.State>
    ): Flow<Nothing> = actions.filterIsInstance<Effect.Navigation>().flatMapLatest { navigation ->
        flow {
            // This suspends until the state flow emits, then uses only that first value. Later
            // state changes are not seen by this handler. If the state flow never emits, the
            // handler waits and no navigation happens; a newer effect would cancel that wait.
            val currentState = states.first()
            // Each branch maps one navigation effect to a single router command, with source or
            // analytics values fixed for the card screen unless the effect carries its own.
            when (navigation) {
                is Effect.Navigation.AdvertisingLabelClick ->
                    router.navigate(
                        SharedOverlayCommand.OpenAdvertisingInfo(
                            title = "",
                            advertisingInfoText = "",
                            advertisingReference = ""
                        )
                    )

                is Effect.Navigation.Auth ->
                    router.navigate(
                        AuthCommand.OpenEnterPhone(
                            source = EnterPhoneSource.CARD1,
                            backNavigationScreenKey = "CardHomeFragment"
                        )
                    )

                is Effect.Navigation.Categories ->
                    with(currentState.achievementsState.achievements) {
                        // This is true only when achievements and their categories are both
                        // present and no category reports isEmpty. A missing achievements object
                        // or category list gives false. An empty list gives true, because none
                        // holds vacuously.
                        val hasSelectedCategories =
                            this?.categories?.none { it.isEmpty } ?: false
                        // This uses the same rule as the current month, applied to next month's
                        // categories.
                        val hasSelectedCategoriesNextMonth =
                            this?.nextMonthCategories?.none { it.isEmpty } ?: false
                        // Only the selection type depends on state. The open source is passed
                        // through unchanged from the effect.
                        router.navigate(
                            LoyaltyNavigationCommand.OpenCategories(
                                openScreenSource = navigation.openScreenSource,
                                analyticsSelectionShownTypes = when {
                                    // The current month is checked first. For example, three
                                    // categories with one empty gives hasSelectedCategories false,
                                    // so CURRENT_MONTH is chosen whatever next month holds.
                                    !hasSelectedCategories -> CategoriesSelectionShownTypes.CURRENT_MONTH
                                    // This is reached only when the current month is fully
                                    // selected. If next month is missing or has an empty slot, the
                                    // result is NEXT_MONTH_NEW. If both months are complete, it
                                    // falls to NEXT_MONTH_EDIT.
                                    !hasSelectedCategoriesNextMonth -> CategoriesSelectionShownTypes.NEXT_MONTH_NEW
                                    else -> CategoriesSelectionShownTypes.NEXT_MONTH_EDIT
                                }
                            )
                        )
                    }

                is Effect.Navigation.Club -> when (val club = navigation.club) {
                    is ClubsState.Club.Bar -> router.navigate(ClubsCommand.OpenBarClub)
                    is ClubsState.Club.Discovery ->
                        router.navigate(ClubsCommand.OpenAppDiscoveryClub(club.isMember))

                    is ClubsState.Club.Zoo -> router.navigate(ClubsCommand.OpenZooClub)
                }

                is Effect.Navigation.CompleteRegistration ->
                    router.navigate(
                        ProfileCommand.OpenLoyaltyRegistration(
                            LoyaltyRegistrationArguments(LoyaltyRegistrationOpenSource.CARD1)
                        )
                    )

                is Effect.Navigation.Achievements ->
                    router.navigate(LoyaltyNavigationCommand.OpenAchievements(WhereComeFromToAchievements.CARD_1))

                is Effect.Navigation.CouponsList ->
                    router.navigate(CouponsCommand.AllCouponsScreen(AllCouponsScreenArguments()))

                is Effect.Navigation.CouponDetails -> {
                    // The source is always reported as a deeplink and never as a zoo club opening.
                    // A null contentGuid becomes an empty string. The selection id is parsed
                    // leniently: "12" becomes 12, while "abc" or null becomes null instead of
                    // throwing.
                    router.navigate(
                        CouponsCommand.OpenCouponDetails(
                            FullScreenCouponsArguments(
                                sourceScreen = FullScreenCouponDataSourceAnalytics.DEEPLINK,
                                isFromZooClub = false,
                                uniqueIdentifier = navigation.uniqueIdentifier,
                                couponId = navigation.couponId,
                                couponTitle = navigation.couponTitle,
                                type = navigation.couponType,
                                contentGuid = navigation.contentGuid.orEmpty(),
                                selectionId = navigation.selectionId?.toIntOrNull()
                            )
                        )
                    )
                }

                is Effect.Navigation.OpenContactUs ->
                    router.navigate(
                        SupportCommand.Helpdesk("")
                    )

                is Effect.Navigation.PersonalPromoList ->
                    router.navigate(PersonalPromoCommand.OpenPersonalPromoListFromCardOne)

                is Effect.Navigation.FullscreenBarcode -> {
                    // This toggle value is read fresh on each barcode navigation and decides
                    // whether the fullscreen screen shows the data matrix.
                    val isExpToSendBarcodeEnabled = togglesRepository.expCard1Datamatrix()
                    // Authorization comes from the state snapshot. The code, barcode type, pro
                    // flag and card number come from the effect itself.
                    router.navigate(
                        CardOneCommand.OpenFullScreenBarcode(
                            FullscreenBarcodeArguments(
                                fullscreenBarcodeType = FullscreenBarcodeType.CardOne(
                                    isAuthorized = currentState.isAuthorized,
                                    code = navigation.cardCode,
                                    codeType = navigation.barcodeType,
                                    isProCard = navigation.isProCard,
                                    cardNumber = navigation.cardNumber
                                ),
                                showDataMatrix = isExpToSendBarcodeEnabled
                            )
                        )
                    )
                }

                is Effect.Navigation.LentaPaymentTypes ->
                    router.navigate(
                        LentaPayCommand.OpenPaymentTypes(
                            LentaPayPaymentTypesArguments(
                                startScreen = PaymentStartScreen.CARD_ONE,
                                fromScreen = LentaPayPaymentTypesArguments.FromScreen.OTHER,
                                preselectedTab = PaymentTypeTab.LENTA_PAY
                            )
                        )
                    )

                is Effect.Navigation.ToProductsForChipsV2 -> {
                    // The stamps balance press is logged before navigating, so it is recorded even
                    // if the navigation does not complete.
                    cardNumberOneAnalytics.stampsBalancePressed()
                    // Deeplink openings are reported separately from taps on the card screen.
                    val source = if (navigation.fromDeeplink) ProductForStampsSource.DEEPLINK
                    else ProductForStampsSource.CARD1
                    // This navigation carries only the source; the product screen gets no other
                    // arguments from here.
                    router.navigate(
                        CardOneCommand.OpenProductForStamps(
                            ProductForStampsArguments(source = source)
                        )
                    )
                }

                is Effect.Navigation.OpenBonusHistory -> {
                    // The opening source must be stored before navigating so the bonus history
                    // screen can read it when it opens. A deeplink reached while unauthorized is
                    // recorded as DEEPLINK, and every other opening as CARD1.
                    bonusHistoryOpeningSourceRepository.setSource(if (navigation.isFromUnAuthDeeplink) BonusHistoryOpenSource.DEEPLINK else BonusHistoryOpenSource.CARD1)
                    // This command takes no arguments, so the source reaches the screen only
                    // through the repository set above.
                    router.navigate(BonusHistoryCommand.OpenBonusHistory())
                }

                is Effect.Navigation.OpenUrl ->
                    router.navigate(
                        AuthCommand.OpenWeb(
                            title = navigation.title,
                            url = navigation.url,
                            content = null
                        )
                    )

                is Effect.Navigation.SubscriptionCouponsList ->
                    router.navigate(SubscriptionsCommand.Subscriptions(
                        SubscriptionsArguments(navigation.deeplink)
                    ))

                is Effect.Navigation.PartnersTabSelect,
                is Effect.Navigation.Offer ->
                    router.navigate(SubscriptionsCommand.Subscriptions(SubscriptionsArguments()))

                is Effect.Navigation.NavigateToDeeplink ->
                    throw NullPointerException()

                is Effect.Navigation.Back ->
                    router.navigate(CardOneCommand.NavigateBack)
            }
        }
    }
}
