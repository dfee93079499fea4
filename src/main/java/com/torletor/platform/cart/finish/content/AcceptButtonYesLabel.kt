/*
 * Supplies the content for a button's RowScope slot: the localized yes string, tagged
 * AcceptButton.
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
 * The testTag lets UI tests find this text under the AcceptButton tag.
 */
val acceptButtonYesLabel: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(id = R.string.lp_core_cart_android_yes),
        modifier = Modifier.testTag("AcceptButton")
    )
}
