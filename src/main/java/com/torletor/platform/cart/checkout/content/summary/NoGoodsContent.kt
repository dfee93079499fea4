/*
 * Builds the checkout summary row for goods that are unavailable: a full-width cell with a replace
 * icon, a fixed localized heading, the caller's text as subtitle and a trailing chevron. Nothing
 * is stored here; the chevron's click is the only action, and it passes
 * CheckoutEffect.BottomSheet.ShowNoProduct to the caller's onEffect.
 */
package com.torletor.platform.cart.checkout.content.summary

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
fun NoGoodsSection(
    title: String?,
    onEffect: (CheckoutEffect) -> Unit,
) {
    // A null title gives an empty subtitle while the heading still shows; the test tags are
    // strings that UI tests can look up by, so renaming them changes how the row is found.
    Cells.Cell(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("NoProductActionButton"),
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_replace_24),
                tint = { LocalAppColors.current.mainPrimary }
            ),
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                testTagSubtitle = "NoProductActionValue",
                title = stringResource(R.string.lp_cart_no_goods_title),
                subtitle = title.orEmpty()
            ),
            bodyEnd = CellBodyEnd.Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                tint = { LocalAppColors.current.mainPrimary },
                onClick = { onEffect(CheckoutEffect.BottomSheet.ShowNoProduct) }
            ),
            true
        )
    )
}
