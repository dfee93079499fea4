/*
 * Renders the lp_rate_app_chat string resource as bold footnote text, tinted with the theme's
 * mainPrimary colour.
 */
package com.torletor.platform.rate.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

/**
 * The RowScope receiver means this can only be invoked where a RowScope is in scope.
 */
internal val RateAppChatText: @Composable RowScope.() -> Unit = {
    Texts.FootnoteBold(
        text = stringResource(R.string.lp_rate_app_chat),
        color = LocalAppColors.current.mainPrimary
    )
}
