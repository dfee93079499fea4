/*
 * Draws the body of a changed-cart bottom sheet: a message over a primary and a secondary button,
 * each with a test tag for UI tests. The primary button runs onOpenSheet and then asks to open the
 * cart. The secondary button runs onDismissSheet and then sends one of two continue effects,
 * picked by isTryCheckout.
 */
package com.torletor.platform.cart.checkout.content

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.CartChangePopUpShowReason
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

/**
 * backToCartButtonText labels the secondary button, not the primary one, whose text comes from a
 * string resource; analyticsSource and reason go only into the open-cart effect and the plain
 * continue effect.
 */
@Composable
internal fun CartChangedBottomSheetContent(
    backToCartButtonText: String,
    isTryCheckout: Boolean,
    onNewAction: (CheckoutEffect) -> Unit,
    analyticsSource: CartAnalyticsSource,
    reason: CartChangePopUpShowReason,
    onDismissSheet: () -> Unit,
    onOpenSheet: () -> Unit
) {
    // Only horizontal padding is set here; the vertical gaps come from each button's own top and
    // bottom padding.
    Column(
        modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Texts.BodyMedium(
            text = stringResource(id = R.string.lp_cart_changed_bottom_sheet_text),
            modifier = Modifier
                .testTag(
                    tag = "CartChangedBottomSheetTitle"
                )
        )
        // onOpenSheet runs before the open-cart effect is sent, so the sheet callback always acts
        // first.
        Buttons.PrimaryButton(
            modifier = Modifier.padding(
                top = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.smallSpacing
            ).testTag(
                tag = "BackToCartButton"
            ),
            text = stringResource(id = R.string.lp_cart_to_cart),
            onClick = {
                onOpenSheet.invoke()
				onNewAction.invoke(CheckoutEffect.CartChanged.OpenCart(
                    source = analyticsSource,
                    showPopUpReason = reason
                ))
            }
        )
        // With isTryCheckout true a tap sends ContinueTryCheckout, which carries no source or
        // reason; with false it sends Continue with both.
        Buttons.SecondaryButton(
            modifier = Modifier.padding(
                top = LocalAppDimens.current.smallSpacing,
                bottom = LocalAppDimens.current.largeSpacing
            ).testTag(
                tag = "ContinueButton"
            ),
            text = backToCartButtonText,
            onClick = {
                onDismissSheet.invoke()
                if (isTryCheckout) onNewAction.invoke(
                    CheckoutEffect.CartChanged.ContinueTryCheckout
                )
				else onNewAction.invoke(
                    CheckoutEffect.CartChanged.Continue(
                        source = analyticsSource,
                        showPopUpReason = reason
                    )
                )
            }
        )
    }
}
