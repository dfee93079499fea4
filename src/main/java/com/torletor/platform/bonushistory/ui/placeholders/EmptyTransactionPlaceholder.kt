/*
 * Shows a full-screen empty state made of an illustration and a fixed title from string resources,
 * centered on the screen. It takes no parameters and has no subtitle and no action, so nothing
 * here reacts to input.
 */
package com.torletor.platform.bonushistory.ui.placeholders

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun EmptyTransactionPlaceholder() {
    // The outer Box fills the available space and centers its only child, the Column.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The painter is the palette's search-style empty drawable. A null contentDescription
            // marks it as decorative for accessibility services.
            Image(
                painter = painterResource(PlatformPaletteContainer.get().drawables.fullscreenEmptySearchPlaceholder),
                contentDescription = null,
                modifier = Modifier.wrapContentSize()
            )
            // Spacing is read from LocalAppDimens.current, so it follows whichever dimens the
            // nearest provider of that CompositionLocal supplies. The title gets large spacing on
            // the start, top and end, and centered textAlign keeps its wrapped lines centered.
            Texts.H1Bold(
                stringResource(R.string.bonus_history_empty_transaction_title),
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = LocalAppDimens.current.largeSpacing,
                        top = LocalAppDimens.current.largeSpacing,
                        end = LocalAppDimens.current.largeSpacing
                    ),
                textAlign = TextAlign.Center
            )
        }
    }
}
