/*
 * Shows the onboarding description for the case without a promo as plain text.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R

/**
 * The Description tag lets UI tests find this text, the same tag the finish prompt uses.
 */
val onboardDescriptionWithoutPromo: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.lp_cart_onboard_description_without_promo),
        modifier = Modifier.testTag("Description")
    )
}
