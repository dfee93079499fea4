/*
 * Uses the same layout as the no-intervals sheet, with its own test tags and simpler spacing. The
 * description has no padding of its own. One largeSpacing value sets the side inset and both gaps
 * around the button.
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

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
internal fun NoPlannedIntervalsBottomSheetContent(
    description: String,
    onClick: () -> Unit,
) {
    // This value is read once, so the horizontal inset and the button's top and bottom padding
    // stay equal. Changing the theme's largeSpacing moves all three together.
    val spacing = LocalAppDimens.current.largeSpacing
    Column(
        modifier = Modifier.padding(horizontal = spacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // There is no vertical padding here, unlike NoIntervalsBottomSheetContent, so the text
        // starts flush at the top of the column.
        Texts.BodyMedium(
            modifier = Modifier.testTag("NoPlannedIntervalsBottomSheetDescription"),
            text = description,
        )
        Buttons.PrimaryButton(
            modifier = Modifier
                .padding(
                    top = spacing,
                    bottom = spacing,
                )
                .testTag("NoPlannedIntervalsBackToCartButton"),
            text = stringResource(id = R.string.lp_cart_to_cart),
            onClick = onClick,
        )
    }
}
