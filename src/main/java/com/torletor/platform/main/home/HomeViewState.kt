package com.torletor.platform.main.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.platform.cart.android.deliverypriceinfo.DeliveryPriceInfoViewState
import com.torletor.platform.main.android.ui.floatingaction.FloatingActionViewState
import com.torletor.platform.main.android.viewstate.PopupBottomSheetViewState
import com.torletor.platform.main.android.viewstate.RecentOrdersChoiceBottomSheetData
import com.torletor.platform.main.android.viewstate.ReviewItemsBottomSheetData
import com.torletor.platform.receivemethod.entity.MarketType
import kotlinx.collections.immutable.ImmutableList

enum class UiType {
    DEFAULT,
    WITH_START_PAGE,
}

data class HomeViewState(
    val receiveMethodsLoading: Boolean,
    val authStatus: Boolean?,
    val fullErrorState: FullScreenError?,
    val notificationState: UserAddressNotificationViewState,
    val defaultReceiveMethods: DeliveryMissionsViewState,
    val startPageReceiveMethods: MissionsViewState,
    val deliveryPriceInfo: DeliveryPriceInfoViewState,
    val bottomSheet: BottomSheetViewState,
    val deliveryMissions: BottomSheetDeliveryMissionsViewState,
    val floatingActions: FloatingActionViewState,
    val notificationsOnBoardingState: NotificationsOnBoardingViewState,
    val inShopOnBoardingState: InShopOnBoardingViewState,
    val searchPlaceHolder: String?,
    val hasCmsSearch: Boolean,
    val uiType: UiType,
    val supportsNewRegistrationFlow: Boolean,
    val expNewNavbar: Boolean,
    val isShownOnBoardingProfile: Boolean,
    val isShownOnBoardingVoiceSearchAi: Boolean,
    val isNewOfferNewUserStyleEnabled: Boolean,
    val isOrderUpdating: Boolean,
    val expStartPageMainPageNewAddressDesign: Boolean,
    val catalogAiSearchEndpointEnabled: Boolean,
    val popupBottomSheetState: PopupBottomSheetViewState,
    val needScrollToTop: Boolean,
    val scrollToRelationId: Int?,
    val networkType: DeliveryType?,
    val cmsStructureForceReloadRequestId: Int,
    val cmsHostRefreshOnScreenResumeRequestId: Int,
    val isHigherPriorityOverlayBlocking: Boolean,
) {
    val isReceiveMethodsLoading: Boolean get() = receiveMethodsLoading
    val fullScreenError: FullScreenError? get() = fullErrorState
    val userAddressNotificationState: UserAddressNotificationViewState get() = notificationState
    val deliveryMissionsViewState: DeliveryMissionsViewState get() = defaultReceiveMethods
    val missionsViewState: MissionsViewState get() = startPageReceiveMethods
    val deliveryPriceInfoViewState: DeliveryPriceInfoViewState get() = deliveryPriceInfo
    val bottomSheetViewState: BottomSheetViewState get() = bottomSheet
    val bottomSheetDeliveryMissionViewState: BottomSheetDeliveryMissionsViewState get() = deliveryMissions
    val floatingActionViewState: FloatingActionViewState get() = floatingActions
    val notificationsOnBoardingViewState: NotificationsOnBoardingViewState get() = notificationsOnBoardingState
    val customSearchHint: String? get() = searchPlaceHolder
    val isCustomSearchHintFromShop: Boolean get() = hasCmsSearch
    val supportsClNewTabBarBrand: Boolean get() = supportsNewRegistrationFlow
    val expClNewTapbar: Boolean get() = expNewNavbar
    val isShowNewOffer: Boolean get() = isNewOfferNewUserStyleEnabled
    val isOrderEditing: Boolean get() = isOrderUpdating
    val newAddressDesign: Boolean get() = expStartPageMainPageNewAddressDesign
    val isCatalogAiSearchEnabled: Boolean get() = catalogAiSearchEndpointEnabled
    val popupViewState: PopupBottomSheetViewState get() = popupBottomSheetState
    val cmsDisplayedDeliveryMode: DeliveryType? get() = networkType
    val isOverlayQueueBlockingFullVisibility: Boolean get() = isHigherPriorityOverlayBlocking

    /**
     * A tap on the active mission cancels it; a tap on any other mission orders it.
     */
    fun tabClicked(
        missionType: MissionTab.Type,
        cancelReceiveMethod: (MissionTab.Type) -> Unit,
        order: () -> Unit,
    ) {
        if (missionType == missionsViewState.activeTab) cancelReceiveMethod(missionType) else order()
    }

    data class FullScreenError(
        val title: String,
        val subtitle: String,
    ) {
        val subTitle: String get() = subtitle
    }

    data class UserAddressNotificationViewState(
        val isAddressNotificationLoading: Boolean,
        val addressTitle: String,
        val canShowAddressNotification: Boolean,
        val isAuthorized: Boolean?,
        val areNotificationsEnabled: Boolean,
    ) {
        val isLoading: Boolean get() = isAddressNotificationLoading
        val userAddress: String get() = addressTitle
        val hasNotification: Boolean get() = canShowAddressNotification
        val userIsAuthorized: Boolean? get() = isAuthorized
        val notificationsEnabled: Boolean get() = areNotificationsEnabled
    }

    data class DeliveryMissionTab(
        val index: Int,
        val icon: Icon,
        val title: String,
        val description: String,
        val isSelected: Boolean,
        val isActive: Boolean,
        val type: String,
        val time: String,
    ) {
        val selected: Boolean get() = isSelected

        sealed interface Icon {
            data class Local(val ic: Int) : Icon
            data class Remote(val url: String) : Icon
        }
    }

    data class PickupViewState(
        val isPickupFunctionalAvailable: Boolean,
        val tabs: ImmutableList<DeliveryMissionTab>,
        val selectedTabIndex: Int,
        val isTwoTabsTemplate: Boolean,
        val selectedPickupStore: PickupStore?,
        val missionSheetTabs: ImmutableList<DeliveryMissionTab>,
    ) {
        val isShow: Boolean get() = isPickupFunctionalAvailable
        val selectedIndex: Int get() = selectedTabIndex
        val pickupStore: PickupStore? get() = selectedPickupStore
        val isExpressDeliveryMissionAvailable: Boolean get() = isTwoTabsTemplate
        val missionsBottomSheet: ImmutableList<DeliveryMissionTab> get() = missionSheetTabs
    }

    data class DeliveryMissionsViewState(
        val isVisible: Boolean,
        val isPureMissionTwoTabsVisible: Boolean,
        val tabs: ImmutableList<DeliveryMissionTab>,
        val selectedMissionIndex: Int,
        val pickupState: PickupViewState,
        val isLoading: Boolean,
        val isTwoTabsTemplate: Boolean,
    ) {
        val isShow: Boolean get() = isVisible
        val selectedIndex: Int get() = selectedMissionIndex
        val isDeliveryMissionShow: Boolean get() = isVisible
        val supportTwoTabs: Boolean get() = isTwoTabsTemplate
    }

    data class BottomSheetDeliveryMissionsViewState(
        val tabs: List<DeliveryMissionTab>,
    )

    data class MissionTab(
        val type: Type,
        val isActive: Boolean,
        val iconResId: Int,
        val iconBackgroundColor: @Composable () -> Color,
        val title: String,
        val subTitle: String,
        val iconTint: @Composable () -> Color,
        val missionName: String,
        val missionBadge: MissionBadge,
    ) {
        val isEnable: Boolean get() = isActive
        val icon: Int get() = iconResId
        val description: String get() = subTitle
        val borderColor: @Composable () -> Color get() = iconBackgroundColor
        val descriptionTextColor: @Composable () -> Color get() = iconTint
        val badge: MissionBadge get() = missionBadge
        val nestedType: String get() = missionName

        enum class Type {
            DELIVERY,
            DELIVERY_EMPTY,
            PICKING,
            LAVKA;

            companion object {
                val PICKUP: Type = PICKING
                val STORE: Type = LAVKA
            }
        }

        sealed interface MissionBadge {
            data class Blocked(val title: String, val isForDelivery: Boolean) : MissionBadge {
                val text: String get() = title
                val needIcon: Boolean get() = isForDelivery
            }

            data class Discount(val amount: String) : MissionBadge {
                val discount: String get() = amount
            }

            data object None : MissionBadge
        }
    }

    data class MissionsViewState(
        val missionTabs: ImmutableList<MissionTab>,
        val activeTab: MissionTab.Type,
        val addressTitle: String,
        val addressShort: String,
        val background: @Composable () -> Color,
        val icon: @Composable () -> Int?,
        val isAddressWarning: Boolean,
        val marketType: MarketType?,
        val searchPlaceholder: String?,
        val shopLabel: String?,
        val backgroundStartPageHex: String?,
        val icon104Url: String?,
        val icon48Url: String?,
        val isAutodetectedStoreWarningCandidate: Boolean,
        val cancelReceiveMethod: (MissionTab.Type) -> Unit = {},
    ) {
        val tabs: ImmutableList<MissionTab> get() = missionTabs
        val selectedType: MissionTab.Type get() = activeTab
        val addressContent: String get() = addressShort
        val backgroundColor: @Composable () -> Color get() = background
        val backgroundIcon: @Composable () -> Int? get() = icon
        val shopIcon104Url: String? get() = icon104Url
        val selectedMarketType: MarketType? get() = marketType
        val isShowStoreAddressWarning: Boolean get() = isAddressWarning
        val isAutodetectedStoreWarning: Boolean get() = isAutodetectedStoreWarningCandidate
    }

    data class ChangeCartBottomSheetViewState(
        val checked: Boolean,
        val isLoadingData: Boolean,
        val marketType: MarketType?,
        val selectedType: String,
        val displayedButtonText: String?,
    )

    sealed interface BottomSheetViewState {
        fun isShow(): Boolean = this != Empty

        data class ReviewItems(
            val title: String,
            val data: ReviewItemsBottomSheetData,
            val isNewPriceDesign: Boolean,
        ) : BottomSheetViewState {
            val isNewPriceDesignEnabled: Boolean get() = isNewPriceDesign
        }

        data class RecentOrdersChoice(
            val title: String,
            val data: RecentOrdersChoiceBottomSheetData,
        ) : BottomSheetViewState

        data class InfoModal(
            val hasTitleOrMessage: Boolean,
            val title: String,
            val message: String,
        ) : BottomSheetViewState

        data class MissionsChoice(val title: String) : BottomSheetViewState

        data class CartChange(
            val title: String,
            val changeCartData: ChangeCartBottomSheetViewState,
        ) : BottomSheetViewState {
            val data: ChangeCartBottomSheetViewState get() = changeCartData
        }

        data object Empty : BottomSheetViewState
    }

    data class NotificationsOnBoardingViewState(val step: Step) {
        enum class Step {
            FIRST_STEP,
            GONE,
        }
    }

    data class InShopOnBoardingViewState(
        val isVisible: Boolean,
        val step: Step,
        val phase: Phase,
    ) {
        enum class Step {
            FIRST,
            SECOND,
            GONE;

            companion object {
                val SEARCH: Step = FIRST
                val CART_TAB: Step = SECOND
            }
        }

        enum class Phase {
            IDLE,
            PREFLIGHT,
            VISIBLE,
        }
    }
}
