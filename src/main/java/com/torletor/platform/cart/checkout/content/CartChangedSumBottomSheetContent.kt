/*
 * Renders a bottom sheet body of one message and two stacked buttons, each forwarding its tap to a
 * lambda from the caller. A one-time effect reports the opening of the content through a third
 * lambda.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

/**
 * Holds no state of its own, so the caller decides what each button and the opening event do.
 */
@Composable
internal fun CartChangedSumBottomSheetContent(
    onBackToCartClick: () -> Unit,
    onContinueClick: () -> Unit,
    onOpenSheetClick: () -> Unit
) {

    // Keyed on Unit, so this runs once each time the content enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        onOpenSheetClick.invoke()
    }

    Column(
        modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Texts.BodyMedium(
            text = stringResource(id = R.string.lp_cart_cart_change_sub_bottom_sheet_subtitle),
            modifier = Modifier
                .testTag(
                    tag = "CartChangedBottomSheetTitle"
                )
        )
        // The primary button calls onBackToCartClick. Its small bottom padding and the secondary
        // button's small top padding together set the gap between the buttons.
        Buttons.PrimaryButton(
            modifier = Modifier.padding(
                top = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.smallSpacing
            ).testTag(
                tag = "ContinueButton"
            ),
            text = stringResource(id = R.string.lp_cart_back_to_delivery),
            onClick = {
                onBackToCartClick.invoke()
            }
        )
        // The secondary button calls onContinueClick. Its large bottom padding closes the column.
        Buttons.SecondaryButton(
            modifier = Modifier.padding(
                top = LocalAppDimens.current.smallSpacing,
                bottom = LocalAppDimens.current.largeSpacing
            ).testTag(
                tag = "BackToCartButton"
            ),
            text = stringResource(id = R.string.lp_cart_check_to_cart),
            onClick = {
                onContinueClick.invoke()
            }
        )
    }
}
