package com.torletor.platform.cart.finish.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.CartGlobalSnackbar
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.analytics.CancelEditingPopupAnswer
import com.torletor.platform.cart.analytics.ChooseReceivingMethodPressedSource
import com.torletor.platform.cart.common.mvi.effect.CouponViewTrigger
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.Cart as CartEntity
import com.torletor.platform.cart.entity.CartLookup
import com.torletor.platform.cart.entity.CartNotices
import com.torletor.platform.cart.entity.CartPromoCode
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.PromocodeAction
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.sharecart.SharedCartGoods
import com.torletor.platform.entity.toggles.NewPromoOverrideData
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.health.ApiErrorKind
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.receivemethod.myadresses.MyAddressesPreselectedTab
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.platform.view.state.LifecycleState

sealed interface CartFinishEffect {

    data class AdultChanged(val isAdult: Boolean) : CartFinishEffect

    data class AvailableDiscountsInfo(val isShow: Boolean) : CartFinishEffect

    sealed interface Authorization : CartFinishEffect {
        data class Status(val isAuthorized: Boolean) : Authorization
    }

    data object BottomSheetSummaryShown : CartFinishEffect

    data class ChangeMission(val missionType: DeliveryType) : CartFinishEffect

    data class ChangeTabBarElevationVisibility(val visible: Boolean) : CartFinishEffect

    data class ClearHighlightedAutoGoods(val ids: Set<String>) : CartFinishEffect

    data object CloseBottomSheet : CartFinishEffect

    data class CustomQtyClick(val goodsId: String) : CartFinishEffect

    data class ErrorSnackBarShow(val textError: String) : CartFinishEffect

    data object ForceClear : CartFinishEffect

    data class GoodsOperationResult(val result: GoodsOperationResultEffect) : CartFinishEffect

    data class InfoSnackBarShow(val text: String) : CartFinishEffect

    data class LifecycleChanged(val lifecycleState: LifecycleState) : CartFinishEffect

    data class ModeChanged(val mode: CartMode) : CartFinishEffect

    data class NewOfferDiscount(
        val newOfferDiscountsState: NewOfferDiscountsState,
        val initCountDownSeconds: Long
    ) : CartFinishEffect

    data class OnDismissStart(val goodsId: String) : CartFinishEffect

    data object OrderIsRepeated : CartFinishEffect

    data object PickupOrderAlcoholScheduleError : CartFinishEffect

    data object PromoPlaceholderResetOnStart : CartFinishEffect

    data object ReconcileViewRequested : CartFinishEffect

    data object RepeatLastFailedEffect : CartFinishEffect

    data object ScrollToAutoGoodsConsumed : CartFinishEffect

    data object ScrollToReceivingMethod : CartFinishEffect

    data object ScrollToReceivingMethodConsumed : CartFinishEffect

    data object ShowSwitchToDeliverySuccessSnack : CartFinishEffect

    data object StartCartGoodsOperationStampsError : CartFinishEffect

    data class StartCartShowcaseOperation(
        val goodsId: String,
        val operation: GoodsOperationUtils.Operation
    ) : CartFinishEffect

    data class StartHighlightAutoGoods(val ids: Set<String>) : CartFinishEffect

    data object StickyBlockButtonClick : CartFinishEffect

    data class TriggerAutoScroll(val scrollId: String) : CartFinishEffect

    data class UserInfo(val isNewUser: Boolean) : CartFinishEffect

    enum class CartLookupRequestType {
        DEFAULT,
        APPLY_PROMO,
        CANCEL_PROMO
    }

    sealed interface CheckoutEntry : CartFinishEffect {
        data object Prepared : CheckoutEntry
    }

    sealed interface CutsEffect : CartFinishEffect {
        data object LoadCutsClick : CutsEffect
        data object SelectCutsClick : CutsEffect
    }

    sealed interface CheckoutEffect : CartFinishEffect {
        data object OnDetailsClick : CheckoutEffect
    }

