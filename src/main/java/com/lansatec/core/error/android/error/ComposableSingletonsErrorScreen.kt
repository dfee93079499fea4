/*
 * Defines two reusable composable lambdas, one that draws nothing and one that draws the refresh
 * icon tinted with the theme's main primary colour.
 */
package com.lansatec.core.error.android.error

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors

internal val emptyContent: @Composable () -> Unit = {
    // Renders nothing
}

/**
 * A null content description marks the icon as decorative, so accessibility services skip it.
 */
internal val refreshIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.lp_core_uikit_ic_refresh_24),
        contentDescription = null,
        tint = LocalAppColors.current.mainPrimary
    )
}
