/*
 * Declares the closed set of effects the start page's MVI layer passes around, and each one is
 * also a StartPageAction. Effects are grouped into nested sealed hierarchies by concern. These
 * cover analytics events, navigation targets and snackbars, remote data such as nearby stores,
 * receive methods, bonus cards, user info, goals and order statuses, and bottom sheet and
 * onboarding steps. Many families pair a payload-free data object with data classes that carry a
 * result or a BaseNetworkError. Several effects hold a Navigation value or another whole effect as
 * a field, so one effect can carry the one that follows it. Because every hierarchy is sealed, an
 * exhaustive when over StartPageEffect must name each subtype, and adding a subtype makes such
 * branches fail to compile until it is handled.
 */
package com.torletor.platform.startpage.startpage.mvi

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.application.type.ApplicationType
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.platform.entity.startpage.NearbyStore
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.platform.cart.can.not.change.CanNotChangeArguments
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.order.RecentOrderStatus
import com.torletor.platform.entity.ExpNewPromoState
import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger
import com.torletor.platform.entity.cardnumberone.BonusCards
import com.torletor.platform.entity.cardnumberone.achievements.LoyaltyAchievements
import com.torletor.platform.entity.startpage.Basket
import com.torletor.platform.entity.support.PartitionType
import com.torletor.platform.entity.user.User
import com.torletor.platform.entity.user.UserOrderStatisticsData
import com.torletor.platform.goals.analytics.GoalsAnalyticSource
import com.torletor.platform.goals.entity.AvailableGoalData
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.main.analytics.HomePageSource
import com.torletor.platform.main.home.HomePageAdditionalFlow
import com.torletor.platform.orderstatus.analytics.OrdersStatusAnalyticsSource
import com.torletor.platform.receivemethod.entity.DeliveryModeResult
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.receivemethod.entity.ZoneType
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.startpage.analytics.CategoriesLoy
import com.torletor.platform.startpage.analytics.ProfileButtonTap
import com.torletor.platform.startpage.startpage.MissionsViewState
import com.torletor.platform.startpage.startpage.ui.onboarding.OnboardingSteps
import com.torletor.platform.support.navigation.SupportCommand
import com.torletor.platform.support.mvi.SupportMethodsEffect
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.platform.view.state.LifecycleState
import java.time.OffsetDateTime
import java.util.ArrayList

/**
 * Extends StartPageAction, so any effect can be passed wherever an action is accepted. Being
 * sealed, its subtypes must live in this package and module.
 */
sealed interface StartPageEffect : StartPageAction {
    data object Initialize : StartPageEffect
    data object Reload : StartPageEffect

    /**
     * Analytics events. Most have no payload and are data objects, so every emission of the same
     * event is one shared, equal instance. The few data classes carry the values reported with the
     * event.
     */
    sealed interface Analytic : StartPageEffect {
        /**
         * Reports delivery availability together with the zone list. An empty zone list is
         * accepted.
         */
        data class StartPageShown(val isDeliveryAvailable: Boolean, val receiveMethodZones: List<ReceiveMethodZone>) : Analytic
        data object UpdatePagePressed : Analytic
        data object ReceivingMethodMoreOptionsPressed : Analytic
        data object StartGameMainPagePressed : Analytic
        data object StoreModePressed : Analytic
        data object IAmShopModePressed : Analytic
        data object BannerIamShopModeShown : Analytic
        data object AddAddressPressed : Analytic
        data class ShopPressed(val marketType: String) : Analytic
        data object MainPagePressed : Analytic
        data class DeliveryPressed(val missionPressed: String, val timeDelivery: String, val minCoast: String) : Analytic
        data class PickupPressed(val timeDelivery: String, val minCoast: String) : Analytic
        data object SelectCategoriesPressed : Analytic
        data object CatalogPressed : Analytic
        data object Card1UpdatePressed : Analytic
        data object Card1Pressed : Analytic
        data object JawCard1Pressed : Analytic
        data object CartPressed : Analytic
        data object LoginPressed : Analytic
        data object SupportPressed : Analytic
        data object None : Analytic
        /**
         * A plain class rather than a data object, as is ErrorStartPage below. Each instance
         * equals only itself, so two emissions never compare as equal, and toString prints the
         * default class-and-hash form.
         */
        class AddressMissionConfirmPressed : Analytic
        class ErrorStartPage : Analytic
        /**
         * Defaults the source to START_PAGE, so OrderStatusShown() with no arguments reports the
         * start page. OrderStatusPressed below has no default and needs its source given.
         */
        data class OrderStatusShown(val source: OrdersStatusAnalyticsSource = OrdersStatusAnalyticsSource.START_PAGE) : Analytic
        data class OrderStatusPressed(val source: OrdersStatusAnalyticsSource) : Analytic
        data object ReviewableItemsWidgetClosed : Analytic
        data class ReviewableItemsWidgetShown(val source: ReviewSource) : Analytic
        data class LoyaltyCardSwipe(val isProCard: Boolean) : Analytic
        data object LoyaltyCardZoom : Analytic
        data object GoalShown : Analytic
        data object ShopCatalogPressed : Analytic
        data object ShopTypeShown : Analytic
        data object AllStoresPressed : Analytic
        data class ProfileButtonPressedPressed(val profileButtonTap: ProfileButtonTap) : Analytic
        data class ShopTypeConfirmPressed(val marketType: MarketType) : Analytic

