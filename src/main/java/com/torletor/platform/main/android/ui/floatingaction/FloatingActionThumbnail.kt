/*
 * Shows a fixed 48 dp thumbnail for one entry of a list held in mutable state, loading it through
 * Coil and fitting it without cropping. Reading state.value during composition makes the thumbnail
 * recompose when the list changes.
 */
package com.torletor.platform.main.android.ui.floatingaction

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter

@Composable
private fun AnimatedContentScope.FloatingActionThumbnail(
    state: MutableState<List<Int>>,
    index: Int,
) {
    // The index is clamped to 0..lastIndex, so 5 in a 3-item list shows item 2. An empty list
    // makes the range 0..-1, which coerceIn rejects with an exception.
    Image(
        painter = rememberAsyncImagePainter(
            state
                .value[index.coerceIn(minimumValue = 0, maximumValue = state.value.lastIndex)]
        ),
        contentDescription = null,
        modifier = Modifier.size(48.dp),
        contentScale = ContentScale.Fit,
    )
}