    sealed interface Navigation : CartFinishEffect {
        data object AdultRequest : Navigation
        data object Advertising : Navigation
        data object Back : Navigation
        data class CartShowcaseDetails(val goodsId: String) : Navigation
        data object Catalog : Navigation
        data object Checkout : Navigation
        data class GoodsDetails(val goodsId: String) : Navigation
        data object HideTabBar : Navigation
        data object ShowTabBar : Navigation
        data class OpenCheckoutAddress(
            val preselectedTab: MyAddressesPreselectedTab? = null,
            val analyticsSource: ChooseReceivingMethodPressedSource = ChooseReceivingMethodPressedSource.CART
        ) : Navigation
        data object OpenDeliveryPriceInfo : Navigation
        data object OpenSelectAddressOnMap : Navigation
        data class SimilarGoodsAll(val goodsId: String, val title: String) : Navigation
        data object ToAuth : Navigation
        data class ToCustomQtyBottomSheet(val params: CustomQtyParams) : Navigation
        data class ToSimilarGoods(val goodsId: String) : Navigation
    }

    sealed interface BottomSheet : CartFinishEffect {
        data class State(val isShow: Boolean) : BottomSheet
        data class ShowPromo(val promo: String?) : BottomSheet
        data object ShowComment : BottomSheet
        data object ShowSummaryPrice : BottomSheet
        data object ShowAboutEditOrder : BottomSheet
        data object ShowAssemblyInfo : BottomSheet
        data object ShowAboutPromoConditions : BottomSheet
        data object AboutCurrentMissionType : BottomSheet
        data class ShowMissionUnavailable(val isPickup: Boolean) : BottomSheet
        data object ExpandClick : BottomSheet
        data object SharedCartItems : BottomSheet
    }

    sealed interface Cart : CartFinishEffect {
        data class AvailableStampsLoaded(val count: Int) : Cart
        data object CartShowcaseIsShowing : Cart
        data class ChangeFavorite(val goodsId: String, val isFavorite: Boolean) : Cart
        data class ChangeGoodsCount(val goodsId: String, val quantity: Int) : Cart
        data class DecreaseGoodsCount(val goodsId: String) : Cart
        data class GoodsCanNotBeRemoved(val goodsId: String) : Cart
        data class IncreaseGoodsCount(val goodsId: String) : Cart
        data class OpenSimilarGoods(val goodsId: String, val title: String) : Cart
        data class RemoveGoods(val goodsId: String) : Cart
        data object RemovedGoodsRestored : Cart
        data class ShowEditOrderCartNotice(
            val cartNotices: CartNotices?,
            val isNeedToShow: Boolean
        ) : Cart

        sealed interface CartLookupLoad : Cart {
            data class Start(
                val needCheckDelivery: Boolean = false,
                val type: CartLookupRequestType = CartLookupRequestType.DEFAULT,
                val code: String? = null,
                val calledByIntent: Boolean = true,
                val isNeedToLogApplyPromo: Boolean = false,
                val sendAnalyticsRequestCoupon: Boolean = false
            ) : CartLookupLoad

            data class Success(
                val cartLookup: CartLookup,
                val deliveryType: DeliveryType,
                val healthInfo: HealthInfo?,
                val autoImportRequested: Boolean = false
            ) : CartLookupLoad

            data class Error(
                val error: BaseNetworkError,
                val healthMetricsTraceId: String?
            ) : CartLookupLoad
        }

        sealed interface Clear : Cart {
            data object OpenDialog : Clear
            data object CloseDialog : Clear
            data object Start : Clear
            data object Load : Clear
            data object Skip : Clear
            data object Success : Clear
            data class Error(val cause: Throwable) : Clear
        }

        sealed interface Reload : Cart {
            data object Start : Reload
            data object Success : Reload
            data class Error(val throwable: Throwable) : Reload
            data class BaseNetworkError(
                val error: com.lansatec.core.error.errors.BaseNetworkError,
                val isFullscreen: Boolean,
                val showSnackbarError: Boolean
            ) : Reload
        }
    }

    sealed interface CartGoodsOperation : CartFinishEffect {
        data class Start(
            val goodsId: String,
            val operation: GoodsOperationUtils.Operation
        ) : CartGoodsOperation

        data class StartWithStampsCheck(
            val goodsId: String,
            val operation: GoodsOperationUtils.Operation
        ) : CartGoodsOperation
    }

    sealed interface Comment : CartFinishEffect {
        data object Apply : Comment
        data class Changed(val text: String) : Comment
        data object Clear : Comment
        data object Load : Comment
        data class Loaded(val comment: String) : Comment
    }

