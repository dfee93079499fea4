/*
 * When isLoading is true, draws an Overlay and then a 30dp circular progress indicator centred in
 * the enclosing Box, coloured and stroked from the app theme locals; otherwise it emits nothing.
 */
package com.lansatec.clubs.barclub.delegates

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Overlay

@Composable
fun BoxScope.HandleOverlay(isLoading: Boolean) {
    if (isLoading) {
        // Emitted before the indicator, so the indicator draws on top of it in the Box.
        Overlay(0f, false) {}
        CircularProgressIndicator(
            modifier = Modifier
                .size(30.dp)
                .align(Alignment.Center),
            color = LocalAppColors.current.mainPrimary,
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth
        )
    }
}
