/*
 * Puts a blocking loader over a Box's content while isVisible is true. As a BoxScope extension it
 * can centre the spinner within the parent Box.
 */
package com.lansatec.clubs.zooclub.content.loading

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Overlay

@Composable
fun BoxScope.HandleOverlay(isVisible: Boolean) {
    if (isVisible) {
        Overlay(
            0f,
            false,
            onClick = remember { {} }
        )
        // It is drawn after the overlay, so it sits above it in the Box's drawing order.
        CircularProgressIndicator(
            modifier = Modifier.size(30.dp).align(Alignment.Center),
            color = LocalAppColors.current.mainPrimary,
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
        )
    }
}