        data object StartPageOnbordingShown : Analytic

        data object StartPageOnbordingAntaresShown : Analytic
        data object StartPageOnbordingPassPressed : Analytic
        data object StartPageOnbordingContinuePressed : Analytic
        data object StartPageAboutOnlineShown : Analytic
        data object StartPageAboutOnlineNextPressed : Analytic
        data object StartPageAboutShopsShown : Analytic
        data object StartPageAboutShopsOkPressed : Analytic
        data object StartPageAboutCard1NextNewUserPressed : Analytic
        data object StartPageAboutCard1NewUserShown : Analytic
        data object StartPageAboutCard1LoginPressed : Analytic
        data object StartPageAboutCard1BackPressed : Analytic
        data object StartPageAboutCard1NextPressed : Analytic
        data object StartPageAboutShopModeShown : Analytic
        data object StartPageAboutShopModeGoToPressed : Analytic
        data object StartPageAboutShopModeNextPressed : Analytic
        data object StartPageAboutShopModeOkPressed : Analytic
        data object StartPageBottomSheetAboutCartShown : Analytic
        data object StartPageBottomSheetAboutCartContinuePressed : Analytic
        data object StartPageBottomSheetAboutCartCancelPressed : Analytic
        data class CategoriesLoyInfo(val categoriesLoy: CategoriesLoy) : Analytic

        data object NewUsersOfferPressed : Analytic

        data class AvailableDiscountShown(val isAuthorized: Boolean, val title: String) : Analytic

        data class AvailableDiscountPressed(val isAuth: Boolean) : Analytic

        data class TypeReceivingMethodCatalogPressed(val storeModeType: String) : Analytic {
            /**
             * Replaces the generated text so the value appears wrapped. For example, storeModeType
             * "x" prints as
             * TypeReceivingMethodCatalogPressed(storeModeType=StoreModeType(value=x)). equals and
             * hashCode still compare only the plain string.
             */
            override fun toString(): String =
                "TypeReceivingMethodCatalogPressed(storeModeType=StoreModeType(value=$storeModeType))"
        }

        data object TypeReceivingMethodCatalogShown : Analytic

        data object ChangeOnDeliverySuccess : Analytic
        data object ChangeOnPickupSuccess : Analytic
        data object StoreModeSuccess : Analytic
    }

    /**
     * Navigation targets. Several effects below hold a Navigation value as a field, so a chosen
     * target can travel inside them.
     */
    sealed interface Navigation : StartPageEffect {
        /**
         * All three parameters have defaults, so ToMain() means start-page source, no extra flags
         * and afterRuntimeBrandSwitch = true. CheckCartChange.Missions requires this exact type
         * for its cancel target.
         */
        data class ToMain(
            val source: HomePageSource = HomePageSource.START_PAGE,
            val initialFlags: List<HomePageAdditionalFlow> = listOf(),
            val afterRuntimeBrandSwitch: Boolean = true,
        ) : Navigation