    sealed interface LoadAddress : CartFinishEffect {
        data class Start(
            val reloadCart: Boolean = false,
            val isDeliveryAvailable: Boolean = true,
            val isPickupAvailable: Boolean = true,
            val deliveryType: DeliveryType? = null,
            val needCheckDelivery: Boolean = false
        ) : LoadAddress

        data class Success(
            val deliveryType: DeliveryType,
            val userAddress: UserAddress?,
            val userStore: UserStore?,
            val isDeliveryAvailable: Boolean
        ) : LoadAddress

        data class Error(
            val error: BaseNetworkError,
            val isFullscreen: Boolean
        ) : LoadAddress
    }

    sealed interface LoadDeliveryInterval : CartFinishEffect {
        data class Start(
            val deliveryType: DeliveryType? = null,
            val needCheckDelivery: Boolean = false,
            val skipForRegistered: Boolean = true,
            val attemptsCount: Int = 3,
            val triggeredByUserTap: Boolean = false
        ) : LoadDeliveryInterval

        data class Success(
            val deliveryInterval: DeliveryInterval,
            val deliveryType: DeliveryType
        ) : LoadDeliveryInterval

        data class Resolved(
            val deliveryInterval: DeliveryInterval,
            val flattenedList: List<DeliveryInterval>,
            val deliveryType: DeliveryType,
            val isAutoCheckout: Boolean,
            val healthInfo: HealthInfo,
            val needCheckDelivery: Boolean,
            val triggeredByUserTap: Boolean = false
        ) : LoadDeliveryInterval

        data class Error(
            val exception: Throwable,
            val disableRetry: Boolean,
            val shopsClosed: Boolean,
            val isAutoCheckout: Boolean,
            val showError: Boolean
        ) : LoadDeliveryInterval

        data object Skip : LoadDeliveryInterval

        data class SaveErrorAnalytics(val errorClassName: String?) : LoadDeliveryInterval
    }

    sealed interface OrdersStatistic : CartFinishEffect {
        data object Get : OrdersStatistic

        data class Fetched(
            val couponDiscountInfo: NewPromoOverrideData?,
            val couponTitle: String,
            val couponSubTitle: String
        ) : OrdersStatistic
    }

    sealed interface Promo : CartFinishEffect {
        data object ActivateFromClipboard : Promo

        data class CallPromoEffect(val promoEffect: PromoEffect) : Promo

        data class Fetched(
            val cartPromocodeList: List<CartPromoCode>?,
            val promocodeActionList: List<PromocodeAction>?
        ) : Promo
    }

    sealed interface RepeatOrder : CartFinishEffect {
        data object ClearOrderIdForRepeat : RepeatOrder

        data class RequestFromDeeplink(val orderId: String) : RepeatOrder
    }

    sealed interface ShareCart : CartFinishEffect {
        data object AddSharedItemsToCart : ShareCart
        data object CheckToShowOnboarding : ShareCart
        data object ClearShareCartData : ShareCart
        data object Click : ShareCart
        data object EmptyGoodsForShare : ShareCart
        data object HideOnboarding : ShareCart
        data object ShowOnboarding : ShareCart
        data object QrLoadFailed : ShareCart
        data object ShareCartUnavailable : ShareCart
        data object ShareLink : ShareCart
        data object VerifyAndLoadSharedCart : ShareCart
        data class LoadShareCartSuccess(
            val qrCode: String?,
            val notice: String?,
            val link: String?
        ) : ShareCart
        data class ShareCartQrUnavailable(val notice: String?, val link: String?) : ShareCart
        data class LoadedGoods(
            val goods: List<SharedCartGoods>,
            val linkSource: String?,
            val shareId: String?
        ) : ShareCart
        data class SaveShareCartId(val shareId: String?, val source: String?) : ShareCart
        data class ShareCartErrorWithSnackbar(val snackbar: CartGlobalSnackbar) : ShareCart
    }

    sealed interface ToggleFavorites : CartFinishEffect {
        val goodsId: String

        data class OnClick(override val goodsId: String) : ToggleFavorites
        data class Accepted(override val goodsId: String, val inFavorites: Boolean) : ToggleFavorites
        data class Success(override val goodsId: String, val inFavorites: Boolean) : ToggleFavorites
        data class Fail(
            override val goodsId: String,
            val inFavorites: Boolean,
            val error: Throwable
        ) : ToggleFavorites
        data class ToggleAnimationEnded(override val goodsId: String, val inFavorites: Boolean) : ToggleFavorites
    }

