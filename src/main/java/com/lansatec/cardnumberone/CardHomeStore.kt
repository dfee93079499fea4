package com.lansatec.cardnumberone

import com.lansatec.cardnumberone.api.analytics.LoyaltyActivationPressedType
import com.lansatec.cardnumberone.substates.AchievementsState
import com.lansatec.cardnumberone.substates.BarClubBottomSheetState
import com.lansatec.cardnumberone.substates.BonusCardsDiscountBottomSheetState
import com.lansatec.cardnumberone.substates.BonusCardsState
import com.lansatec.cardnumberone.substates.ClubsState
import com.lansatec.cardnumberone.substates.LoyaltyProfileState
import com.lansatec.cardnumberone.substates.SubscriptionsState
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.subscriptions.entity.SubscriptionsUser
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.entity.cardnumberone.BonusCards
import com.torletor.platform.entity.cardnumberone.LoyaltyProfile
import com.torletor.platform.entity.cardnumberone.achievements.LoyaltyAchievements
import com.torletor.platform.entity.clubs.ClubsStatus
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.loyalty.analytics.additional.CategoriesOpenScreenSource
import com.torletor.platform.view.state.LifecycleState

interface CardHomeStore {

    data class State(
        val bonusCardsState: BonusCardsState,
        val clubsState: ClubsState,
        val toggles: Toggles,
        val completeRegistrationFlow: CompleteRegistrationFlow,
        val isLoyaltyProfileLoading: Boolean,
        val isLoadingMagnitPlace: Boolean,
        val loyaltyProfileState: LoyaltyProfileState,
        val achievementsState: AchievementsState,
        val subscriptionsState: SubscriptionsState,
        val barClubBottomSheetState: BarClubBottomSheetState,
        val bonusCardsDiscountBottomSheetState: BonusCardsDiscountBottomSheetState,
        val fetchedResults: FetchedResults,
        val preferredReceiveMethod: DeliveryType,
        val deliveryType: DeliveryType? = null,
        val registerFlowType: CompleteRegistrationFlow? = null,
        val forceAuthWasStart: Boolean = false,
        val initialAuthStatus: Boolean? = null,
        val isAuthorized: Boolean = false,
        val isVisible: Boolean = false,
        val onResumeCounter: Long = 0L,
        val deeplink: String? = null,
        val droppedDeeplink: String = "",
        val failedOmloyDeeplink: String = "",
        val needScrollToTop: Boolean = false,
        val error: BaseNetworkError? = null,
        val errorState: BaseNetworkError? = null,
        val bonusCardsError: BaseNetworkError? = null,
        val barClubError: BaseNetworkError? = null,
        val isJoinBarClubRetryButtonRequested: Boolean = false,
        val fullScreenError: BaseNetworkError? = null,
        val shownFullScreenError: Boolean = false,
        val isContentBlocked: Boolean = false,
        val allBlocksIsInErrorState: Boolean = false,
        val isCommonLoadForAllBlocksFromErrorState: Boolean = false
    ) {
        data class Toggles(
            val expLentaPay: Boolean = false,
            val expCard1Datamatrix: Boolean = false,
            val supportsLentaLoyaltyProgram: Boolean = false
        )

        data class FetchedResults(
            val isLoyaltyFetched: Boolean = false,
            val isAchievementsFetched: Boolean = false,
            val clubsFetched: Boolean = false,
            val startedFromError: Boolean = false,
            val isBarcodeFetched: Boolean = false,
            val isSubscriptionFetched: Boolean = false
        ) {
            fun isAllFetched(): Boolean =
                isLoyaltyFetched && isAchievementsFetched && clubsFetched && isBarcodeFetched && isSubscriptionFetched
        }

        enum class RefreshType {
            IS_FROM_ERROR,
            IS_FROM_DEEPLINK_HANDLE,
            IS_AFTER_CREATED_LOYALTY_CARD,
            IS_AFTER_ENVIRONMENT_CHANGE,
            IS_HAND_ACTION
        }
    }

    sealed interface Effect {