        data object CompleteRegistration : Navigation
        /**
         * Plain class, so each instance is distinct and equal only to itself.
         */
        class HandleDeeplink : Navigation
        /**
         * Defaults to the NONE trigger, so ToAuth() carries no newbie offer.
         */
        data class ToAuth(val isNewbieOffer: AvailableDiscountsNewbieOfferTrigger = AvailableDiscountsNewbieOfferTrigger.NONE) : Navigation
        data object ToCatalog : Navigation
        data object Back : Navigation
        data object ToCardOne : Navigation
        data object ToCardFirst : Navigation
        data object ToContactUs : Navigation
        data object ToNotifications : Navigation
        data object ToGame : Navigation
        data object ToAddresses : Navigation
        data object ToCategoriesSelection : Navigation
        data class ToFullscreenBarcode(
            val cardCode: String,
            val cardNumber: String,
            val isProCard: Boolean,
        ) : Navigation {
            /**
             * The text includes a fixed barcodeType=pdf417 entry that is not a property. equals
             * and hashCode use only cardCode, cardNumber and isProCard.
             */
            override fun toString(): String =
                "ToFullscreenBarcode(cardCode=$cardCode, barcodeType=pdf417, cardNumber=$cardNumber, isProCard=$isProCard)"
        }

        data object ToProfile : Navigation
        data object ToAvailableDiscounts : Navigation
        data object ToBasket : Navigation
        data object ToAchievementLevels : Navigation
        /**
         * The source defaults to START_PAGE, like the other start page targets.
         */
        data class ToGoalTasks(val source: GoalsAnalyticSource = GoalsAnalyticSource.START_PAGE) : Navigation

        /**
         * The two tab flags have no defaults and must be passed by every caller. Source, filters
         * and the brand-switch flag fall back to START_PAGE_HOME, an empty list and true.
         */
        data class ToMap(
            val source: SelectOnMapShownSource = SelectOnMapShownSource.START_PAGE_HOME,
            val isStoresTabSelected: Boolean,
            val forceSwitchToTab: Boolean,
            val initialFilters: List<String> = listOf(),
            val afterRuntimeBrandSwitch: Boolean = true,
        ) : Navigation

        /**
         * Defaults to the STORE type of CanNotChangeArguments, so CanNotChange() targets the store
         * case.
         */
        data class CanNotChange(val type: CanNotChangeArguments.Type = CanNotChangeArguments.Type.STORE) : Navigation
        data object ShowCanNotChange : Navigation

        data class ToSupport(val command: SupportCommand) : Navigation
        data class ToOrderDetails(val orderId: String): Navigation {
            /**
             * Prints fixed ordersAnalyticsSource=null and needShowEditOrderBottomSheet=false
             * entries that are not properties. Equality depends on orderId only.
             */
            override fun toString(): String =
                "ToOrderDetails(orderId=$orderId, ordersAnalyticsSource=null, needShowEditOrderBottomSheet=false)"
        }
        /**
         * Carries the rated goods, the chosen rating and where it was rated.
         * BottomSheet.StarsRateChanged holds the same three values.
         */
        data class ToCreateComment(
            val goods: Goods,
            val rating: Int,
            val source: ReviewSource,
        ) : Navigation
    }

    /**
     * A sealed class rather than an interface, so each subtype calls its no-argument constructor.
     * It holds no state of its own.
     */
    sealed class ShowSnackbar : StartPageEffect {
        data object CompleteRegistration : ShowSnackbar()
        /**
         * Plain class with identity equality, so two Error snackbars never compare as equal.
         */
        class Error : ShowSnackbar()
        data class NetworkError(val error: BaseNetworkError) : ShowSnackbar()
        data object VpnEnabled : ShowSnackbar()
        data class AddressCanNotChange(val text: String) : ShowSnackbar()
    }

