/*
 * Turns one PaymentState snapshot into the PaymentViewState that the payment-method screen draws.
 * The class is itself a function from state to view state, so every call rebuilds the whole view
 * state; the mapper holds no mutable fields. It first builds the rows for adding a new method,
 * gated by availability flags, toggle variants and codes in paymentsActionList. It then maps the
 * existing bindings to rows with title, icon, selection and badges. Last, it fills the screen
 * flags, button text and order info from the state and from the mode in PaymentArguments.
 */
package com.torletor.platform.cart.android.payment.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentMode
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.android.payment.PaymentMethodAction
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.PaymentViewState
import com.torletor.platform.cart.android.payment.resolveYandexPayTitle
import com.torletor.platform.cart.entity.payment.NEW_CARD_BINDINGS
import com.torletor.platform.cart.entity.payment.NEW_SBER_PAY_BINDINGS
import com.torletor.platform.cart.entity.payment.NEW_SBP_BINDINGS
import com.torletor.platform.cart.entity.payment.NEW_YANDEX_PAY_BINDINGS
import com.torletor.platform.cart.entity.payment.PaymentSystem
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.entity.payment.isSbp
import com.torletor.platform.cart.entity.payment.isYandexPaySbp
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.ExpSbpBannerBadgeType

/**
 * Implementing (PaymentState) -> PaymentViewState lets callers use an instance directly as
 * mapper(state); the toggles repository is read on each call, so badge and banner variants follow
 * the current toggle values.
 */
