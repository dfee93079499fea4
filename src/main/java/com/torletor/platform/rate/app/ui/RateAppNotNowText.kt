/*
 * Renders the lp_rate_app_not_now string resource as bold footnote text in the mainPrimary theme
 * colour.
 */
package com.torletor.platform.rate.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

/**
 * The colour is read from LocalAppColors at composition time, so it follows the surrounding theme
 * provider.
 */
internal val RateAppNotNowText: @Composable RowScope.() -> Unit = {
    Texts.FootnoteBold(
        text = stringResource(R.string.lp_rate_app_not_now),
        color = LocalAppColors.current.mainPrimary
    )
}
