package com.torletor.platform.cart.checkout.content.summary

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateNew
import com.torletor.platform.cart.common.content.PromoSection
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons

/**
 * Emits the checkout summary sections in call order, so reordering the calls reorders them on
 * screen. Comments, the no-goods choice, email receipt taps, option price snackbars and the total
 * go to onEffect. Every other section reports through onSectionEffect.
 */
@Composable
fun SummaryStepContent(
    cvsn: CheckoutViewStateNew,
    onEffect: (CheckoutEffect) -> Unit,
    onSectionEffect: (CheckoutEffect) -> Unit
) {
    val noGoodsSection = cvsn.noProductActions

    CommentsSection(
        cvsn = cvsn,
        onEffect = onEffect
    )

    // The no-goods block appears only when an action can be chosen. With no applied action, the
    // section receives null text.
    if (noGoodsSection.supportsActionSelection) {
        val noGoodsOptionText = noGoodsSection.appliedAction?.text

        NoGoodsSection(noGoodsOptionText, onEffect)
    }

    AddressSection(
        cvsn = cvsn,
        onEffect = onSectionEffect
    )

    TimeSection(cvsn = cvsn, onEffect = onSectionEffect)

    CanAcceptEarlySection(
        currentState = cvsn.deliveryIntervalsViewState,
        onEffect = onSectionEffect
    )

    LeaveOrderAtDoorSection(
        leaveOrderAtDoorViewState = cvsn.leaveOrderAtDoorViewState,
        onEffect = onSectionEffect
    )

    DontCallADoorbellSection(
        cvsn = cvsn,
        onEffect = onSectionEffect
    )

    PaymentMethodSection(
        cvsn = cvsn,
        onEffect = onSectionEffect
    )

    val emailReceiptSummaryViewState = cvsn.emailReceiptSummaryViewState
    // Handlers are remembered against their callbacks, so a new lambda is created only when a
    // callback changes.
    EmailReceiptSummarySection(
        receiptViewState = emailReceiptSummaryViewState,
        onBlockShown = remember(onSectionEffect) {
            {
                onSectionEffect(CheckoutEffect.EmailReceipt.BlockShown)
            }
        },
        onBlockPressed = remember(onEffect) {
            {
                onEffect(CheckoutEffect.EmailReceipt.BlockPressed)
            }
        }
    )


    val promoAndPoints = cvsn.promoAndPointsViewState

    PromoSection(
        promoViewState = promoAndPoints.promoViewState,
        isShowConditions = cvsn.isShowConditions,
        onOptionPrice = remember(onSectionEffect, onEffect) {
            { optionPriceViewState ->
                onSectionEffect(
                    SummaryEffect.Offer(
                        ShowOptionPriceCommand(optionPriceViewState)
                    )
                )
                // The offer is sent through onSectionEffect first. The same option price is then
                // shown as a long snackbar through onEffect.
                onEffect(
                    CheckoutEffect.Modal(
                        ShowSnackbarCommand(
                            message = optionPriceViewState.toText(),
                            duration = SnackbarDuration.LONG
                        )
                    )
                )
            }
        },
        onQrCodePressed = remember(onSectionEffect) {
            {
                onSectionEffect(CheckoutEffect.Order.QrCodesPressed)
            }
        },
        onPromoShown = remember(onSectionEffect) {
            {
                onSectionEffect(CheckoutEffect.Analytics.ViewCouponPressed(it))
            }
        }
    )

    BonusesSection(
        cvsn = cvsn,
        onEffect = onSectionEffect
    )


    TotalSection(
        cvsn = cvsn,
        onEffect = onEffect
    )

    // The primary checkout button is left out entirely while expPinCreateButton is set.
    if (!cvsn.expPinCreateButton) {
        Buttons.PrimaryButton(
            modifier = Modifier
                .padding(LocalAppDimens.current.largeSpacing)
                .testTag("TryCheckoutButton"),
            text = cvsn.checkoutButtonViewState.checkoutButtonText,
            isLoading = cvsn.checkoutButtonViewState.isLoading,
            onClick = remember(cvsn, onSectionEffect) {
                {
                    // The button itself is never disabled, so a tap while isEnabled is false does
                    // nothing. The handler is keyed on cvsn, so it reads the current flag rather
                    // than a stale one.
                    if (cvsn.checkoutButtonViewState.isEnabled) {
                        onSectionEffect(
                            CheckoutEffect.LoadCart(
                                source = CheckoutEffect.LoadCartSource.CHECKOUT_TRY
                            )
                        )
                    }
                }
            }
        )
    }

    // Offline payment is derived from the payment type rather than read as a separate flag.
    AdditionalInfoSection(
        isPickup = cvsn.isPickup,
        isQrCodeReceiveEnabled = cvsn.isQrCodeReceiveEnabled,
        isAdultWarningVisible = cvsn.isAdultWarningVisible,
        isOfflinePayment = cvsn.paymentType.isOffline,
        hidePickupCashReceiptInfo = cvsn.hidePickupCashReceiptInfo,
        pickupCashReceiptTitle = cvsn.pickupCashReceiptTitle,
        pickupCashReceiptSubtitle = cvsn.pickupCashReceiptSubtitle
    )
}
