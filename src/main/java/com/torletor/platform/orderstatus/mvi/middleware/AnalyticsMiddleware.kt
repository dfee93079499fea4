/*
 * Reports order-status screen analytics: it watches the stream of screen effects and sends the
 * matching event to the cart or rate analytics services. For each effect it suspends on
 * `states.first()` and uses that state as a snapshot, together with the screen arguments, the
 * cached cart and the cached delivery mode, to fill in event fields. Two independent pipelines
 * read the same `actions` flow. One handles general `OrderStatusAnalytics` effects. The other
 * handles the allow-push prompt, where three flags limit each prompt event to one report until the
 * next `AllowPush.Show`. Reporting happens as a side effect of collecting the merged flow that
 * `invoke` returns.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.WherePlaceCncSource
import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.payment.PaymentSystem
import com.torletor.platform.orderstatus.OrderStatusArguments
import com.torletor.platform.orderstatus.analytics.AllowPushClosedParamsMapper
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect.AllowPush
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect.OrderStatusAnalytics
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect.OrderStatusAnalytics.AboutPickupShown
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect.OrderStatusAnalytics.NoProduct
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect.OrderStatusAnalytics.OnCommentToPickerClicked
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect.OrderStatusAnalytics.OrderRate
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect.OrderStatusAnalytics.PlaceCncPressed
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.orderstatus.mvi.OrderStatusState.AllowPushButtonType
import com.torletor.platform.orderstatus.mvi.toAnalyticsOrderType
import com.torletor.platform.rate.analytics.RateAnalytics
import com.torletor.platform.rate.analytics.RateSource
import com.torletor.platform.receivemethod.entity.name
import com.torletor.platform.services.api.addresses.AddressesService
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/**
 * Implements the middleware function type `(effects, states) -> effects`, so an instance can be
 * called directly wherever such a function is expected. The allow-push flags make each instance
 * stateful, so one instance should serve one screen.
 */
class AnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics,
    private val arguments: OrderStatusArguments,
    private val rateAnalytics: RateAnalytics,
    private val cartCache: CartCache,
    private val addressesService: AddressesService,
) : (Flow<OrderStatusEffect>, Flow<OrderStatusState>) -> Flow<OrderStatusEffect> {

    // Each allow-push event is reported at most once until the next Show
    private var allowPushClickAnalyticsSent = false
    /**
     * Set only after an `allowPushClosed` event was actually sent. A `Dismiss` that could not
     * build a payload leaves it false, so the next `Dismiss` tries again.
     */
    private var allowPushClosedAnalyticsSent = false
    /**
     * Guards `allowPushShown`, so repeated `Shown` effects for the same prompt produce a single
     * event.
     */
    private var allowPushShownAnalyticsSent = false

    /**
     * Builds both pipelines from the same `actions` and `states` flows. Nothing runs until the
     * returned flow is collected.
     */
    override fun invoke(
        actions: Flow<OrderStatusEffect>,
        states: Flow<OrderStatusState>
    ): Flow<OrderStatusEffect> {
        // Handles only `OrderStatusAnalytics` effects; every other effect type is dropped from
        // this pipeline.
        val orderStatusAnalytics = actions
            .filterIsInstance<OrderStatusEffect.OrderStatusAnalytics>()
            .onEach { analytics ->
                val state = states.first()
                when (analytics) {
                    is OnCommentToPickerClicked -> {
                        // The order type comes from the snapshot, while the order id comes from
                        // the screen arguments rather than from the state.
                        cartAnalytics.editPickerCommentPressed(
                            source = OrdersSource.ORDER_STATUS,
                            orderId = arguments.orderId,
                            orderType = state.typeOrder.toAnalyticsOrderType()
                        )
                    }

                    NoProduct.Open -> {
                        cartAnalytics.editTypeOfReplacementPressed(
                            source = OrdersSource.ORDER_STATUS,
                            orderId = arguments.orderId,
                            orderType = state.typeOrder.toAnalyticsOrderType()
                        )
                    }

                    is OrderStatusAnalytics.QrCode.ShowFullQrCodeBottomSheet -> {
                        // The source is the enum name lowercased with `Locale.ROOT`, so
                        // `ORDER_STATUS` always becomes "order_status" whatever the device locale
                        // is.
                        cartAnalytics.qrCodePressed(
                            source = OrdersSource.ORDER_STATUS.name.lowercase(Locale.ROOT),
                            isQrAvailable = !state.qrCodeState.isErrorLoading,
                        )
                    }

                    is OrderStatusAnalytics.QrCode.QrCodeBottomSheetShown -> {
                        // Unlike the neighbouring branches, this reads `states.first()` again
                        // instead of using the snapshot taken above.
                        cartAnalytics.qrShown(
                            source = OrdersSource.ORDER_STATUS.name.lowercase(Locale.ROOT),
                            isQrAvailable = !states.first().qrCodeState.isErrorLoading,
                        )
                    }

                    is OrderStatusAnalytics.QrCode.OnBoardingQrCodeShown -> {
                        cartAnalytics.onboardingQrCncShown(
                            isQrAvailable = !state.qrCodeState.isErrorLoading,
                        )
                    }

                    is OrderStatusAnalytics.QrCode.OnboardingQrCncSkipPressed -> {
                        cartAnalytics.onboardingQrCncSkipPressed(
                            isQrAvailable = !state.qrCodeState.isErrorLoading,
                        )
                    }

                    is OrderStatusAnalytics.ViewOrderStatus -> {
                        // The order type is reported only in the redesign variant; otherwise the
                        // event is sent with a null order type.
                        val isRedesign = state.redesignVariant.isRedesign
                        val qrShown = analytics.qrShown
                        cartAnalytics.viewOrderStatus(
                            orderId = analytics.orderId,
                            orderStateCode = analytics.orderStateCode,
                            orderStateDescription = analytics.orderStatusMessage,
                            orderType = if (isRedesign) {
                                state.typeOrder.toAnalyticsOrderType()
                            } else {
                                null
                            },
                            isQrShown = qrShown,
                            isQrAvailable = state.qrCodeState.run {
                                // Available only when all three hold. For example, a loaded URL
                                // with no error but `qrShown` false gives false, and a null URL
                                // gives false even when `qrShown` is true.
                                !isErrorLoading && qrCodeUrl != null && qrShown
                            },
                        )
                    }

                    OrderStatusAnalytics.QrCode.ShowOnBoarding -> {
                        // On a QR loading error the onboarding is reported as unavailable, without
                        // looking at the order.
                        if (states.first().qrCodeState.isErrorLoading) {
                            cartAnalytics.onboardingQrCncShown(isQrAvailable = false)
                        } else {
                            val order = states.first().order
                            // The `== true` comparison turns a missing order, state or code into
                            // false, so availability is true only for an order whose state code
                            // passes `isAssembleCompleteOrPreparing()`.
                            val isAssembledOrPreparing = order?.state?.code?.isAssembleCompleteOrPreparing() == true
                            cartAnalytics.onboardingQrCncShown(
                                isQrAvailable = isAssembledOrPreparing,
                            )
                        }
                    }

                    is AboutPickupShown -> {
                        cartAnalytics.aboutPickupShown(
                            orderId = state.orderId,
                            cncShown = analytics.placeCncShown
                        )
                    }

                    PlaceCncPressed -> {
                        cartAnalytics.placeCncPressed(
                            orderId = state.orderId,
                            source = WherePlaceCncSource.ABOUT_PICKUP,
                        )
                    }

                    OrderRate -> {
                        // Nothing is reported while the snapshot has no order. When the order has
                        // no delivery date, the current time is sent instead.
                        state.order?.run {
                            rateAnalytics.evaluateOrderButtonPressed(
                                orderId = id,
                                deliveryDate = deliveryDate ?: Date(),
                                source = RateSource.ORDER_STATUS,
                                deliveryType = deliveryType,
                            )
                        }
                    }

                    OrderStatusAnalytics.EditPaymentsClicked -> {
                        // `toString()` is called on a nullable value, so when the cache has no
                        // cart `userId` is sent as the text "null" and `cartId` as null. The
                        // payment method is null unless the order has a card with a payment
                        // system.
                        cartAnalytics.editPaymentMethodPressed(
                            orderId = state.orderId,
                            userId = cartCache.getCart()?.userId.toString(),
                            cartId = cartCache.getCart()?.id,
                            receivingMethod = name(addressesService.cachedDeliveryModeData?.type),
                            deliveryType = state.order?.deliveryType,
                            paymentMethod = state.order?.creditCard?.paymentSystem?.let {
                                PaymentSystem.toAnalyticsValue(it)
                            },
                        )
                    }

                    OrderStatusAnalytics.OnboardingEditPaymentsShown -> {
                        // Sends the same cart and receiving-method fields as the edit-payment
                        // event, but without delivery type or payment method.
                        cartAnalytics.onboardingEditingOrderStep4Shown(
                            orderId = state.orderId,
                            userId = cartCache.getCart()?.userId.toString(),
                            cartId = cartCache.getCart()?.id,
                            receivingMethod = name(addressesService.cachedDeliveryModeData?.type),
                        )
                    }

                    is OrderStatusAnalytics.GeneralEditingPageShown -> {
                        // The blocked flags and reasons come from the effect itself; only ids,
                        // delivery type and receiving method come from state and caches.
                        cartAnalytics.generalEditingPageShown(
                            orderId = state.orderId,
                            userId = cartCache.getCart()?.userId.toString(),
                            cartId = cartCache.getCart()?.id,
                            receivingMethod = name(addressesService.cachedDeliveryModeData?.type),
                            deliveryType = state.order?.deliveryType,
                            paymentMethodBlocked = analytics.paymentMethodBlocked,
                            addressBlockReason = analytics.addressBlocked,
                            paymentMethodBlockReason = analytics.paymentMethodBlockRreason,
                        )
                    }

                    is OrderStatusAnalytics.OrderDetailPressed -> {
                        // Sends the order state's raw code and title; each is null when the
                        // snapshot has no order or order state.
                        cartAnalytics.orderDetailPressed(
                            cartId = cartCache.getCart()?.id,
                            userId = cartCache.getCart()?.userId.toString(),
                            orderId = state.orderId,
                            orderRawCode = state.order?.state?.codeRaw,
                            orderRawTitle = state.order?.state?.titleRaw,
                        )
                    }

                    is OrderStatusAnalytics.BannerShown -> {
                        cartAnalytics.closableBannerShown(
                            bannerId = analytics.bannerId,
                            bannerSource = analytics.bannerSource,
                            id = analytics.bannerTypeId,
                            name = analytics.bannerName,
                            isClosable = analytics.isClosable,
                        )
                    }

                    is OrderStatusAnalytics.BannerPressed -> {
                        cartAnalytics.closableBannerPressed(
                            bannerId = analytics.bannerId,
                            bannerSource = analytics.bannerSource,
                            id = analytics.bannerTypeId,
                            name = analytics.bannerName,
                            isClosable = analytics.isClosable,
                        )
                    }

                    is OrderStatusAnalytics.BannerClosed -> {
                        // The close event takes only the effect's `bannerId`, passed as `id`, and
                        // its name; source, type id and closable flag are not sent.
                        cartAnalytics.closableBannerClosed(
                            id = analytics.bannerId,
                            name = analytics.bannerName
                        )
                    }
                }
            }

        // This pipeline passes only `AllowPush` effects and `AllowPush.Shown`. A state snapshot is
        // taken for every one of them, although only `Dismiss` uses it.
        val allowPushAnalytics = actions
            .filter { it is AllowPush || it is AllowPush.Shown }
            .onEach { action ->
                val state = states.first()
                when (action) {
                    // A new prompt resets all three flags, so its shown, click and close events
                    // can each be reported once again.
                    AllowPush.Show -> {
                        allowPushClickAnalyticsSent = false
                        allowPushClosedAnalyticsSent = false
                        allowPushShownAnalyticsSent = false
                    }

                    AllowPush.Shown -> {
                        if (!allowPushShownAnalyticsSent) {
                            allowPushShownAnalyticsSent = true
                            cartAnalytics.allowPushShown()
                        }
                    }

                    is AllowPush.Click -> {
                        // Only the first button press per prompt is reported; later presses of
                        // either button are ignored until the next `Show`.
                        if (!allowPushClickAnalyticsSent) {
                            allowPushClickAnalyticsSent = true
                            // Maps the button type to the event value, for example `STATUS_ONLY`
                            // becomes "status_only".
                            val type = when (action.buttonType) {
                                AllowPushButtonType.ALL_NOTICES -> "all_notices"
                                AllowPushButtonType.STATUS_ONLY -> "status_only"
                            }
                            cartAnalytics.allowPushAboutPressed(type = type)
                        }
                    }

                    is AllowPush.Dismiss -> {
                        if (!allowPushClosedAnalyticsSent) {
                            // Parameters passed in the screen arguments take priority. Only
                            // without them does the mapper build a payload from the snapshot, the
                            // cart cache and the receiving method, and it may return null.
                            val payload =
                                arguments.allowPushClosedAnalyticsParams ?: AllowPushClosedParamsMapper.map(
                                    state,
                                    cartCache,
                                    name(addressesService.cachedDeliveryModeData?.type),
                                )
                            // With a null payload no event is sent and the flag stays false.
                            if (payload != null) {
                                cartAnalytics.allowPushClosed(
                                    hubName = payload.hubName,
                                    receivingMethod = payload.receivingMethod,
                                    cartId = payload.cartId,
                                    mission = payload.mission,
                                    buyerId = payload.buyerId,
                                )
                                allowPushClosedAnalyticsSent = true
                            }
                        }
                    }

                    is AllowPush.ReturnedFromSettings -> {
                        // Not deduplicated: every return from the system settings sends a result
                        // event with the current notification permission.
                        val success = action.notificationsEnabled
                        cartAnalytics.allowPushResult(success = success)
                    }

                    // These prompt effects, and any other effect reaching the `else` branch, send
                    // no analytics.
                    AllowPush.CheckEligibility -> {
                        // do nothing
                    }

                    is AllowPush.StartSettings -> {
                        // do nothing
                    }

                    AllowPush.Patch.Start -> {
                        // do nothing
                    }

                    AllowPush.Patch.Success -> {
                        // do nothing
                    }

                    AllowPush.Patch.Error -> {
                        // do nothing
                    }

                    else -> {
                        // do nothing
                    }
                }
            }

        // Combines both pipelines into one returned flow, so collecting it drives the reporting
        // for both.
        return merge(orderStatusAnalytics.emptyFlatMap(), allowPushAnalytics.emptyFlatMap())
    }
}
