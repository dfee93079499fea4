/*
 * Draws the close icon of the update screen. Its image and accessibility label come from app
 * resources, and its size and tint come from the current theme.
 */
package com.torletor.platform.inappupdate.updateapplication.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

/** Close icon of the update screen, tinted with the main primary color. */
@Composable
internal fun CloseIconLambda() {
    // The size and tint are read from LocalAppDimens and LocalAppColors at this point in the
    // composition, so they follow whatever values are provided there.
    Icon(
        painter = painterResource(R.drawable.lp_core_uikit_ic_close_24),
        contentDescription = stringResource(R.string.lp_core_uikit_a11y_close_button),
        modifier = Modifier.size(LocalAppDimens.current.iconsMediumSize),
        tint = LocalAppColors.current.mainPrimary,
    )
}
