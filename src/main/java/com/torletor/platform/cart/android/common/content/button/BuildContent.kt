/*
 * Draws a bottom-sheet action row of FAQ, support, optional receipt and cancel buttons, followed
 * by a 24 dp spacer. Each button only forwards its tap to the matching lambda in data.listeners,
 * so the handling lives with whoever builds the BuildBottomSheetData.
 */
package com.torletor.platform.cart.android.common.content.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.support.ui.FaqButton
import com.torletor.platform.support.ui.SupportButton
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.uikit.components.IconButtonUiKit

@Composable
fun BuildContent(data: BuildBottomSheetData, state: SupportViewState, text: String) {
    // SpaceEvenly splits the free width into equal gaps, so the spacing between buttons changes
    // with whether three or four are shown.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        FaqButton(onClick = { data.listeners.onFaqClick.invoke() })
        SupportButton(
            state = state,
            onClick = { data.listeners.onSupportClick.invoke() },
        )
        // When this flag is false the receipt button is not composed at all, and the remaining
        // three buttons spread out to fill the width.
        if (data.isReceiptButtonVisible) {
            IconButtonUiKit(
                R.drawable.lp_core_uikit_ic_receipt_stroke_24,
                stringResource(R.string.lp_cart_receipt),
                size = 32.dp,
                onClick = { data.listeners.onReceiptClick.invoke() },
            )
        }
        // UI tests can find this button by the "CancelButton" tag, so renaming the string breaks
        // those lookups.
        IconButtonUiKit(
            R.drawable.lp_core_uikit_ic_cancel_24,
            stringResource(R.string.lp_core_cart_android_cancel),
            modifier = Modifier.testTag("CancelButton"),
            size = 32.dp,
            onClick = { data.listeners.onCancelClick.invoke() },
        )
    }
    // The Spacer is emitted after the Row rather than inside it, so its effect depends on the
    // caller's layout: in a Column it adds a 24 dp gap below the row.
    Spacer(Modifier.height(24.dp))
}
