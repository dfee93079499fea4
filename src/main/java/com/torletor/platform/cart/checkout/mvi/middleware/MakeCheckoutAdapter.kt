/*
 * Adapts the shared checkout middleware to the checkout screen by reading values from
 * CheckoutState and turning each checkout outcome into a CheckoutEffect or SideEffect. The effect
 * filter passed to the base class hands the middleware only TryToCheckout actions. Payment results
 * become side effects that open the matching payment flow. Interval problems, success and errors
 * become interval, navigation or snackbar effects. A finished order also clears the stored
 * interval, the handoff and the can-accept-early flag before the finish navigation is returned,
 * and error analytics and logging both describe the screen from the current checkout step.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.UserCanAcceptEarlySettings
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import com.torletor.platform.cart.analytics.toCheckoutStepSource
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.common.mvi.middleware.MakeCheckoutMiddleware
import com.torletor.platform.cart.entity.order.CheckoutDeliveryIntervalType
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.entity.payment.getPaymentMethodAnalytics
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.getMessage
import com.torletor.platform.cart.paymentmethod.PaymentBindingTaldavel
import com.torletor.platform.cart.repository.CheckoutEntryHandoffRepository
import com.torletor.platform.cart.repository.CheckoutStateRepository
import kotlinx.coroutines.flow.filterIsInstance
import java.math.BigDecimal

/**
 * Besides the logger and analytics, getFinishCheckoutEffect is the only method that writes to the
 * injected repositories and settings; every other method just builds an effect or reads state.
 */