    /**
     * Carries the flag value itself, so one effect type both sets and clears it.
     */
    data class SetNeedToRefresh(val needToRefresh: Boolean) : StartPageEffect
    /**
     * A nullable Boolean, so besides true and false, null is a third value with no known
     * subscription status.
     */
    data class LoyaltyProgramStatusChanged(val hasActualSubscriptions: Boolean?) : StartPageEffect
    data object CmsPlacesReloadOnScreenResume : StartPageEffect
    data class AuthStatusChanged(val isAuthorized: Boolean) : StartPageEffect

    /**
     * Nearby store loading. StartLoad has no payload, while Success and Error carry the outcome.
     */
    sealed interface NearbyStores : StartPageEffect {
        data object StartLoad : NearbyStores
        /**
         * isDefaultStores and coordinatesSource describe how the list was obtained.
         * usedCoordinates may be null, so a result can arrive with no position attached.
         * CoordinatesSource is taken from NearbyStoresState in the same package.
         */
        data class Success(
            val nearbyStores: List<NearbyStore>,
            val isDefaultStores: Boolean,
            val usedCoordinates: LatLng?,
            val coordinatesSource: NearbyStoresState.CoordinatesSource,
        ) : NearbyStores
        data class Error(val error: BaseNetworkError) : NearbyStores
    }

    data class NewPromoConfigUpdated(val expNewPromoState: ExpNewPromoState) : StartPageEffect
    /**
     * Wraps an effect from the cart module so it fits the start page's effect type.
     */
    data class GoodsOperationResult(val effect: GoodsOperationResultEffect) : StartPageEffect

    data class DeliveryTypeChanged(val deliveryType: DeliveryType) : StartPageEffect

    /**
     * Navigation requests kept apart from the Navigation family. ToLoyalty wraps the Navigation it
     * refers to.
     */
    sealed interface TryToNavigate : StartPageEffect {
        data class ToLoyalty(val navigation: Navigation) : TryToNavigate
        data object ToProfile : TryToNavigate
        data object ToCatalog : TryToNavigate
        data object ToCart : TryToNavigate
        data object ToMain : TryToNavigate
    }

    /**
     * Both variants carry a function from Boolean to a StartPageEffect plus a cancel target.
     * Because they are data classes, equality compares the function references, so two instances
     * built with different lambdas differ even when all other fields match.
     */
    sealed interface CheckCartChange : StartPageEffect {
        /**
         * Identifies the store by a String alias and an optional zone type. Its cancel target is
         * restricted to Navigation.ToMain.
         */
        data class Missions(
            val notChangeEffect: (Boolean) -> StartPageEffect,
            val cancelNavigationEffect: Navigation.ToMain,
            val storeAlias: String,
            val zoneType: ZoneType?,
        ) : CheckCartChange

        /**
         * Unlike Missions, identifies the store by an Int id plus a required market type. It
         * accepts any Navigation as the cancel target.
         */
        data class NearbyStores(
            val notChangeEffect: (Boolean) -> StartPageEffect,
            val cancelNavigationEffect: Navigation,
            val marketType: MarketType,
            val storeAliasId: Int,
        ) : CheckCartChange
    }

    // receive method info
    sealed interface ReceiveMethodsInfo : StartPageEffect {
        data object Get : ReceiveMethodsInfo
        /**
         * Carries the delivery mode result together with whether the user's address is non-empty.
         */
        data class Fetched(
            val deliveryModeResult: DeliveryModeResult,
            val isUserAddressNotEmpty: Boolean
        ) : ReceiveMethodsInfo

        /**
         * Typed as BaseError, unlike the BaseNetworkError held by most error effects in this file.
         */
        data class Error(val error: BaseError) : ReceiveMethodsInfo
    }
    // end receive method info

    // get user's selected store info
    data class SelectedUserStoreFetched(val store: PickupStore) : StartPageEffect
    // end get user's selected store