    sealed interface UpSaleAnalytics : CartFinishEffect {
        data object Pressed : UpSaleAnalytics
        data object Shown : UpSaleAnalytics
    }

    sealed interface EditingOnboard : CartFinishEffect {
        data object ShowOnboard : EditingOnboard
        data object CompleteFirstStep : EditingOnboard
        data object CompleteSecondStep : EditingOnboard
        data object BackToFirstStep : EditingOnboard
        data object BackToSecondStep : EditingOnboard
        data object CompleteOnboard : EditingOnboard
        data object SkipOnboard : EditingOnboard
    }

    sealed interface EditOrderOnBoardingEffect : CartFinishEffect {
        data object ShowFirstStep : EditOrderOnBoardingEffect
        data object ShowSecondStep : EditOrderOnBoardingEffect
        data object ShowThirdStep : EditOrderOnBoardingEffect
        data object BackFirstStep : EditOrderOnBoardingEffect
        data object BackSecondStep : EditOrderOnBoardingEffect
        data object CompleteFirstStep : EditOrderOnBoardingEffect
        data object Complete : EditOrderOnBoardingEffect
    }

    sealed interface EditOrderHealth : CartFinishEffect {
        sealed interface Success : EditOrderHealth {
            data class CartItemClearAdd(val traceId: String) : Success {
                override fun toString(): String = "CartItemClearAdd(traceId=$traceId)"
            }

            data class CartLookup(val traceId: String) : Success {
                override fun toString(): String = "CartLookup(traceId=$traceId)"
            }

            data class UserAddressDeliveryIntervalSearchSynced(
                val traceId: String,
                val alcoholEnabled: Boolean
            ) : Success {
                override fun toString(): String =
                    "UserAddressDeliveryIntervalSearchSynced(traceId=$traceId, alcoholEnabled=$alcoholEnabled)"
            }
        }

        sealed interface Error : EditOrderHealth {
            data class CartFromOrderAdd(val kind: ApiErrorKind, val traceId: String) : Error {
                override fun toString(): String = "CartFromOrderAdd(kind=$kind, traceId=$traceId)"
            }

            data class CartItemClearAdd(val kind: ApiErrorKind, val traceId: String) : Error {
                override fun toString(): String = "CartItemClearAdd(kind=$kind, traceId=$traceId)"
            }

            data class CartLookup(val kind: ApiErrorKind, val traceId: String) : Error {
                override fun toString(): String = "CartLookup(kind=$kind, traceId=$traceId)"
            }

            data class OrderUpdateGetLimit(val kind: ApiErrorKind, val traceId: String) : Error {
                override fun toString(): String = "OrderUpdateGetLimit(kind=$kind, traceId=$traceId)"
            }

            data class UserAddressDeliveryIntervalSearchsynced(val kind: ApiErrorKind, val traceId: String) : Error {
                override fun toString(): String =
                    "UserAddressDeliveryIntervalSearchsynced(kind=$kind, traceId=$traceId)"
            }
        }
    }

    sealed interface EditOrder : CartFinishEffect {
        data object SkipLoadingCart : EditOrder
        data object ReturnFromEditOrderFinished : EditOrder

        sealed interface CancelEditing : EditOrder {
            data object OpenDialog : CancelEditing
            data class CloseDialog(val answer: CancelEditingPopupAnswer) : CancelEditing
        }

        sealed interface FinishEditing : EditOrder {
            data object OpenDialog : FinishEditing
            data object CloseDialog : FinishEditing
        }

        sealed interface FinishEditingWithoutPromo : EditOrder {
            data object OpenDialog : FinishEditingWithoutPromo
            data class CloseDialog(val answer: AnswerType) : FinishEditingWithoutPromo {
                enum class AnswerType {
                    CANCEL_SUCCESS,
                    NOT_CANCEL
                }
            }
        }

        sealed interface Requests : EditOrder {

            sealed interface WithRequestFlow : Requests {
                val requestsFlow: EditOrderRequestsFlow
            }

            data class Error(val failedEffect: Requests, val throwable: Throwable) : Requests

            data class ErrorNew(
                val failedEffect: WithRequestFlow,
                val baseError: BaseNetworkError,
                val throwable: Throwable?
            ) : Requests

