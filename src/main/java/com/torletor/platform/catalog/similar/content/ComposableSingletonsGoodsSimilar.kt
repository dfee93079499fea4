/*
 * Draws a single-line, centered footnote label from a string resource inside a box clipped to a
 * pill shape, as a reusable lambda for callers' own Box scopes.
 */
package com.torletor.platform.catalog.similar.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

/**
 * Takes a string resource id and must run inside a Box; the 10dp vertical padding lies outside the
 * 50% rounded clip, and the app-dimension padding lies inside it.
 */
internal val roundedLabelContent: @Composable BoxScope.(Int) -> Unit = { textRes ->
    val paddingDimensions = LocalAppDimens.current.paddingDimensions
    Box(
        modifier = Modifier
            .padding(vertical = 10.dp)
            .clip(RoundedCornerShape(50))
            .padding(
                horizontal = LocalAppDimens.current.mediumSpacing,
                vertical = LocalAppDimens.current.smallSpacing
            ),
        contentAlignment = Alignment.Center
    ) {
        // Long text is cut to one line with an ellipsis rather than wrapping.
        Texts.FootnoteSemiBold(
            text = stringResource(id = textRes),
            maxLines = 1,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )
    }
}