        data object InitialAuthStatus : Effect
        data object InitialAuthStatusSet : Effect
        data class AuthStatusChanged(val isAuth: Boolean) : Effect
        data class SetOmloyDeeplink(val deeplink: String) : Effect
        data object DropOmloyDeeplink : Effect
        data class FailedOmloyDeeplink(val deeplink: String) : Effect
        data object HandleLocalDeeplink : Effect
        data object ClearCache : Effect
        data class RefreshAll(val refreshType: State.RefreshType) : Effect
        data object SnackbarShown : Effect
        data class NeedScrollToTop(val needScroll: Boolean) : Effect
        data class DeliveryTypeFetched(val deliveryType: DeliveryType) : Effect

        sealed interface Lifecycle : Effect {
            data class Changed(val lifecycleState: LifecycleState) : Lifecycle
            data object Resumed : Lifecycle
            data object Paused : Lifecycle
        }

        sealed interface Places : Effect {
            data object Get : Places
            data object Refresh : Places
        }

        sealed interface ActionBarNavigation : Effect {
            data object ShowTabBar : ActionBarNavigation
            data object HideTabBar : ActionBarNavigation
        }

        sealed interface Animation : Effect {
            data object LevelUpShown : Animation
            data object ShowLevelUpAnimation : Animation
        }

        sealed interface Analytics : Effect {
            data object AuthButtonPressed : Analytics
            data object BarcodePressed : Analytics
            data object ClubsBlockView : Analytics
            data class ClubBannerPressed(val club: ClubsState.Club) : Analytics
            data class CardsSwiped(val isProCard: Boolean) : Analytics
            data class BonusCardsDiscountClicked(val type: BonusCards.Badge.BadgeType) : Analytics
            data object ClosableBannerView : Analytics
            data object ClosableBannerPressed : Analytics
            data object BarClubBottomSheetOpen : Analytics
            data object BarClubBottomSheetClose : Analytics
            data object LoyaltyDetailPressed : Analytics
            data class LoyaltyActivationPressed(val type: LoyaltyActivationPressedType) : Analytics
            data object PointsBalancePressed : Analytics
            data class SelectCategoriesPressed(val isChoiceNextMonth: Boolean) : Analytics
            data class SubscriptionBlockView(
                val status: String,
                val autoProlongation: String,
                val onlinePurchase: Boolean,
                val promoId: String,
                val promoTitle: String
            ) : Analytics
            data object SubscriptionBannerBlockView : Analytics
            data object ViewCardOne : Analytics
        }

        sealed interface Navigation : Effect {
            data object AdvertisingLabelClick : Navigation
            data class Auth(val isForceAuth: Boolean) : Navigation
            data class Categories(val openScreenSource: CategoriesOpenScreenSource = CategoriesOpenScreenSource.CARD) : Navigation
            data class Club(val club: ClubsState.Club) : Navigation
            data class CompleteRegistration(val flowType: CompleteRegistrationFlow) : Navigation
            data object Achievements : Navigation
            data object CouponsList : Navigation
            data class CouponDetails(
                val uniqueIdentifier: String,
                val couponId: String,
                val couponTitle: String,
                val couponType: CouponType,
                val contentGuid: String?,
                val selectionId: String?
            ) : Navigation
            data object OpenContactUs : Navigation
            data object PersonalPromoList : Navigation
            data class FullscreenBarcode(
                val cardCode: String,
                val cardNumber: String,
                val isProCard: Boolean,
                val barcodeType: String = ""
            ) : Navigation
            data object LentaPaymentTypes : Navigation
            data class ToProductsForChipsV2(val fromDeeplink: Boolean) : Navigation
            data class OpenBonusHistory(val isFromUnAuthDeeplink: Boolean) : Navigation
            data class OpenUrl(val title: String, val url: String) : Navigation
            data class SubscriptionCouponsList(
                val deeplink: String? = null,
                val coupons: String? = null,
                val status: String = "",
                val isPayableTillEndOfPeriod: String = "",
                val promoId: String = "",
                val price: String = "",
                val hasAgreementWithOperator: Boolean = false,
                val isFromBanner: Boolean = false
            ) : Navigation
            data object PartnersTabSelect : Navigation
            data object Offer : Navigation
            data object NavigateToDeeplink : Navigation
            data object Back : Navigation
        }