internal class PaymentStateToViewStateMapper(
    private val context: Context,
    private val errorTextFormatter: CartErrorTextFormatter,
    private val arguments: PaymentArguments,
    private val baseViewStatePaymentMapper: BaseViewStatePaymentMapper,
    private val togglesRepository: TogglesRepository
) : (PaymentState) -> PaymentViewState {

    /**
     * Built once per mapper from the same Context and reused on every invoke to fill
     * dialogViewState.
     */
    private val dialogStateToViewStateMapper: DialogStateToViewStateMapper = DialogStateToViewStateMapper(context)

    /**
     * with(state) makes bare names such as paymentTypes, loading and isPickup read the
     * PaymentState fields; state.x and x are the same value here.
     */
    override fun invoke(state: PaymentState): PaymentViewState = with(state) {
        // Insertion order is display order: the 910 row, then 302, then 802, then 980, each
        // present only when its condition holds.
        val leadingItems: MutableList<PaymentViewState.PaymentMethodItem> = mutableListOf()

        // Needs both sbpEnabled and code 910; the same pair sets isSbpEnabled below. The two
        // badges are exclusive by toggle variant, and both hide once any existing binding's
        // paymentSystemId is SBP; the comfort badge also hides for pickup.
        if (state.sbpEnabled && paymentsActionList.contains(910)) {
            leadingItems.add(
                PaymentViewState.PaymentMethodItem(
                    paymentType = PaymentType.createBindingPayment(NEW_SBP_BINDINGS)!!,
                    title = context.getString(R.string.lp_core_cart_android_lp_cart_new_sbp_short),
                    iconId = R.drawable.lp_core_uikit_ic_sbp_24,
                    action = if (cartHasAdultGoods && isPickup && isIdVerificationRequired) {
                        // Locking takes all three flags. For example, adult goods with pickup but
                        // no ID check needed yields Add.
                        PaymentMethodAction.Locked
                    } else {
                        PaymentMethodAction.Add
                    },
                    isPromoBadgeVisible = togglesRepository.expBadgeSbpCheckoutStep3() == ExpSbpBannerBadgeType.TEST_A && paymentTypes.none { it.paymentSystemId.isSbp() },
                    isComfortBadgeVisible = togglesRepository.expBadgeSbpCheckoutStep3() == ExpSbpBannerBadgeType.TEST_B && !isPickup && paymentTypes.none { it.paymentSystemId.isSbp() }
                )
            )
        }

        // Unlike the other new-method rows, this one needs only code 302 in paymentsActionList,
        // with no availability flag.
        if (paymentsActionList.contains(302)) {
            leadingItems.add(
                PaymentViewState.PaymentMethodItem(
                    paymentType = PaymentType.createBindingPayment(NEW_CARD_BINDINGS)!!,
                    title = context.getString(R.string.lp_core_cart_android_new_card_online),
                    iconId = PlatformPaletteContainer.get().drawables.creditCard,
                    action = if (cartHasAdultGoods && isPickup && isIdVerificationRequired) {
                        PaymentMethodAction.Locked
                    } else {
                        PaymentMethodAction.Add
                    }
                )
            )
        }

        // Same gate as isTaldaVelAvailable further down, so this row and that flag always agree.
        if (sberAvailable && paymentsActionList.contains(802)) {
            leadingItems.add(
                PaymentViewState.PaymentMethodItem(
                    paymentType = PaymentType.createBindingPayment(NEW_SBER_PAY_BINDINGS)!!,
                    title = context.getString(R.string.lp_core_cart_android_sber_pay_title),
                    iconId = R.drawable.lp_core_uikit_ic_sber_pay_32,
                    action = if (cartHasAdultGoods && isPickup && isIdVerificationRequired) {
                        PaymentMethodAction.Locked
                    } else {
                        PaymentMethodAction.Add
                    }
                )
            )
        }

        // Same gate as isYandexPayAvailable below. The title comes from the same
        // resolveYandexPayTitle call that fills yandexPayTitle.
        if (yandexPayAvailable && paymentsActionList.contains(980)) {
            leadingItems.add(
                PaymentViewState.PaymentMethodItem(
                    paymentType = PaymentType.createBindingPayment(NEW_YANDEX_PAY_BINDINGS)!!,
                    title = this.resolveYandexPayTitle(),
                    iconId = R.drawable.lp_core_uikit_ic_yandex_pay_32,
                    action = if (cartHasAdultGoods && isPickup) {
                        PaymentMethodAction.Locked
                    } else {
                        PaymentMethodAction.Add
                    }
                )
            )
        }

        // Removes NEW_CARD entries, which appear as the 302 row instead, and, only while
        // editStateWithoutOrder is true, offline entries. The badge and banner checks below still
        // scan the full paymentTypes list.
        val filteredBindings = paymentTypes.filter {
            it.paymentSystem != PaymentSystem.NEW_CARD && !(editStateWithoutOrder && it.paymentSystem.isOffline())
        }

        // hasSelectedPayment stays false during loading without an order, even if a type is
        // already selected. isBindingsEmpty and isButtonEnabled read the unfiltered
        // paymentTypes, so they can disagree with items. For example, a list holding only
        // a NEW_CARD binding gives empty items but isBindingsEmpty false. The button needs at
        // least one binding whose id is not "1", so a list with only the offline binding keeps it
        // disabled.
        PaymentViewState(
            newPaymentMethods = leadingItems,
            bindingsPaymentMethods = filteredBindings.mapNotNull { bindings ->
                val paymentType = PaymentType.createBindingPayment(bindings) ?: return@mapNotNull null
                // mapNotNull has already dropped bindings whose createBindingPayment gave null.
                // The rest branch in order pending, wrong, then regular, so a binding flagged both
                // pending and wrong renders as pending.
                if (bindings.isPendingPaymentType) {
                    PaymentViewState.PaymentMethodItem(
                        paymentType = paymentType,
                        title = if (bindings.maskedPan.isBlank()) {
                            // A blank maskedPan gets the plain short title; otherwise the masked
                            // PAN is placed into the with-pan string.
                            context.getString(R.string.lp_core_cart_android_lp_cart_new_sbp_short)
                        } else {
                            context.getString(
                                R.string.lp_core_cart_android_new_sbp_short_with_pan,
                                bindings.maskedPan.ifBlank { bindings.name }
                            )
                        },
                        subtitle = context.getString(R.string.lp_core_cart_android_lp_cart_new_cart_pending),
                        iconId = R.drawable.lp_core_uikit_ic_sbp_24,
                        isPending = true,
                        action = PaymentMethodAction.Locked,
                        isPromoBadgeVisible = bindings.paymentSystemId == "910" && togglesRepository.expBadgeSbpCheckoutStep3() == ExpSbpBannerBadgeType.TEST_A,
                        isComfortBadgeVisible = bindings.paymentSystemId.isSbp() && togglesRepository.expBadgeSbpCheckoutStep3() == ExpSbpBannerBadgeType.TEST_B
                    )
                } else if (bindings.isWrongPaymentType) {
                    // Wrong bindings get a fixed title and icon, stay locked and never show
                    // badges.
                    PaymentViewState.PaymentMethodItem(
                        paymentType = paymentType,
                        title = context.getString(R.string.lp_core_cart_android_lp_cart_new_sbp_short),
                        iconId = R.drawable.lp_core_uikit_ic_sbp_24,
                        isWrong = true,
                        action = PaymentMethodAction.Locked
                    )
                } else {
                    // Regular bindings are the only selectable rows, through
                    // PaymentMethodAction.Default.
                    PaymentViewState.PaymentMethodItem(
                        paymentType = paymentType,
                        title = when {
                            // Only the last four characters are shown. For example, a maskedPan of
                            // 220012******5678 gives 5678.
                            bindings.paymentSystemId == "802" -> baseViewStatePaymentMapper.context.getString(
                                R.string.lp_core_cart_android_sber_pay_title_with_pan,
                                bindings.maskedPan.takeLast(4)
                            )
                            // Tested before the "980" and "910" branches, so whenever
                            // isYandexPaySbp holds it decides the title, whatever the id.
                            bindings.isYandexPaySbp() -> baseViewStatePaymentMapper.getYandexPaySbpTitle(bindings.maskedPan)
                            bindings.paymentSystemId == "980" -> baseViewStatePaymentMapper.getYandexPayCardTitle(bindings.maskedPan)
                            // Uses ifEmpty, not ifBlank, so a PAN of spaces is shown as it is
                            // rather than replaced by the name.
                            bindings.paymentSystemId == "910" -> baseViewStatePaymentMapper.context.getString(
                                R.string.lp_core_cart_android_new_sbp_short_with_pan,
                                bindings.maskedPan.ifEmpty { bindings.name }
                            )
                            // This id gets the offline title here and the only non-null subtitle
                            // below.
                            bindings.paymentSystemId == "1" -> baseViewStatePaymentMapper.context.getString(
                                R.string.lp_core_cart_android_order_details_pay_offline
                            )
                            else -> baseViewStatePaymentMapper.context.getString(
                                R.string.lp_core_cart_android_card_pay_title,
                                bindings.maskedPan.takeLast(4)
                            )
                        },
                        subtitle = if (bindings.paymentSystemId == "1") {
                            context.getString(R.string.lp_core_cart_android_offline_payment_info)
                        } else {
                            null
                        },
                        iconId = when {
                            // The first matching branch wins. An id of "802" picks the Sber Pay
                            // icon even when paymentSystem says MASTER or VISA.
                            bindings.paymentSystem == PaymentSystem.SBER_PAY || bindings.paymentSystemId == "802" -> R.drawable.lp_core_uikit_ic_sber_pay_32
                            // Yandex Pay is matched either by isYandexPaySbp or by enum or id,
                            // before the card brands.
                            bindings.isYandexPaySbp() || (bindings.paymentSystem == PaymentSystem.YANDEX_PAY || bindings.paymentSystemId == "980") -> R.drawable.lp_core_uikit_ic_yandex_pay_32
                            bindings.paymentSystem == PaymentSystem.MASTER -> R.drawable.lp_core_uikit_ic_mastercard_32
                            bindings.paymentSystem == PaymentSystem.VISA -> R.drawable.lp_core_uikit_ic_visa_32
                            bindings.paymentSystem == PaymentSystem.MIR -> R.drawable.lp_core_uikit_ic_mir_32
                            // Reached only when no earlier branch matched. A Yandex Pay SBP
                            // binding with id "910" therefore shows the Yandex icon.
                            bindings.paymentSystem == PaymentSystem.SBP || bindings.paymentSystemId == "910" -> R.drawable.lp_core_uikit_ic_sbp_24
                            // Offline bindings that reach this point get the cashbox icon; any
                            // other system falls back to the palette card drawable.
                            bindings.paymentSystem.isOffline() -> R.drawable.lp_core_uikit_cashbox_24
                            else -> PlatformPaletteContainer.get().drawables.creditCard
                        },
                        action = PaymentMethodAction.Default(
                            isSelected = if (bindings.paymentSystem.isOffline()) {
                                // Offline rows match on type alone. Other rows compare bindingIds
                                // against the explicit selection, or against the default when
                                // nothing is selected. For example, with selection null and
                                // default Exists(bindingId = "b7"), only the row with bindingId
                                // "b7" is selected. A non-Exists value gives false through the ==
                                // true check.
                                selectedPaymentType is PaymentType.Offline
                            } else if (selectedPaymentType == null) {
                                (defaultPaymentMethod as? PaymentType.Exists)?.bindingId?.equals(bindings.bindingId) == true
                            } else {
                                (selectedPaymentType as? PaymentType.Exists)?.bindingId?.equals(bindings.bindingId) == true
                            }
                        ),
                        isPromoBadgeVisible = bindings.paymentSystemId == "910" && !bindings.isYandexPaySbp() && togglesRepository.expBadgeSbpCheckoutStep3() == ExpSbpBannerBadgeType.TEST_A,
                        isComfortBadgeVisible = bindings.paymentSystemId == "910" && !bindings.isYandexPaySbp() && togglesRepository.expBadgeSbpCheckoutStep3() == ExpSbpBannerBadgeType.TEST_B && !isPickup
                    )
                }
            },
            isLoading = loading,
            applyButtonEnabled = selectedPaymentType != null && !loading,
            isEmptyStateVisible = paymentTypes.isEmpty(),
            fullscreenErrorViewState = PaymentViewState.FullscreenErrorViewState(
                isVisible = error != null,
                title = errorTextFormatter.getFullscreenErrorTitle(error),
                subtitle = errorTextFormatter.getFullscreenErrorSubtitle(error)
            ),
            isWithoutOrder = arguments.mode is PaymentMode.WithoutOrder,
            isLoadingWithoutOrder = state.loading,
            editStateWithoutOrder = state.editStateWithoutOrder,
            removeDialogViewState = state.isShowRemovePaymentDialog,
            isLoadingRemove = state.isRemoving,
            newPaymentBottomSheetState = state.isPaymentBottomSheetOpen,
            dialogViewState = dialogStateToViewStateMapper(state),
            isTaldaVelAvailable = sberAvailable && paymentsActionList.contains(802),
            isSbpEnabled = sbpEnabled && paymentsActionList.contains(910),
            isYandexPayAvailable = yandexPayAvailable && paymentsActionList.contains(980),
            yandexPayTitle = this.resolveYandexPayTitle(),
            isPayWithoutBindingAvailable = state.payWithoutBinding,
            isRepeatPayment = arguments.isRepeatPayment == true,
            isCanPayBySdkSber = isReadyForSPay,
            isAdultWarningVisible = cartHasAdultGoods && isPickup && isIdVerificationRequired,
            isFromCheckout = arguments.mode is PaymentMode.Checkout,
            isEmbedded = arguments.mode == PaymentMode.CheckoutEmbedded,
            isEditPayments = arguments.mode is PaymentMode.EditPaymentOrder,
            paymentsActionList = state.paymentsActionList,
            isSbpBannerVisible = (state.isSbpBannerVisible && !cartHasAdultGoods) && when (togglesRepository.expBannerSbpCheckoutStep3()) {
                // Variant TEST_A shows the banner only while no binding is SBP. It is also gated
                // by the state flag and by the absence of adult goods.
                ExpSbpBannerBadgeType.TEST_A -> paymentTypes.none { it.paymentSystemId.isSbp() }
                // Variant TEST_B ignores the bindings; any other variant hides the banner.
                ExpSbpBannerBadgeType.TEST_B -> true
                else -> false
            },
            isVisibleEditPaymentMethodButton = paymentTypes.any { it.paymentSystemId != "1" },
            buttonText = if (arguments.mode is PaymentMode.EditPaymentOrder) {
                // Plain equality between the selected and the default type. Both null counts as
                // unchanged and gives the ready text.
                if (selectedPaymentType == defaultPaymentMethod) {
                    context.getString(R.string.lp_cart_button_ready)
                } else {
                    // Shown once the user picks a type other than the order's current default.
                    context.getString(R.string.lp_cart_button_confirm_change_payment)
                }
            } else {
                // Every mode other than editing an order always shows the ready text.
                context.getString(R.string.lp_cart_button_ready)
            },
            isNotificationOfflinePayVisible = isOfflinePayAvailable,
            isShowCancelPaymentDialog = isOpenConfirmChangePaymentDialog,
            orderInfo = PaymentViewState.OrderInfoViewState(
                orderId = (arguments.mode as? PaymentMode.EditPaymentOrder)?.orderId,
                orderType = (arguments.mode as? PaymentMode.EditPaymentOrder)?.orderType
            )
        )
    }
}