internal class MakeCheckoutAdapter(
    private val logger: LentaLogger,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val checkoutEntryHandoffRepository: CheckoutEntryHandoffRepository,
    private val cartAnalytics: CartAnalytics,
    private val canAcceptEarlySettings: UserCanAcceptEarlySettings,
    private val brandConfigProvider: BrandConfigProvider
) : MakeCheckoutMiddleware.Adapter<CheckoutEffect, CheckoutState, CheckoutEffect.TryToCheckout, CheckoutEffect.SideEffect>(
    effectFilter = { actions ->
        actions.filterIsInstance<CheckoutEffect.TryToCheckout>()
    }
) {
    override fun getShowLoadingEffect(): CheckoutEffect = CheckoutEffect.ActionLoading(isLoading = true)

    // All three conditions must hold: the brand supports the option, the user ticked it, and the
    // delivery type is delivery, so for example pickup gives false even when the box is ticked.
    override fun getCanAcceptEarly(state: CheckoutState): Boolean = with(state) {
        return brandConfigProvider.cart().supportsCanAcceptEarlyOption &&
                canAcceptEarlyEnabled && deliveryType.isDelivery()
    }

    override fun getCurrentStepSource(state: CheckoutState): CartAnalyticsSource =
        state.currentStep.toCheckoutStepSource()

    override fun getPaymentType(state: CheckoutState): PaymentType? = state.paymentMethod?.paymentType

    // The state arrives untyped and is cast, so anything other than a CheckoutState throws
    // ClassCastException. An id comes back only after a TMS error, taking the id chosen in the
    // jumped-interval state first and the current interval's id second; otherwise the result is
    // null.
    override fun getDeliveryInterval(state: Any?): Any? = with(state as CheckoutState) {
        if (intervalJumpedState.isTmsError) {
            intervalJumpedState.selectedIntervalId ?: deliveryIntervalsState.interval?.id
        } else {
            null
        }
    }

    override fun loadDeliveryInterval(): CheckoutEffect =
        CheckoutEffect.Intervals.LoadDeliveryInterval
    override fun refreshIntervalAfterReserveFailed(): CheckoutEffect =
        CheckoutEffect.Intervals.RefreshAfterReserveFailed

    override fun showIntervalJumped(): CheckoutEffect =
        CheckoutEffect.IntervalsJumped.ShowIntervalJumpedPopUp

    override fun newSPaySDKEffect(taldaVel: PaymentBindingTaldavel): CheckoutEffect.SideEffect =
        CheckoutEffect.SideEffect.OpenSPaySDK(taldaVel)

    override fun newTaldaVelEffect(
        sberPaymentUrl: String,
        sberOrderId: String
    ): CheckoutEffect.SideEffect = CheckoutEffect.SideEffect.OpenSberbank(sberPaymentUrl, sberOrderId)

    // Arguments pass through in order, and the second constructor slot of OpenYandexPay is always
    // filled with null here.
    override fun newYandexPayEffect(
        yandexPaymentToken: String,
        yandexOrderId: String,
        orderNumber: String,
        orderAmount: String
    ): CheckoutEffect.SideEffect = CheckoutEffect.SideEffect.OpenYandexPay(
        yandexPaymentToken,
        null,
        yandexOrderId,
        orderNumber,
        orderAmount
    )

    override fun newSbpEffect(sbpData: String): CheckoutEffect =
        CheckoutEffect.Navigation.ToNewSbp(sbpData)

    // The analytics source comes from the current step, the same way logError builds its source.
    override fun getNewCardWebViewEffect(
        title: String,
        returnUrl: String,
        url: String,
        state: CheckoutState
    ): CheckoutEffect = CheckoutEffect.Navigation.ToNewCardWithWebView(
        url = url,
        returnUrl = returnUrl,
        title = title,
        checkoutSource = toAnalyticsNaming(state.currentStep.toCheckoutStepSource())
    )

    override fun getFinishCheckoutEffect(
        totalAmount: BigDecimal,
        orderId: String,
        orderNumber: String?
    ): CheckoutEffect {
        // The saved interval is cleared and its type set back to AUTO, so these stored values no
        // longer carry the finished order's choice.
        checkoutStateRepository.baseCheckoutStateRepository.apply {
            deliveryInterval = null
            deliveryIntervalType = CheckoutDeliveryIntervalType.AUTO
        }
        // The handoff is dropped together with the interval, before the finish effect is built.
        checkoutEntryHandoffRepository.handoff = null

        // сбрасываем настройки чек-бокса "Могу принять раньше"
        canAcceptEarlySettings.saveCanAcceptEarly(false)

        // A null order number is sent on as an empty string.
        return CheckoutEffect.Navigation.CheckoutFinish(
            totalAmount,
            orderId,
            orderNumber.orEmpty()
        )
    }

    override fun sendOrderAddErrorAnalytics(
        networkError: BaseNetworkError,
        state: CheckoutState,
        domainError: Throwable,
        screenName: String?,
        screenTitle: String?,
        nameEvent: String?
    ) {
        // Any null in the chain from payment method to type id leaves this null, and errorPurchase
        // then gets null for the method.
        val paymentMethod = state.paymentMethod?.paymentType?.paymentTypeId?.let {
            it.getPaymentMethodAnalytics()
        }

        // The network error's message is preferred, and the domain error's message is used only
        // when that is null.
        val errorMessage = networkError.getMessage() ?: domainError.getMessage()

        cartAnalytics.errorPurchase(paymentMethod, errorMessage)

        // Besides the analytics event, the same network error goes to logError with the same
        // state, so a state that is not a CheckoutState fails there.
        logError(
            networkError,
            screenName = screenName,
            screenTitle = screenTitle,
            nameEvent = nameEvent,
            state = state
        )
    }

    // Switches the without-doorbell flag back to false.
    override fun resetDoorbellSettings(): CheckoutEffect =
        CheckoutEffect.DoorBellSettings.SwitchWithoutDoorbellStatus(isWithoutDoorbell = false)

    // Turns off both leave-at-door and its dialog in one effect.
    override fun resetLeaveOrderAtDoorSettings(): CheckoutEffect =
        CheckoutEffect.LeaveOrderAtDoorSettings.SwitchLeaveOrderAtDoorStatus(
            leaveOrderAtDoor = false,
            leaveAtDoorDialog = false
        )

    override fun orderAddSuccess(): CheckoutEffect =
        CheckoutEffect.IntervalsJumped.OrderAddSuccess

    override fun showReserveFailedSnackbar(): CheckoutEffect =
        CheckoutEffect.SnackBar.IntervalReserveFailed

    // Kotlin picks between the two overloads by the argument's static type, so a cause declared as
    // BaseNetworkError gets ErrorBaseNetwork even if it is also caught as Throwable elsewhere.
    override fun getErrorEffect(cause: BaseNetworkError): CheckoutEffect =
        CheckoutEffect.SnackBar.ErrorBaseNetwork(true, cause)

    override fun getErrorEffect(cause: Throwable): CheckoutEffect =
        CheckoutEffect.SnackBar.Error(true, cause)

    // The screen descriptor carries the receiving method, or an empty string when it is null, and
    // the source from the current step, while cart and buyer ids are always null. The error is
    // logged as a snackbar error.
    override fun logError(
        cause: BaseNetworkError,
        screenName: String?,
        screenTitle: String?,
        nameEvent: String?,
        state: Any?
    ) {
        val screenInfo = Screens.CheckoutScreen(
            receivingMethod = screenName.orEmpty(),
            cartId = null,
            buyerId = null,
            source = toAnalyticsNaming((state as CheckoutState).currentStep.toCheckoutStepSource())
        )

        logger.logError(
            responseError = cause,
            responseScreen = screenInfo,
            responseType = ErrorType.SNACK_BAR_ERROR
        )
    }

    // Builds the same screen descriptor as logError but logs a plain Throwable and tags it with
    // owning team CH.
    override fun oldLogError(
        cause: Throwable,
        screenName: String?,
        screenTitle: String?,
        nameEvent: String?,
        state: Any?
    ) {
        logger.logError(
            throwable = cause,
            screen = Screens.CheckoutScreen(
                receivingMethod = screenName.orEmpty(),
                cartId = null,
                buyerId = null,
                source = toAnalyticsNaming((state as CheckoutState).currentStep.toCheckoutStepSource())
            ),
            type = ErrorType.SNACK_BAR_ERROR,
            owningTeam = ErrorOwningTeam.CH
        )
    }
}
