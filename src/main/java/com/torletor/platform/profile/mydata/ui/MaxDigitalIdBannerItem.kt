/*
 * Lazy-list item that shows the MAX digital ID banner, inset by the theme's large spacing, and
 * sends two intents to the callback when it is clicked.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.profile.mydata.intent.MyDataIntent
import com.torletor.platform.profile.mydata.viewstate.BOTTOM_SHEET_TYPE
import com.torletor.uikit.LocalAppDimens

internal class MaxDigitalIdBannerItem(
    private val onIntent: (MyDataIntent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The dimensions come from the composition, so the insets follow the enclosing theme, and
        // the top inset stays at zero.
        val appDimens = LocalAppDimens.current
        val modifier = Modifier.padding(
            start = appDimens.largeSpacing,
            end = appDimens.largeSpacing,
            bottom = appDimens.largeSpacing,
        )

        MaxDigitalIdBanner(
            modifier = modifier,
        ) {
            // The MAX sheet request is sent before MaxPressed, so the callback receives the sheet
            // request first.
            onIntent(MyDataIntent.Sheet(BOTTOM_SHEET_TYPE.MAX, true))
            onIntent(MyDataIntent.MaxPressed)
        }
    }
}
