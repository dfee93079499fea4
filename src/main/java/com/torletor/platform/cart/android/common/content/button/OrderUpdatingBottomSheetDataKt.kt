/*
 * Draws the body of the order-updating bottom sheet. It shows a full-width row with FAQ and
 * support buttons spread evenly, then a fixed gap, then a padded primary button that continues
 * editing the order. Each tap is forwarded to the matching callback in
 * OrderUpdatingBottomSheetData.Listeners, and the support button's look follows the
 * SupportViewState from the caller. The Row, Spacer and button are emitted as siblings with no
 * container of their own, so the caller's parent layout decides how they stack.
 */
@file:JvmName("OrderUpdatingBottomSheetDataKt")

package com.torletor.platform.cart.android.common.content.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons

@Composable
fun OrderUpdatingContent(
    data: OrderUpdatingBottomSheetData,
    state: SupportViewState,
) {
    // Read once so the primary button's padding follows the theme spacing: large on the start, top
    // and end sides, medium at the bottom.
    val dimensions = LocalAppDimens.current

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        FaqButton(onClick = { data.listeners.onFaqClick() })

        SupportButton(
            state = state,
            onClick = { data.listeners.onSupportClick() }
        )
    }

    // This fixed 24 dp gap between the icon row and the primary button does not scale with the
    // theme dimensions.
    Spacer(modifier = Modifier.height(24.dp))

    // The test tag lets UI tests find this button. Its label comes from string resources, so it
    // follows the device locale.
    Buttons.PrimaryButton(
        modifier = Modifier
            .testTag("EditOrderButton")
            .padding(
                start = dimensions.largeSpacing,
                top = dimensions.largeSpacing,
                end = dimensions.largeSpacing,
                bottom = dimensions.mediumSpacing,
            ),
        text = stringResource(R.string.lp_cart_navigate_to_editing),
        onClick = { data.listeners.onContinueEditOrderClick() },
    )
}
