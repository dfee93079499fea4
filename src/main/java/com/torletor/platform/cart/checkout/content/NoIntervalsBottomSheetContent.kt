/*
 * Lays out a bottom-sheet body: a caller-supplied description, then a primary button labelled with
 * the back-to-cart string resource that calls onClick. The description gets 12dp vertical padding.
 * The button sits largeSpacing below the description and mediumSpacing above the bottom of the
 * column. Test tags on both let UI tests find them.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
internal fun NoIntervalsBottomSheetContent(
    description: String,
    onClick: () -> Unit,
) {
    // The horizontal inset comes from the theme's LocalAppDimens and is set on the column, so the
    // text and the button share the same side margin.
    Column(
        modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Texts.BodyMedium(
            modifier = Modifier
                .padding(vertical = 12.dp)
                .testTag("NoIntervalsBottomSheetDescription"),
            text = description,
        )
        // The button only forwards onClick, so what going back to the cart does is decided by the
        // caller.
        Buttons.PrimaryButton(
            modifier = Modifier
                .padding(
                    top = LocalAppDimens.current.largeSpacing,
                    bottom = LocalAppDimens.current.mediumSpacing,
                )
                .testTag("NoIntervalsBackToCartButton"),
            text = stringResource(id = R.string.lp_cart_to_cart),
            onClick = onClick,
        )
    }
}
