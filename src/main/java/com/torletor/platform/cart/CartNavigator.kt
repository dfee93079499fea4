/*
 * Turns cart navigation commands into screen changes for the cart feature. canExecute and execute
 * go together: execute casts without checking, so it must only be given commands for which
 * canExecute returned true. Most branches create a fragment, wrap the command's data in a
 * parcelable stored under a string key in its arguments bundle, and pass the fragment to
 * CartAndroidNavigation, which performs the transition. Back, exit and tab bar commands go
 * straight to CartAndroidNavigation. Order details screens come from OrderDetailsScreen, the
 * start-collect overlay is written to a global overlay host under its lock, and order editing and
 * web pages leave through a coroutine or the router.
 */
package com.torletor.platform.cart

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.cart.android.parcelable.OrderCancellationReasonParcelable
import com.torletor.platform.cart.api.CartAndroidNavigation
import com.torletor.platform.cart.can.not.change.CanNotChangeArgumentsParcelable
import com.torletor.platform.cart.can.not.change.CanNotChangeFragment
import com.torletor.platform.cart.can.not.delete.CanNotDeleteFragment
import com.torletor.platform.cart.can.not.edit.again.CanNotEditAgainFragment
import com.torletor.platform.cart.checkout.CheckoutArgumentsParcelable
import com.torletor.platform.cart.checkout.CheckoutFragment
import com.torletor.platform.cart.common.mvi.middleware.OpenOrderEditCase
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArgumentsParcelable
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalFragment
import com.torletor.platform.cart.deliverypriceinfo.DeliveryPriceInfoBottomSheetFragment
import com.torletor.platform.cart.deliverypriceinfo.RateOrderBottomSheetArgumentsParcelable
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutArgumentsParcelable
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutFragment
import com.torletor.platform.cart.findpickuplocation.FindPickupLocationArgumentsParcelable
import com.torletor.platform.cart.findpickuplocation.FindPickupLocationFragment
import com.torletor.platform.cart.finish.CartFinishArgumentsParcelable
import com.torletor.platform.cart.finish.CartFinishFragment
import com.torletor.platform.cart.goods.to.order.GoodsToOrderFragment
import com.torletor.platform.cart.order.cancel.OrderCancelArgumentsParcelable
import com.torletor.platform.cart.order.cancel.OrderCancelFragment
import com.torletor.platform.cart.orderchecklist.OrderChecklistArgumentsParcelable
import com.torletor.platform.cart.orderchecklist.OrderChecklistFragment
import com.torletor.platform.cart.ordergoods.OrderGoodsFragment
import com.torletor.platform.cart.repeatpayment.RepeatPaymentArgumentsParcelable
import com.torletor.platform.cart.repeatpayment.RepeatPaymentFragment
import com.torletor.platform.cart.sbpbankselector.SbpBankSelectorArgumentsParcelable
import com.torletor.platform.cart.sbpbankselector.SbpBankSelectorFragment
import com.torletor.platform.cart.sbpcomfort.SbpComfortFragment
import com.torletor.platform.cart.sbppromo.SbpPromoFragment
import com.torletor.platform.cart.start.collect.order.StartCollectOrderArguments
import com.torletor.platform.cart.start.collect.order.StartCollectOrderOverlay
import com.torletor.platform.cart.want.to.edit.order.WantToEditOrderFragment
import com.torletor.platform.cart.webpayment.WebPaymentArgumentsParcelable
import com.torletor.platform.cart.webpayment.WebPaymentFragment
import com.torletor.platform.cart.yandexpaypromo.YandexPayPromoFragment
import com.torletor.platform.hde.hde.android.HdeFragment
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.orderdetails.OrderDetailsScreen
import com.torletor.platform.orderdetails.api.OrderDetailsArguments
import com.torletor.platform.orderstatus.toParcelable
import com.torletor.platform.useraddress.data.parcelable.toParcelable
import com.torletor.uikit.bottomsheet.GlobalOverlayHostRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sbp.payments.sdk.SBP

/**
 * Navigator for CartCommand values. routerProvider is a function rather than a Router, so the
 * router is looked up each time an OpenWeb command runs. scope is used only to launch order
 * editing. orderDetailsScreen builds the order details screens, and every other transition is
 * delegated to cartAndroidNavigation.
 */
