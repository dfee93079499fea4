/*
 * Shows the second value of a footnote pair as a single centered semibold line that ends in an
 * ellipsis when it is too long, with 11dp padding.
 */
package com.torletor.platform.mychoice.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.torletor.uikit.components.Texts

/**
 * Declared on BoxScope because it uses align to center itself in the enclosing Box, so it can only
 * be called from Box content.
 */
@Composable
fun BoxScope.MyChoiceFootnote(footnote: Pair<String, String>) {
    Texts.FootnoteSemiBold(
        footnote.second,
        modifier = Modifier
            .align(Alignment.Center)
            .padding(11.dp),
        maxLines = 1,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis
    )
}
