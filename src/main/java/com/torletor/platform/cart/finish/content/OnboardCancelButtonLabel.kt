/*
 * Supplies the content for a button's RowScope slot: the onboarding cancel string.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R

/**
 * It is tagged DismissButton, the same tag as dismissButtonNoLabel, and is internal to its module.
 */
internal val onboardCancelButtonLabel: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(id = R.string.lp_cart_onboard_button_cancel),
        modifier = Modifier.testTag("DismissButton")
    )
}