    sealed interface BonusCard : StartPageEffect {
        // get user's stamps and bonuses
        sealed interface LoyaltyInfo : BonusCard {
            data object GetInfo : LoyaltyInfo
            /**
             * Points, stamps and both expiry dates are nullable, so each may be missing on its
             * own. The three Boolean flags are always present.
             */
            data class Success(
                val points: Float?,
                val pointsExpirationDate: OffsetDateTime?,
                val stampsExpirationDate: OffsetDateTime?,
                val stamps: Int?,
                val isNewLoyaltyProgramMember: Boolean,
                val isUserPro: Boolean,
                val isBonusGameChoice: Boolean,
            ) : LoyaltyInfo
            data class Error(val error: BaseNetworkError) : LoyaltyInfo
        }
        // end stamps and bonuses

        sealed interface Remote : BonusCard {
            /**
             * Both flags are required, so each request states forceUpdate and needIndication
             * explicitly.
             */
            data class GetCards(val forceUpdate: Boolean, val needIndication: Boolean) : Remote
            data object RequestInProgress : Remote
            data object LoadReject : Remote
            /**
             * Update accepts null bonus cards, whereas Fetched below requires a value.
             */
            data class Update(val bonusCards: BonusCards?) : Remote
            data class Fetched(val bonusCards: BonusCards) : Remote
            data class Failed(val error: BaseNetworkError) : Remote
        }

        /**
         * Cached cards form a pair separate from Remote. The fetched list is nullable, so null and
         * an empty list are distinct states.
         */
        sealed interface Cached : BonusCard {
            data object Get : Cached
            data class Fetched(val cachedBonusCards: List<BonusCards.Card>?) : Cached
        }
    }

    /**
     * Bottom sheet effects, covering visibility, review rating, store pickers, receive method
     * selection and cart change confirmation.
     */
    sealed interface BottomSheet : StartPageEffect {
        data class State(val isVisible: Boolean) : BottomSheet
        data object Support : BottomSheet
        data object RecentOrdersChoice : BottomSheet
        data object ClearStars : BottomSheet
        data class StarsRateChanged(
            val goods: Goods,
            val rating: Int,
            val source: ReviewSource
        ) : BottomSheet

        /**
         * Load, Loaded and ScheduleReviewItemsLoad each carry the ReviewSource, so the source
         * stays attached from request to result. ReviewItemsError carries only the error.
         */
        data class ReviewItemsLoad(val source: ReviewSource) : BottomSheet
        data class ReviewItemsLoaded(val reviewItems: List<Goods>, val source: ReviewSource) : BottomSheet
        data class ReviewItemsError(val error: BaseNetworkError) : BottomSheet
        data class ScheduleReviewItemsLoad(val source: ReviewSource) : BottomSheet

        /**
         * Show carries a Navigation alongside the sheet, and SelectStore names the chosen store by
         * Int id. CatalogNearbyStores below has the same shape.
         */
        sealed interface PickupNearbyStores : BottomSheet {
            data class Show(val navigationEffect: Navigation) : PickupNearbyStores
            data class SelectStore(val storeId: Int) : PickupNearbyStores
        }

        sealed interface CatalogNearbyStores : BottomSheet {
            data class Show(val navigationEffect: Navigation) : CatalogNearbyStores
            data class SelectNearbyStores(val id: Int) : CatalogNearbyStores
        }

        sealed interface ReceiveMethod : BottomSheet {
            data object AddressChoice : ReceiveMethod
            data object DeliveryMissionChoice : ReceiveMethod
            /**
             * The zone type arrives as a String, and the sheet kind as
             * BottomSheetState.BottomSheetType from the same package.
             */
            data class DeliveryZoneChoice(
                val deliveryZoneType: String,
                val bottomSheetType: BottomSheetState.BottomSheetType,
            ) : ReceiveMethod
            data class SelectReceiveMethod(val zoneId: Int) : ReceiveMethod
            data class UserSelectedType(
                val items: List<MissionsViewState.Success.MissionItemViewState>,
            ) : ReceiveMethod
            data class LoadingData(val isLoading: Boolean) : ReceiveMethod
            data class SwitchChange(val checked: Boolean) : ReceiveMethod
            data class ViewModeCatalog(val navigationEffect: Navigation) : ReceiveMethod
            /**
             * Holds any Throwable rather than one of the BaseError types used elsewhere.
             */
            data class Error(val error: Throwable) : ReceiveMethod
        }