internal class CartNavigator(
    private val cartAndroidNavigation: CartAndroidNavigation,
    private val routerProvider: () -> Router,
    private val openOrderEditCase: OpenOrderEditCase,
    private val scope: CoroutineScope,
    private val orderDetailsScreen: OrderDetailsScreen,
) : Navigator {

    /**
     * Accepts every CartCommand subtype and nothing else, so all commands of that type reach
     * execute and every other command is refused.
     */
    override fun canExecute(command: Command): Boolean = command is CartCommand

    override fun execute(command: Command) {
        // The unchecked cast throws ClassCastException for any command that canExecute would have
        // refused. Each branch below handles one command kind, and none of them returns a value.
        when (val cartCommand = command as CartCommand) {
            // Back, BackTo, Exit and the BackTo screen commands carry at most a key, so they are
            // forwarded without building a fragment.
            CartCommand.Back -> {
                cartAndroidNavigation.back()
            }

            is CartCommand.BackTo -> {
                // The key from the command says which back stack entry to return to. Checking that
                // the key exists is left to cartAndroidNavigation.
                cartAndroidNavigation.backTo(cartCommand.key)
            }

            CartCommand.Exit -> {
                cartAndroidNavigation.exit()
            }

            CartCommand.BackToCartFinish -> {
                cartAndroidNavigation.backToCartFinish()
            }

            CartCommand.BackToRepeatPayment -> {
                cartAndroidNavigation.backToRepeatPayment()
            }

            CartCommand.BackToCheckout -> {
                cartAndroidNavigation.backToCheckout()
            }

            is CartCommand.OpenCartFinish -> {
                // Inside run, the bare names promocode, shareCartSource and the others are
                // properties of the command.
                cartCommand.run {
                    val fragment = CartFinishFragment().apply {
                        // The bundle key is the name under which the parcelable is stored, so it
                        // has to match the key used when the fragment reads its arguments back.
                        arguments = bundleOf(
                            "CART_FINISH_ARGUMENTS" to CartFinishArgumentsParcelable(
                                promocode = promocode,
                                shareCartSource = shareCartSource,
                                shareCartId = shareCartId,
                                orderIdForRepeat = orderIdForRepeat ?: ""
                            )
                        )
                    }
                    // The last flag is true only for a non-blank promocode. For example, null and
                    // "  " both give false, while "SPRING" gives true. clearBackStack is passed
                    // through unchanged.
                    cartAndroidNavigation.navigateToCartFinish(fragment, clearBackStack, promocode?.isNotBlank() == true)
                }
            }

            is CartCommand.OpenCheckout -> {
                // initialStep and promocode come from cartCommand.arguments, while
                // replaceCurrentScreen is read from the command itself.
                with(cartCommand.arguments) {
                    // Both branches build the same fragment with the same arguments. The flag only
                    // chooses whether the checkout replaces the top screen or is pushed on top of
                    // it.
                    if (cartCommand.replaceCurrentScreen) {
                        val fragment = CheckoutFragment().apply {
                            arguments = bundleOf(
                                "ARGUMENTS" to CheckoutArgumentsParcelable(initialStep, promocode)
                            )
                        }
                        // The checkout takes the place of the current top screen, so Back from
                        // checkout skips the screen that was replaced.
                        cartAndroidNavigation.replaceTopWithCheckout(fragment)
                    } else {
                        val fragment = CheckoutFragment().apply {
                            arguments = bundleOf(
                                "ARGUMENTS" to CheckoutArgumentsParcelable(initialStep, promocode)
                            )
                        }
                        // The checkout is added above the current screen, so that screen stays
                        // reachable with Back.
                        cartAndroidNavigation.navigateToCheckout(fragment)
                    }
                }
            }

            is CartCommand.OpenCatalog -> {
                cartAndroidNavigation.navigateToCatalog(cartCommand.argument)
            }

            is CartCommand.OpenGoodsDetails -> {
                cartAndroidNavigation.navigateToGoodsDetails(cartCommand.goods, cartCommand.productPageSource)
            }

            is CartCommand.OpenAuth -> {
                cartAndroidNavigation.navigateToAuth(cartCommand.source)
            }

            is CartCommand.OpenDeliveryInterval -> {
                // Every field of the command is copied into the parcelable by name. The command's
                // selectedUserAddressId becomes selectedAddressId.
                cartCommand.run {
                    val fragment = DeliveryIntervalFragment().apply {
                        arguments = bundleOf(
                            "ARGUMENTS" to DeliveryIntervalArgumentsParcelable(
                                source = source,
                                selectedAddressId = selectedUserAddressId,
                                selectedIntervalId = selectedIntervalId,
                                deliveryType = deliveryType,
                                nearestIntervalJumpedId = nearestIntervalJumpedId,
                                orderId = orderId,
                                selectedIntervalJumpedDay = selectedIntervalJumpedDay,
                                canAcceptEarlyEnabled = canAcceptEarlyEnabled,
                                isIntervalJumped = isIntervalJumped
                            )
                        )
                    }
                    cartAndroidNavigation.navigateToDeliveryInterval(fragment)
                }
            }

            is CartCommand.OpenRepeatPayment -> {
                // mode, startScreen and the other names here resolve against
                // cartCommand.arguments.
                with(cartCommand.arguments) {
                    val fragment = RepeatPaymentFragment().apply {
                        // The parcelable carries a separate mode hierarchy. The when converts each
                        // PaymentMode subtype into it, so a new PaymentMode subtype also needs a
                        // branch here.
                        arguments = bundleOf(
                            "ARGUMENTS" to RepeatPaymentArgumentsParcelable(
                                mode = when (mode) {
                                    is PaymentMode.Order -> RepeatPaymentArgumentsParcelable.PaymentModeParcelable.Order(
                                        paySum = mode.paySum,
                                        orderId = mode.orderId
                                    )

                                    is PaymentMode.WithoutOrder -> RepeatPaymentArgumentsParcelable.PaymentModeParcelable.WithoutOrder
                                    is PaymentMode.Checkout -> RepeatPaymentArgumentsParcelable.PaymentModeParcelable.Checkout
                                    is PaymentMode.CheckoutEmbedded -> RepeatPaymentArgumentsParcelable.PaymentModeParcelable.Checkout
                                    is PaymentMode.EditPaymentOrder -> RepeatPaymentArgumentsParcelable.PaymentModeParcelable.EditPaymentOrder(
                                        orderId = mode.orderId,
                                        orderType = mode.orderType
                                    )
                                },
                                startScreen = startScreen,
                                isRepeatPayment = isRepeatPayment,
                                orderId = orderId,
                                cartHasAdultGoods = cartHasAdultGoods,
                                isIdVerificationRequired = isIdVerificationRequired,
                                sendRepeatPaymentOrderPressed = sendRepeatPaymentOrderPressed,
                                fromDeeplink = fromDeeplink,
                                initialPaymentSnackbar = initialPaymentSnackbar
                            )
                        )
                    }
                    cartAndroidNavigation.navigateToRepeatPayment(fragment)
                }
            }

            is CartCommand.OpenCheckoutAddress -> {
                // EditAddressCheckoutArgumentsParcelable is built from positional arguments, so
                // their order has to match its constructor parameters. The selected address and
                // fromDelivery are converted with toParcelable, and a null fromDelivery stays
                // null.
                val fragment = EditAddressCheckoutFragment().apply {
                    // leaveOrderAtDoorDisabledReason is unwrapped to its value before it goes into
                    // the parcelable.
                    arguments = bundleOf(
                        "ARGUMENTS" to EditAddressCheckoutArgumentsParcelable(
                            cartCommand.arguments.selectedAddress.toParcelable(),
                            cartCommand.arguments.source,
                            cartCommand.arguments.requestCode,
                            cartCommand.arguments.orderId,
                            cartCommand.arguments.canAcceptEarlyEnabled,
                            cartCommand.arguments.fromDelivery?.toParcelable(),
                            cartCommand.arguments.dontCallTheDoorEditable,
                            cartCommand.arguments.dontCallTheDoor,
                            cartCommand.arguments.leaveOrderAtDoor,
                            cartCommand.arguments.leaveOrderAtDoorDisabledReason.value
                        )
                    )
                }
                cartAndroidNavigation.navigateToEditAddressCheckout(fragment)
            }

            is CartCommand.OpenMyAddresses -> {
                cartAndroidNavigation.navigateToMyAddresses(cartCommand.source)
            }

            is CartCommand.OpenSbpInnerFragment -> {
                // formUrl, orderId and paymentMethodAnalyticsSource are read from the command.
                // This branch shows the app's own bank selector screen, not the one from the SDK.
                with(cartCommand) {
                    val fragment = SbpBankSelectorFragment().apply {
                        // This screen uses its own bundle key, which differs from the "ARGUMENTS"
                        // key used by most other screens here.
                        arguments = bundleOf(
                            "sbp_bank_selector_arg" to SbpBankSelectorArgumentsParcelable(
                                paymentMethodAnalyticsSource,
                                formUrl,
                                orderId
                            )
                        )
                    }
                    cartAndroidNavigation.navigateToSbpFragment(fragment)
                }
            }

            is CartCommand.OpenSbpForm -> {
                // The fragment comes from the imported SBP SDK, not from this module, so it
                // receives only the form URL.
                val fragment = SBP.showBankSelectorFragment(cartCommand.formUrl)
                // The fragment's simple class name is passed as the second argument, so the same
                // SDK fragment class always gets the same string.
                cartAndroidNavigation.navigateToSbpForm(fragment, fragment.javaClass.simpleName)
            }

            is CartCommand.OpenOrderDetails -> {
                // Inside run, this is the command itself. It is passed together with the built
                // screen.
                cartCommand.run {
                    // isFromBonusHistory is always false when order details are opened from the
                    // cart. The cart type and purchase id come from the command.
                    cartAndroidNavigation.navigateToOrderDetails(
                        orderDetailsScreen.create(
                            OrderDetailsArguments(
                                cartType = cartType,
                                orderId = orderId,
                                deliveryType = deliveryType,
                                purchaseId = purchaseId,
                                isFromBonusHistory = false,
                                isShowPopUpAssembleIncomplete = isShowPopUpAssembleIncomplete
                            )
                        ),
                        this
                    )
                }
            }

            is CartCommand.OpenOrderDetailsByKey -> {
                // This differs from OpenOrderDetails only in the arguments it builds: cartType and
                // purchaseId are always null, so only orderId, deliveryType and the popup flag
                // come from the command.
                cartCommand.run {
                    cartAndroidNavigation.navigateToOrderDetailsByKey(
                        orderDetailsScreen.create(
                            OrderDetailsArguments(
                                cartType = null,
                                orderId = orderId,
                                deliveryType = deliveryType,
                                purchaseId = null,
                                isFromBonusHistory = false,
                                isShowPopUpAssembleIncomplete = isShowPopUpAssembleIncomplete
                            )
                        ),
                        this
                    )
                }
            }

            is CartCommand.OpenOrderCancel -> {
                // Every field except the reason list is copied by name from cartCommand.arguments.
                with(cartCommand.arguments) {
                    val fragment = OrderCancelFragment().apply {
                        arguments = bundleOf(
                            "ARGUMENTS" to OrderCancelArgumentsParcelable(
                                orderId = orderId,
                                cancellationReasonList = cancellationReasonList.map {
                                    // Each cancellation reason is copied field by field into its
                                    // parcelable form. The mapped list is then copied into an
                                    // ArrayList, the list type passed to the parcelable. An empty
                                    // reason list gives an empty ArrayList.
                                    OrderCancellationReasonParcelable(
                                        id = it.id,
                                        description = it.description,
                                        isDefault = it.isDefault
                                    )
                                }.let(::ArrayList),
                                deliveryDate = deliveryDate,
                                goodsCount = goodsCount,
                                productIcons = productIcons,
                                paySum = paySum,
                                code = code,
                                isOrderEditable = isOrderEditable,
                                deliveryType = deliveryType,
                                deliveryStoreId = deliveryStoreId,
                                deliveryAddressId = deliveryAddressId,
                                zoneType = zoneType,
                                intervalId = intervalId,
                                canAcceptEarly = canAcceptEarly
                            )
                        )
                    }
                    cartAndroidNavigation.navigateToOrderCancel(fragment)
                }
            }

            // Chat is opened with a HdeFragment whose arguments are fixed and do not depend on the
            // command.
            CartCommand.OpenChat -> {
                val fragment = HdeFragment().apply {
                    arguments = bundleOf("source" to "", "url" to "")
                }
                cartAndroidNavigation.navigateToSupport(fragment)
            }

            is CartCommand.OpenWebPayment -> {
                // WebPaymentArgumentsParcelable receives every field by name. fromDelivery is
                // converted with toParcelable only when it is not null.
                with(cartCommand.arguments) {
                    val fragment = WebPaymentFragment().apply {
                        arguments = bundleOf(
                            "ARGUMENTS" to WebPaymentArgumentsParcelable(
                                title = title,
                                url = url,
                                successUrl = successUrl,
                                failUrl = failUrl,
                                orderId = orderId,
                                orderStatusCode = orderStatusCode,
                                newCardFlow = newCardFlow,
                                fromDelivery = fromDelivery?.toParcelable(),
                                isNeedLoadContent = isNeedLoadContent,
                                analyticSource = analyticSource,
                                source = source
                            )
                        )
                    }
                    cartAndroidNavigation.navigateToWebPayment(fragment)
                }
            }

            // Unlike most screens here, this dialog fragment gets no arguments bundle.
            CartCommand.ShowCanNotDeleteGoods -> {
                cartAndroidNavigation.showCanNotDeleteGoods(CanNotDeleteFragment())
            }

            is CartCommand.ShowCanNotChange -> {
                // The only value the can't-change screen receives is the type from the command's
                // arguments.
                val fragment = CanNotChangeFragment().apply {
                    arguments = bundleOf(
                        "ARGUMENTS" to CanNotChangeArgumentsParcelable(cartCommand.arguments.type)
                    )
                }
                cartAndroidNavigation.showCanNotChange(fragment)
            }

            is CartCommand.ShowStartCollectOrder -> {
                // The overlay is identified by this owner so that only it can hide itself
                val owner = Any()
                // The lambda only captures the command and the owner. The overlay's arguments are
                // built when the content is composed, and the dismiss callback passes the owner to
                // GlobalOverlayHostRegistry.hide.
                val content: @Composable () -> Unit = {
                    StartCollectOrderOverlay(
                        StartCollectOrderArguments(
                            error = cartCommand.error,
                            orderId = cartCommand.orderId,
                            orderType = cartCommand.orderType,
                            isEditOrderSession = cartCommand.isEditOrderSession
                        )
                    ) { GlobalOverlayHostRegistry.hide(owner) }
                }
                // The owner is recorded as the registry's current owner before the host is
                // checked. It stays recorded even when there is no host and nothing is shown.
                GlobalOverlayHostRegistry.currentOwner = owner
                // The host is read once into a local, so the null check and the block below work
                // on the same instance.
                val host = GlobalOverlayHostRegistry.host
                // With no host registered, the command has no visible effect apart from setting
                // the owner.
                if (host != null) {
                    // The pending content, the visibility flag and applyScheduled are written
                    // together under the host's lock, so another thread holding the same lock sees
                    // all three changes at once.
                    synchronized(host.lock) {
                        host.pendingContent = content
                        host.overlayVisible = true
                        // The flag stops a second UI thread task from being posted while one is
                        // already queued. While applyScheduled stays true, later commands only
                        // replace pendingContent, so the newest overlay content is the one
                        // applied.
                        if (!host.applyScheduled) {
                            host.applyScheduled = true
                            // applyContent runs on the activity's UI thread, and the command
                            // thread does not wait for it.
                            host.activity.runOnUiThread { host.applyContent() }
                        }
                    }
                }
            }

            is CartCommand.OpenCanNotEditAgain -> {
                // This branch is matched by type, but it uses no fields from the command.
                cartAndroidNavigation.navigateToCanNotEditAgain(CanNotEditAgainFragment())
            }

            // OpenGoodsToOrder, OpenWantToEditOrder and OrderGoods are singleton commands. Each
            // one opens a fragment that gets no arguments bundle.
            CartCommand.OpenGoodsToOrder -> {
                cartAndroidNavigation.navigateToGoodsToOrder(GoodsToOrderFragment())
            }

            CartCommand.OpenWantToEditOrder -> {
                cartAndroidNavigation.navigateToWantToEditOrder(WantToEditOrderFragment())
            }

            CartCommand.OrderGoods -> {
                cartAndroidNavigation.navigateToOrderGoods(OrderGoodsFragment())
            }

            is CartCommand.EditOrder -> {
                // Order editing runs in a coroutine on the injected scope, so execute returns
                // before openOrderEdit has finished. Whatever openOrderEdit does is not reported
                // back to the caller.
                scope.launch {
                    // The command's own data is not used. The call always receives the fixed
                    // arguments null, true, null, null, null, null.
                    openOrderEditCase.openOrderEdit(null, true, null, null, null, null)
                }
            }

            is CartCommand.OpenWeb -> {
                // Web pages are not handled here. The title and URL are sent back through the
                // router as an AuthCommand.OpenWeb, with null as its third argument, using the
                // router current at the time of the call.
                routerProvider().navigate(
                    AuthCommand.OpenWeb(cartCommand.title, cartCommand.url, null)
                )
            }

            // Tab bar visibility is handed straight to cartAndroidNavigation.
            CartCommand.ShowTabBar -> {
                cartAndroidNavigation.showTabBar()
            }

            CartCommand.HideTabBar -> {
                cartAndroidNavigation.hideTabBar()
            }

            is CartCommand.OpenDeliveryPriceInfoDialog -> {
                // The command's source is the only value passed to the bottom sheet, stored in a
                // RateOrderBottomSheetArgumentsParcelable.
                val fragment = DeliveryPriceInfoBottomSheetFragment().apply {
                    arguments = bundleOf(
                        "ARGUMENTS" to RateOrderBottomSheetArgumentsParcelable(cartCommand.source)
                    )
                }
                // The sheet is shown with showDialog, and CloseDeliveryPriceInfoDialog below
                // closes it with closeDialog.
                cartAndroidNavigation.showDialog(fragment)
            }

            is CartCommand.CloseDeliveryPriceInfoDialog -> {
                // closeDialog is called with nothing from the command, so which dialog closes is
                // up to cartAndroidNavigation.
                cartAndroidNavigation.closeDialog()
            }

            is CartCommand.OpenOrderChecklist -> {
                // Every field of cartCommand.arguments is copied into the checklist parcelable by
                // name.
                with(cartCommand.arguments) {
                    val fragment = OrderChecklistFragment().apply {
                        // The checklist screen uses the lowercase key "arguments". Bundle keys are
                        // case sensitive, so this key is different from "ARGUMENTS".
                        arguments = bundleOf(
                            "arguments" to OrderChecklistArgumentsParcelable(
                                orderId = orderId,
                                storeAlias = storeAlias,
                                deliveryType = deliveryType,
                                deliveryDate = deliveryDate,
                                paymentTypeId = paymentTypeId,
                                deliveryTimeFrom = deliveryTimeFrom,
                                deliveryTimeTo = deliveryTimeTo,
                                deliveryAddress = deliveryAddress,
                                deliveryIsNewInterval = deliveryIsNewInterval,
                                deliveryChangedInHours = deliveryChangedInHours,
                                isEditableOrder = isEditableOrder,
                                storeOpen = storeOpen,
                                storeClose = storeClose,
                                orderCreatedAt = orderCreatedAt,
                                ulybkaCheckoutIntervalKind = ulybkaCheckoutIntervalKind
                            )
                        )
                    }
                    cartAndroidNavigation.navigateToOrderChecklist(fragment)
                }
            }

            is CartCommand.OpenFindPickupLocation -> {
                with(cartCommand.arguments) {
                    // The fragment is created inline and passed directly to
                    // navigateToFindPickupLocation.
                    cartAndroidNavigation.navigateToFindPickupLocation(
                        FindPickupLocationFragment().apply {
                            // The pickup screen uses the singular key "argument", and only
                            // orderId, storeAlias and analyticsSource are passed to it.
                            arguments = bundleOf(
                                "argument" to FindPickupLocationArgumentsParcelable(
                                    orderId = orderId,
                                    storeAlias = storeAlias,
                                    analyticsSource = analyticsSource
                                )
                            )
                        }
                    )
                }
            }

            // The three promo commands below are singletons. Each one opens its fragment with no
            // arguments bundle.
            CartCommand.OpenSbpPromoForm -> {
                cartAndroidNavigation.navigateToSbpPromo(SbpPromoFragment())
            }

            CartCommand.OpenYandexPayPromoForm -> {
                cartAndroidNavigation.navigateToYandexPayPromo(YandexPayPromoFragment())
            }

            CartCommand.OpenSbpComfortForm -> {
                cartAndroidNavigation.navigateToSbpComfort(SbpComfortFragment())
            }
        }
    }
}