        sealed interface Barcode : Effect {
            data object GetCachedBonusCards : Barcode
            data class CachedBonusCardsFetched(val savedBonusCards: List<BonusCards.Card>?) : Barcode
            data class GetBonusCards(
                val forceUpdate: Boolean = false,
                val needIndication: Boolean = false,
                val isRefreshing: Boolean = false,
                val isCreated: Boolean = false
            ) : Barcode
            data object RequestIsProgress : Barcode
            data class BonusCardsFetched(val bonusCards: BonusCards?) : Barcode
            data class UpdatedCardsFromFullscreen(val bonusCards: BonusCards?) : Barcode
            data object LoadReject : Barcode
            data class BonusCardsFailed(val error: BaseNetworkError) : Barcode
            data object NotAuthorized : Barcode
            data object BadgeWasShown : Barcode
        }

        sealed interface ProfileLoyalty : Effect {
            data class GetLoyalty(
                val needIndication: Boolean,
                val isCommonLoading: Boolean,
                val isSwipedHand: Boolean
            ) : ProfileLoyalty
            data class LoyaltyFetched(
                val bonuses: LoyaltyProfile.Bonus?,
                val stamps: LoyaltyProfile.Stamps?,
                val loyaltyParams: LoyaltyProfile.LoyaltyParams?,
                val personalData: LoyaltyProfile.PersonalData,
                val droppedDeeplink: String
            ) : ProfileLoyalty
            data class LoyaltyFailed(val error: BaseNetworkError) : ProfileLoyalty
            data object LoyaltyRegistrationCompleted : ProfileLoyalty
        }

        sealed interface Achievements : Effect {
            data class GetAchievements(
                val loyaltyParams: LoyaltyProfile.LoyaltyParams?,
                val isCommonLoading: Boolean
            ) : Achievements
            data class AchievementsFetched(val achievements: LoyaltyAchievements?) : Achievements
            data class AchievementsFailed(val error: BaseNetworkError) : Achievements
            data object StartAchievementsLoading : Achievements
            data object Idle : Achievements
            data class ChangeVisibility(val isVisible: Boolean = false) : Achievements
            data class ProUserUpdate(val isProUser: Boolean, val isUserInBonusGame: Boolean) : Achievements
            data object ShowCashbackNotAvailableError : Achievements
        }

        sealed interface Clubs : Effect {
            data class GetClubs(val isCommonLoading: Boolean) : Clubs
            data class ShowFakedView(val clubs: List<ClubsState.Club>) : Clubs
            data class ClubsFailed(val error: BaseNetworkError) : Clubs
            data class ClubsFetched(val clubs: List<ClubsState.Club>) : Clubs
            data class ClubsStatusChanged(val clubsStatus: ClubsStatus) : Clubs
            data object BarClubJoinDialogRejectOpened : Clubs
            data object ShowSnackByDiscoveryUrlInvalid : Clubs
        }

        sealed interface Subscriptions : Effect {
            data object GetSubscriptions : Subscriptions
            data class SubscriptionsFetched(val subscriptionsUser: SubscriptionsUser) : Subscriptions
            data class SubscriptionsFailed(val error: BaseNetworkError) : Subscriptions
            data object LoadReject : Subscriptions
        }

        sealed interface BarClubBottomSheet : Effect {
            data object Show : BarClubBottomSheet
            data object Hide : BarClubBottomSheet
            data object JoinBarClub : BarClubBottomSheet
            data object JoinBarClubSuccess : BarClubBottomSheet
            data class JoinBarClubFailed(val error: BaseNetworkError) : BarClubBottomSheet
        }

        sealed interface BonusCardsDiscountBottomSheet : Effect {
            data object Show : BonusCardsDiscountBottomSheet
            data object Hide : BonusCardsDiscountBottomSheet
            data class CopyPromoCode(val promoCode: String, val type: BonusCards.Badge.BadgeType) :
                BonusCardsDiscountBottomSheet
            data object CopyPromoCodeSuccess : BonusCardsDiscountBottomSheet
        }
    }
}