            data class OrderUpdateItemsStart(val isIgnorePromoCode: Boolean) : Requests
            data class OrderUpdateItemsSuccess(val healthInfo: HealthInfo) : Requests
            data object OrderUpdateItemsLoadingFinished : Requests
            data class RemainingTimeUpdated(val remainingTime: Long?) : Requests

            sealed interface CartItemClearAdd : Requests {
                data class Start(
                    override val requestsFlow: EditOrderRequestsFlow,
                    val finishOrderEdit: Boolean
                ) : CartItemClearAdd, WithRequestFlow

                data class Success(
                    val orderEditId: String?,
                    val requestsFlow: EditOrderRequestsFlow,
                    val healthInfo: HealthInfo,
                    val source: CartMode.EditOrder.SourceScreen?
                ) : CartItemClearAdd
            }

            sealed interface CartFromOrderAdd : Requests {
                data class Start(override val requestsFlow: EditOrderRequestsFlow) : CartFromOrderAdd, WithRequestFlow
                data class Success(val requestsFlow: EditOrderRequestsFlow, val healthInfo: HealthInfo) : CartFromOrderAdd
                data class Error(val requestsFlow: EditOrderRequestsFlow, val throwable: Throwable) : CartFromOrderAdd
                data class ErrorNew(val requestsFlow: EditOrderRequestsFlow, val throwable: BaseNetworkError) : CartFromOrderAdd
            }

            sealed interface CartLookup : Requests {
                data class Start(
                    override val requestsFlow: EditOrderRequestsFlow,
                    val needCheckDelivery: Boolean
                ) : CartLookup, WithRequestFlow

                data class Success(val requestsFlow: EditOrderRequestsFlow, val healthInfo: HealthInfo) : CartLookup
            }

            sealed interface OrderUpdateGetLimit : Requests {
                data class Start(override val requestsFlow: EditOrderRequestsFlow) : OrderUpdateGetLimit, WithRequestFlow

                data class Success(
                    val requestsFlow: EditOrderRequestsFlow,
                    val limits: LimitsState.Limits?,
                    val healthInfo: HealthInfo
                ) : OrderUpdateGetLimit
            }
        }
    }

    sealed interface Analytics : CartFinishEffect {
        data class ApplyCoupon(val cart: CartEntity?) : Analytics
        data object CouponPressed : Analytics
        data class ViewCouponPressed(
            val isLocked: Boolean,
            val applyFlag: Boolean?,
            val trigger: CouponViewTrigger = CouponViewTrigger.Show
        ) : Analytics
        data object CancelCouponError : Analytics
        data object NewUserOfferApplyPressed : Analytics
        data object PromoConditionsBottomSheetClosed : Analytics
        data object PromoConditionsBottomSheetAgree : Analytics
        data object PromoConditionsBottomSheetSwipe : Analytics
        data object PromoConditionsBottomSheetShown : Analytics
        data class ShareCartShown(val isAvailable: Boolean) : Analytics
        data object ShareCartPressed : Analytics
        data object EmptyShareCartShown : Analytics
        data object ErrorAddToCart : Analytics
        data class ErrorShareCart(
            val source: String?,
            val errorMessage: String?,
            val errorDescription: String?,
            val errorType: String?
        ) : Analytics
        data object OnboardingShareCart : Analytics
        data object ShareCartClosed : Analytics
        data object ShareLinkToSendCartPressed : Analytics
        data class SendItemsToCartAdded(val shareCartData: ShareCartData) : Analytics
        data object SendItemsToCartClosed : Analytics
        data object SendItemsToCartShown : Analytics
        data class OrderUpdateItemsError(
            val errorMessage: String?,
            val errorDescription: String?,
            val receivingMethod: String,
            val cartId: String,
            val buyerId: String,
            val orderId: String
        ) : Analytics
        data object EraseCartPressed : Analytics
        data class AddToCart(
            val itemId: String,
            val quantity: Int,
            val source: AddRemoveSource?
        ) : Analytics

        sealed interface ReceiveMethod : Analytics {
            data class MissionTabPressed(val deliveryType: String, val enabled: Boolean) : ReceiveMethod
            data object MissionUnavailablePopupShown : ReceiveMethod
            data object MissionUnavailableSkipPressed : ReceiveMethod
            data object MissionUnavailableChangePressed : ReceiveMethod
        }
    }
}
