/*
 * Builds the checkout summary step from a single CheckoutViewStateNew, drawing each section in
 * turn and showing some blocks only when a flag allows. Section events become CheckoutEffect
 * values and go to one of two caller-supplied callbacks. Several click handlers are built with
 * remember, keyed on the callback (and on the state where it is read), so the same lambda is
 * reused across recompositions until a key changes.
 */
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
 * screen. Comments, the no-goods choice, email receipt taps and the total go to onEffect. Every
 * other section reports through onSectionEffect.
 */
@Composable
fun SummaryStepContent(
    cvsn: CheckoutViewStateNew,
    onEffect: (CheckoutEffect) -> Unit,
    onSectionEffect: (CheckoutEffect) -> Unit
) {
    // The no-goods block depends on supportsActionSelection; when that is false, the section is
    // skipped entirely.
    val noGoodsSection = cvsn.noProductActions

    CommentsSection(
        viewState = cvsn,
        onEffect = onEffect
    )

    if (noGoodsSection.supportsActionSelection) {
        // When no action has been applied yet, appliedAction is null, so NoGoodsSection receives a
        // null text.
        val noGoodsOptionText = noGoodsSection.appliedAction?.text

        NoGoodsSection(noGoodsOptionText, onEffect)
    }

    AddressSection(
        viewState = cvsn,
        onEffect = onSectionEffect
    )

    TimeSection(cvsn = cvsn, onEffect = onSectionEffect)

    CanAcceptEarlySection(
        state = cvsn.deliveryIntervalsViewState,
        onEffect = onSectionEffect
    )

    LeaveOrderAtDoorSection(
        state = cvsn.leaveOrderAtDoorViewState,
        onEffect = onSectionEffect
    )

    DontCallADoorbellSection(
        viewState = cvsn,
        onEffect = onSectionEffect
    )

    PaymentMethodSection(
        viewState = cvsn,
        onEffect = onSectionEffect
    )

    val emailReceiptSummaryViewState = cvsn.emailReceiptSummaryViewState
    // The two events here go to different callbacks: being shown goes to onSectionEffect, while a
    // tap goes to onEffect. Each lambda is rebuilt only when its own callback changes.
    EmailReceiptSummarySection(
        state = emailReceiptSummaryViewState,
        onBlockShown = remember(onSectionEffect) {
            {
                onSectionEffect(CheckoutEffect.EmailReceipt.BlockShown)
            }
        },
        onClick = remember(onEffect) {
            {
                onEffect(CheckoutEffect.EmailReceipt.BlockPressed)
            }
        }
    )


    val promoAndPoints = cvsn.promoAndPointsViewState

    // Promo-specific events are wrapped in CheckoutEffect.CallPromoEffect before reaching
    // onSectionEffect. Checkout effects from the same section reach onSectionEffect unchanged
    // through onCheckoutEffect.
    PromoSection(
        promoSectionState = promoAndPoints.promoViewState,
        isExciseAboutPromoConditionsEnable = cvsn.isShowConditions,
        onCheckoutEffect = onSectionEffect,
        onPromoEffect = remember(onSectionEffect) {
            { onSectionEffect(CheckoutEffect.CallPromoEffect(it)) }
        }
    )

    BonusesSection(
        cvsn = cvsn,
        onEffect = onSectionEffect
    )


    TotalSection(
        checkoutViewState = cvsn,
        onEffect = onEffect
    )

    // The primary checkout button is drawn only when expPinCreateButton is false; otherwise
    // nothing is shown in its place.
    if (!cvsn.expPinCreateButton) {
        Buttons.PrimaryButton(
            modifier = Modifier
                .padding(LocalAppDimens.current.largeSpacing)
                .testTag("TryCheckoutButton"),
            text = cvsn.checkoutButtonViewState.checkoutButtonText,
            isLoading = cvsn.checkoutButtonViewState.isLoading,
            onClick = remember(cvsn, onSectionEffect) {
                {
                    // isEnabled is checked when the button is tapped, not passed to the button. A
                    // tap while it is false does nothing. The lambda is keyed on cvsn, so it reads
                    // the current flag.
                    if (cvsn.checkoutButtonViewState.isEnabled) {
                        // The CHECKOUT_TRY source marks this cart reload as coming from this
                        // button.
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

    // This section is always called. Whether it shows is decided by isPickup, passed in as
    // isVisible. The receipt flags and texts are passed unchanged.
    AdditionalInfoSection(
        isVisible = cvsn.isPickup,
        showScanQr = cvsn.isQrCodeReceiveEnabled,
        showPassportWarning = cvsn.isAdultWarningVisible,
        hasNoReceipt = cvsn.paymentType.showOfflinePlaceholder,
        isReceiptSkipped = cvsn.hidePickupCashReceiptInfo,
        receiptTitle = cvsn.pickupCashReceiptTitle,
        receiptSubtitle = cvsn.pickupCashReceiptSubtitle
    )
}
