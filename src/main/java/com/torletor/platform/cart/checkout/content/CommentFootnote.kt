/*
 * Draws a comment string as a single centred line of semibold footnote text, cut with an ellipsis
 * when too long, inside a pill-shaped box whose spacing comes from the app dimension values.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
private fun CommentFootnote(comment: String) {
    Box(
        modifier = Modifier
            .padding(vertical = 10.dp)
            .clip(RoundedCornerShape(50))
            .padding(vertical = LocalAppDimens.current.smallSpacing, horizontal = LocalAppDimens.current.mediumSpacing),
        contentAlignment = Alignment.Center,
    ) {
        Texts.FootnoteSemiBold(
            text = comment,
            maxLines = 1,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )
    }
}
