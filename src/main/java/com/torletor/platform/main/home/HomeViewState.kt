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
    val isReceiveMethodsLoading: Boolean,
    val authStatus: Boolean?,
    val fullScreenError: FullScreenError?,
    val userAddressNotificationState: UserAddressNotificationViewState,
    val deliveryMissionsViewState: DeliveryMissionsViewState,
    val missionsViewState: MissionsViewState,
    val deliveryPriceInfoViewState: DeliveryPriceInfoViewState,
    val bottomSheetViewState: BottomSheetViewState,
    val bottomSheetDeliveryMissionViewState: BottomSheetDeliveryMissionsViewState,
    val floatingActionViewState: FloatingActionViewState,
    val notificationsOnBoardingViewState: NotificationsOnBoardingViewState,
    val inShopOnBoardingState: InShopOnBoardingViewState,
    val customSearchHint: String?,
    val isCustomSearchHintFromShop: Boolean,
    val uiType: UiType,
    val supportsClNewTabBarBrand: Boolean,
    val expClNewTapbar: Boolean,
    val isShownOnBoardingProfile: Boolean,
    val isShownOnBoardingVoiceSearchAi: Boolean,
    val isNewOfferNewUserStyleEnabled: Boolean,
    val isOrderUpdating: Boolean,
    val expStartPageMainPageNewAddressDesign: Boolean,
    val catalogAiSearchEndpointEnabled: Boolean,
    val popupBottomSheetState: PopupBottomSheetViewState,
    val needScrollToTop: Boolean,
    val scrollToRelationId: Int?,
    val cmsDisplayedDeliveryMode: DeliveryType?,
    val cmsStructureForceReloadRequestId: Int,
    val cmsHostRefreshOnScreenResumeRequestId: Int,
    val isOverlayQueueBlockingFullVisibility: Boolean,
) {
    fun tabClicked(
        missionType: MissionTab.Type,
        cancelReceiveMethod: (MissionTab.Type) -> Unit,
        order: () -> Unit,
    ) {
        if (missionType == missionsViewState.selectedType) cancelReceiveMethod(missionType) else order()
    }

    data class FullScreenError(
        val title: String,
        val subtitle: String,
    )

    data class UserAddressNotificationViewState(
        val isAddressNotificationLoading: Boolean,
        val addressTitle: String,
        val canShowAddressNotification: Boolean,
        val isAuthorized: Boolean?,
        val areNotificationsEnabled: Boolean,
    )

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
    )

    data class DeliveryMissionsViewState(
        val isVisible: Boolean,
        val isPureMissionTwoTabsVisible: Boolean,
        val tabs: ImmutableList<DeliveryMissionTab>,
        val selectedMissionIndex: Int,
        val pickupState: PickupViewState,
        val isLoading: Boolean,
        val isTwoTabsTemplate: Boolean,
    )

    data class BottomSheetDeliveryMissionsViewState(
        val tabs: List<DeliveryMissionTab>,
    )

    data class MissionTab(
        val type: Type,
        val isEnable: Boolean,
        val icon: Int,
        val borderColor: @Composable () -> Color,
        val title: String,
        val description: String,
        val descriptionTextColor: @Composable () -> Color,
        val nestedType: String,
        val badge: MissionBadge,
    ) {
        enum class Type {
            DELIVERY,
            DELIVERY_EMPTY,
            PICKUP,
            LAVKA,
        }

        sealed interface MissionBadge {
            data class Blocked(val text: String, val needIcon: Boolean) : MissionBadge

            data class Discount(val discount: String) : MissionBadge

            data object None : MissionBadge
        }
    }

    data class MissionsViewState(
        val tabs: ImmutableList<MissionTab>,
        val selectedType: MissionTab.Type,
        val addressTitle: String,
        val addressContent: String,
        val backgroundColor: @Composable () -> Color,
        val backgroundIcon: @Composable () -> Int?,
        val isShowStoreAddressWarning: Boolean,
        val selectedMarketType: MarketType?,
        val searchPlaceholder: String?,
        val shopLabel: String?,
        val backgroundStartPageHex: String?,
        val shopIcon104Url: String?,
        val icon48Url: String?,
        val isAutodetectedStoreWarning: Boolean,
        val cancelReceiveMethod: (MissionTab.Type) -> Unit = {},
    )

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
        ) : BottomSheetViewState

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
        ) : BottomSheetViewState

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
            SEARCH,
            CART_TAB,
            GONE,
        }

        enum class Phase {
            IDLE,
            PREFLIGHT,
            VISIBLE,
        }
    }
}
