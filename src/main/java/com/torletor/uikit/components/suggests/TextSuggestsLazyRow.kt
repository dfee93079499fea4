/*
 * Renders a horizontally scrolling row of text chips from the view state's suggestion list, each
 * reporting its suggestion and position through one shared click callback. TextSuggestsLazyRow
 * lays out items lazily and hands each one to TextSuggest, which sizes, clips, colors and labels
 * the chip from the app's theme locals.
 */
package com.torletor.uikit.components.suggests

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts

@Composable
fun TextSuggestsLazyRow(
    modifier: Modifier,
    state: TextSuggestsViewState,
    onClick: (TextSuggest, Int) -> Unit,
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The index is the item's position in state.suggests and is passed back on click.
        itemsIndexed(state.suggests) { index, suggest ->
            TextSuggest(
                suggest = suggest,
                index = index,
                onClick = onClick,
            )
        }
    }
}

@Composable
fun TextSuggest(
    suggest: TextSuggest,
    index: Int,
    onClick: (TextSuggest, Int) -> Unit,
) {
    Box(
        modifier = Modifier
            .height(32.dp)
            .clip(LocalAppShapes.current.chipsShape)
            .clickable { onClick(suggest, index) }
            .background(LocalAppColors.current.secondaryBlue, RectangleShape)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Texts.Footnote1SemiBold(
            text = suggest.text,
            color = LocalAppColors.current.mainPrimary,
            maxLines = 1,
        )
    }
}