        sealed interface CartChange : BottomSheet {
            /**
             * afterEffect can be any StartPageEffect, so a whole effect rides inside this one.
             * marketType and zoneType are both optional.
             */
            data class Show(
                val afterEffect: StartPageEffect,
                val cancelNavigationEffect: Navigation,
                val marketType: MarketType?,
                val zoneType: ZoneType?,
            ) : CartChange
            data class SwitchState(val checked: Boolean) : CartChange
        }
    }

    data object ClickInStoreButton : StartPageEffect

    sealed interface UserInfo : StartPageEffect {
        data class GetInfo(val forceRefresh: Boolean) : UserInfo
        /**
         * The user is nullable, while isNewcomer is always present.
         */
        data class Fetched(val user: User?, val isNewcomer: Boolean) : UserInfo
    }

    sealed interface DeliveryTypeEffect : StartPageEffect {
        /**
         * The zone type is a String here, paired with a flag for showing a loader.
         */
        data class DeliveryOrMissionSelected(val zoneType: String, val showLoader: Boolean) : DeliveryTypeEffect
        /**
         * Holds any StartPageEffect, not only a Navigation, unlike most carried targets in this
         * file.
         */
        data class ForcePickUpSelected(val navigationEffect: StartPageEffect) : DeliveryTypeEffect
        data object PickUpSelected : DeliveryTypeEffect
    }

    sealed interface UnreadMessagesCount : StartPageEffect {
        data object Get : UnreadMessagesCount
    }

    sealed interface SupportMethods : StartPageEffect {
        /**
         * Implements both SupportMethods and SupportMethodsEffect, so this single object is a
         * start page effect and a support effect at once. It fixes its partition to START_PAGE.
         */
        data object Check : SupportMethods, SupportMethodsEffect {
            override val type = PartitionType.START_PAGE
        }
        data class Success(val state: SupportViewState) : SupportMethods
    }

    sealed interface Goal : StartPageEffect {
        data object Get : Goal
        data class Success(val data: AvailableGoalData) : Goal
    }

    sealed interface RuntimeBrand : StartPageEffect {
        data class SwitchTo(val applicationType: ApplicationType) : RuntimeBrand
    }

    data object ClearBlock : StartPageEffect
    data class ReviewableItemsFetched(val reviewableItems: List<Goods>) : StartPageEffect
    data class ReviewCommentAdded(val source: ReviewSource) : StartPageEffect

    data object CloseReviewableItemsWidget : StartPageEffect
    /**
     * Only isGranted is required, and the other two flags default to false. For example,
     * LocPermissionChange(true) describes a grant not coming from the user permission dialog and
     * not skipped.
     */
    data class LocPermissionChange(
        val isGranted: Boolean,
        val fromUserPermissionDialog: Boolean = false,
        val shouldSkip: Boolean = false,
    ) : StartPageEffect

    data class LocationSettingsEnabled(val isEnabled: Boolean) : StartPageEffect

    data object CheckPickupChange : StartPageEffect

    sealed interface Onboarding : StartPageEffect {
        /**
         * closedStep defaults to NONE, so CloseOnboarding() names no particular step.
         */
        data class CloseOnboarding(val closedStep: OnboardingSteps = OnboardingSteps.NONE) : Onboarding
        /**
         * continueOnboarding is a nullable Boolean defaulting to null, which gives it three
         * states. isShowOnlyOneStep defaults to true.
         */
        data class ShowOnboarding(
            val step: OnboardingSteps,
            val isNewUser: Boolean,
            val continueOnboarding: Boolean? = null,
            val isShowOnlyOneStep: Boolean = true
        ) : Onboarding

