/*
 * Draws a full-width row of FAQ, support and cancel buttons, then a 24dp gap, then an optional
 * edit-order button. Each click handler only forwards to the matching no-argument callback in
 * data.listeners. supportViewState goes straight to SupportButton, and isEditOrderButtonVisible
 * alone decides whether the edit button exists.
 */
package com.torletor.platform.cart.android.common.content.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.support.ui.FaqButton
import com.torletor.platform.support.ui.SupportButton
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.IconButtonUiKit

@Composable
fun AcceptedContent(
    data: AcceptedBottomSheetData,
    supportViewState: SupportViewState,
    lastWsError: String
) {
    // SpaceEvenly gives the three buttons equal gaps, and Top alignment lines up their tops even
    // when they differ in height.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        // remember compares keys with equals, so an equal AcceptedBottomSheetData reuses the
        // cached lambda, while different data builds a new one.
        FaqButton(onClick = remember(data) { { data.listeners.onFaqClick() } })
        SupportButton(
            state = supportViewState,
            onClick = remember(data) { { data.listeners.onSupportClick() } },
        )
        val cancelText = stringResource(id = R.string.lp_core_cart_android_cancel)
        IconButtonUiKit(
            iconRes = R.drawable.lp_core_uikit_ic_cancel_24,
            text = cancelText,
            modifier = Modifier.testTag("CancelButton"),
            size = 32.dp,
            onClick = remember(data) { { data.listeners.onCancelClick() } },
        )
    }
    // The Spacer and edit button are emitted after the Row rather than inside it, so their
    // placement depends on the caller's layout.
    Spacer(Modifier.height(24.dp))
    // When this is false, no edit button is composed at all, and only the row and spacer remain.
    if (data.isEditOrderButtonVisible) {
        val editText = stringResource(id = R.string.lp_cart_edit_order)
        Buttons.SecondaryButton(
            modifier = Modifier
                .testTag("EditOrderBottomButton")
                .padding(
                    start = LocalAppDimens.current.largeSpacing,
                    top = LocalAppDimens.current.largeSpacing,
                    end = LocalAppDimens.current.largeSpacing,
                    bottom = LocalAppDimens.current.mediumSpacing
                ),
            text = editText,
            onClick = remember(data) { { data.listeners.onEditOrderClick() } }
        )
    }
}
