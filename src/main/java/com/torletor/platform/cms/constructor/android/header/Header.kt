/*
 * Renders the view state's text as a full-width, padded, start-aligned bold H3 title and writes
 * the title's vertical root offset into a caller-owned mutable state whenever it is positioned.
 */
package com.torletor.platform.cms.constructor.android.header

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextAlign

import com.torletor.uikit.components.Texts

@Composable
internal fun Header(
    modifier: Modifier = Modifier,
    state: HeaderViewState,
    padding: PaddingValues,
    previousOffsetState: MutableState<Float>
) {
    // Padding comes before the position callback, so the reported y includes the top padding: a
    // header at root y 100 with top padding 16 reports 116.
    val headerModifier = modifier
        .fillMaxWidth()
        .padding(padding)
        .onGloballyPositioned { coordinates ->
            // Vertical position of the header within the root layout
            val offset = coordinates.localToRoot(Offset.Zero).y
            previousOffsetState.value = offset
        }
    state.run {
        Texts.H3Bold(
            text = text,
            modifier = headerModifier,
            textAlign = TextAlign.Start
        )
    }
}
