/*
 * Supplies the content for a button's RowScope slot: the localized yes string.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R

/**
 * No modifier is set, so this label has no test tag, unlike acceptButtonYesLabel.
 */
val yesButtonLabel: @Composable (RowScope.() -> Unit) = {
    Text(text = stringResource(id = R.string.lp_core_cart_android_yes))
}