        data class NextStep(val step: OnboardingSteps) : Onboarding
        data class PreviousStep(val step: OnboardingSteps) : Onboarding
    }

    sealed interface NotificationsEffect : StartPageEffect {
        data class IsEnabled(val enable: Boolean) : NotificationsEffect
        data object CheckEnabled : NotificationsEffect
    }

    data class LifecycleChanged(
        val lifecycleState: LifecycleState,
    ) : StartPageEffect

    sealed interface Achievements : StartPageEffect {
        data object GetAchievements : Achievements

        sealed interface AchievementsInfo : Achievements {
            data class Success(val achievements: LoyaltyAchievements) : AchievementsInfo
            /**
             * Carries an isNavigated flag alongside the network error.
             */
            data class Error(val isNavigated: Boolean, val error: BaseNetworkError) : AchievementsInfo
            /**
             * A third, payload-free outcome beside Success and Error.
             */
            data object SkipLoading : AchievementsInfo
        }
    }

    /**
     * orderId is nullable and independent of isOrderEditing, since the type does not tie the two
     * together.
     */
    data class CartEditState(
        val isOrderEditing: Boolean,
        val orderId: String?,
    ) : StartPageEffect

    sealed interface NavigationButtons : StartPageEffect {
        data object StartLoad : NavigationButtons
        data class Success(val basket: Basket) : NavigationButtons
        /**
         * Plain class with identity equality, unlike the data objects beside it.
         */
        class Error : NavigationButtons
        data object GetInfo : NavigationButtons
    }

    data object CheckAddressChange : StartPageEffect

    data class ShowDeliveryModeSetupState(val show: Boolean) : StartPageEffect

    /**
     * Only afterNavigationEffect, deliveryType and storeId lack defaults, and both the navigation
     * and the store id may be null. clickedIAmInShopButton defaults to true and autodetection to
     * false.
     */
    data class SetDeliveryData(
        val afterNavigationEffect: Navigation?,
        val deliveryType: DeliveryType,
        val storeId: Int?,
        val clickedIAmInShopButton: Boolean = true,
        val autodetection: Boolean = false,
    ) : StartPageEffect {
        /**
         * The text adds a fixed addressId=null entry that is not a property. Equality uses only
         * the five declared fields.
         */
        override fun toString(): String =
            "SetDeliveryData(afterNavigationEffect=$afterNavigationEffect, deliveryType=$deliveryType, " +
                "storeId=$storeId, addressId=null, clickedIAmInShopButton=$clickedIAmInShopButton, " +
                "autodetection=$autodetection)"
    }

    data class SetDeliveryDataLoading(val isLoading: Boolean) : StartPageEffect

    /**
     * All five fields are required. storeId may be null, while the navigation target may not.
     */
    data class ChooseNearestStore(
        val storeId: Int?,
        val afterNavigationEffect: Navigation,
        val deliveryType: DeliveryType,
        val showLoader: Boolean,
        val pickupEnabled: Boolean,
    ) : StartPageEffect

    data class DeliveryDataApplied(val storeId: Int?) : StartPageEffect {
        /**
         * Prints addressId=null before storeId, although only storeId is a property.
         */
        override fun toString(): String = "DeliveryDataApplied(addressId=null, storeId=$storeId)"
    }


    sealed interface OrdersStatistic : StartPageEffect {
        /**
         * Same Get and Fetched pair shape as RecentOrdersStatuses below.
         */
        data object Get : OrdersStatistic
        data class Fetched(val orderStatisticsData: UserOrderStatisticsData) : OrdersStatistic
    }

    /**
     * Keeps the Navigation target together with the retry request.
     */
    data class StoreAutodetectionRetry(val afterNavigationEffect: Navigation): StartPageEffect

    /**
     * Get has no payload, and Fetched carries the status list. An empty list is accepted.
     */
    sealed interface RecentOrdersStatuses : StartPageEffect {
        data object Get : RecentOrdersStatuses
        data class Fetched(val statuses: List<RecentOrderStatus>) : RecentOrdersStatuses
    }
}
