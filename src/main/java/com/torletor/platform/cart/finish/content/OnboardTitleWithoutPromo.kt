/*
 * Shows the onboarding title for the case without a promo as plain text.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R

/**
 * It is tagged Title for UI tests and is internal to its module.
 */
internal val onboardTitleWithoutPromo: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.lp_cart_onboard_title_without_promo),
        modifier = Modifier.testTag("Title")
    )
}
