package com.torletor.platform.recipes.recipedetails.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torletor.uikit.components.Texts

/**
 * Order matters here. The 10dp vertical padding sits outside the clip and the 8dp/4dp padding
 * inside it. RoundedCornerShape(50) means 50% corners, so the clipped area is a pill.
 */
internal val RecipeDetailsFootnote: @Composable BoxScope.(String) -> Unit = { text ->
    Box(
        Modifier
            .padding(vertical = 10.dp)
            .clip(RoundedCornerShape(50))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center
    ){
        // One line only. Longer text is cut with an ellipsis rather than growing the pill.
        Texts.FootnoteSemiBold(
            text = text,
            maxLines = 1,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )
    }
}
