package com.torletor.platform.cart.finish

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.common.viewstate.promo.PromoAndPointsViewState
import com.torletor.platform.cart.finish.mapper.CartMissionAddressParts
import com.torletor.uikit.components.FullscreenErrorParameters
import com.torletor.uikit.components.HtmlString
import kotlinx.collections.immutable.ImmutableList

data class CartFinishViewState(
    val titleViewState: TitleViewState,
    val fullscreenError: FullScreenError?,
    val deliveryViewState: @Composable () -> DeliveryViewState?,
    val cartViewState: CartViewState,
    val commentViewState: CommentViewState,
    val promoLoadingState: PromoLoadingState,
    val isPromoVisible: Boolean,
    val promoAndPointsViewState: PromoAndPointsViewState,
    val cartStickyButtonViewState: CartStickyButtonViewState,
    val limitViewState: LimitViewState,
    val aboutEditOrderViewState: AboutEditOrderViewState,
    val bottomSheetViewState: BottomSheetFinishViewState,
    val fullscreenErrorParameters: FullscreenErrorParameters?,
    val isFullscreenOverlayShown: Boolean,
    val cartShowcaseViewState: CartShowcaseViewState,
    val isShowIconNewUiCartCancelEditing: Boolean,
    val isExpandedBottomButton: Boolean,
    val isVisibleLimitsBlock: Boolean,
    val isScrollContentDisabled: Boolean,
    val isNonClickAreaNoPickupVisible: Boolean,
    val isMissionUnavailableNonClickAreaVisible: Boolean,
    val isShopPricesNonClickAreaVisible: Boolean,
    val editingOnboardViewState: EditingOnboardViewState,
    val expCartBackgroundElements: Boolean,
    val expCartRedesignPromocode: Boolean,
    val highlightPromocodeVariant: HighlightPromocodeVariant,
    val highlightPromocodeShowMascot: Boolean,
    val expCartPhotoBadgePackaging: Boolean,
    val expPriceForItemCart: Boolean,
    val promocode: PromocodeViewState,
    val privilegesViewState: PrivilegesViewState,
    val isShowMorePromo: Boolean,
    val isShowTinyMorePromo: Boolean,
    val availableDiscount: AvailableDiscount,
    val deliveryType: DeliveryType,
    val sendCartViewState: SendCartViewState,
    val shareCartOnboardViewState: ShareCartOnboardViewState,
    val expCartScrollMode: Boolean,
    val expCartSwitchReceivingMethod: Boolean,
    val missionsViewState: CartMissionsViewState?,
    val isReceiveMethodsLoading: Boolean,
    val scrollToReceivingMethod: Boolean,
) {

    enum class RetryAction {
        CART_LOOKUP,
        CART_RELOAD,
        DELIVERY_MODE,
        ADDRESS_RELOAD
    }

    data class FullScreenError(
        val isLoad: Boolean,
        val title: String,
        val subtitle: String,
        val retryAction: RetryAction,
    )

    enum class HighlightPromocodeVariant {
        NONE,
        TEST_A,
        TEST_B
    }

    data class PromocodeViewState(
        val code: String,
        val codeError: HtmlString?,
        val maxLength: Int,
        val forceChangeCounter: Int,
        val isLoading: Boolean,
        val isEnabled: Boolean,
        val isActivated: Boolean,
        val clipboardCachePromocode: String?,
    ) {
        val hiddenCode: String
            get() = if (isActivated) code else ""
    }

    data class AvailableDiscountButton(
        val text: String,
        val icon: Int?,
        val color: @Composable () -> Color,
        val isEnabled: Boolean,
        val isLoading: Boolean,
    )

    data class AvailableDiscount(
        val isShowAvailableDiscountsCoupon: Boolean,
        val isShowDiscountInfo: Boolean,
        val discountCouponInfo: String,
        val discountCouponTitle: String,
        val discountCouponSubTitle: String,
        val isOfferRestricted: Boolean,
        val promoCode: String,
        val availableDiscountButton: AvailableDiscountButton,
        val isAuth: Boolean,
        val discountCouponTitleColor: @Composable () -> Color,
        val discountCouponInfoColor: @Composable () -> Color,
    )

    data class SendCartViewState(
        val isB2cSendCartEnabled: Boolean,
    )

    data class ShareCartOnboardViewState(
        val visible: Boolean,
        val title: String,
        val text: String,
        val buttonText: String,
    )

    data class EditingOnboardViewState(
        val title: String,
        val text: String,
        val position: Position,
        val buttonText: String,
        val buttonBackText: String,
        val isNeedToShowOnBoarding: Boolean,
        val stepOnCard: String,
    ) {
        enum class Position {
            TAB_BAR,
            LIMIT_BLOCK,
            BUTTON_DONE,
            FIRST_STEP,
            SECOND_STEP,
            THIRD_STEP,
            MINIMUM,
            MAXIMUM
        }
    }

    data class CartMissionTab(
        val type: Type,
        val isEnable: Boolean,
        val icon: Int,
        val title: String,
        val unavailableLabel: String? = null,
        val shopChipLabel: String,
        val discountLabel: String? = null,
    ) {

        val nestedType: DeliveryType
            get() = when (type) {
                Type.DELIVERY, Type.DELIVERY_EMPTY, Type.DELIVERY_BY_CUSTOMER -> DeliveryType.delivery
                Type.PICKUP -> DeliveryType.pickup
                Type.STORE -> DeliveryType.shop
            }

        enum class Type {
            DELIVERY,
            DELIVERY_EMPTY,
            DELIVERY_BY_CUSTOMER,
            PICKUP,
            STORE
        }
    }

    data class CartMissionsViewState(
        val tabs: ImmutableList<CartMissionTab>,
        val selectedType: CartMissionTab.Type,
        val addressTitle: String,
        val addressContent: String,
        val addressParts: CartMissionAddressParts,
        val storeTypeLabel: String?,
        val storeTypeLabelBackgroundColor: @Composable () -> Color,
        val storeBackgroundHex: String?,
        val isGbStore: Boolean,
        val newAddressDesign: Boolean,
    )
}
