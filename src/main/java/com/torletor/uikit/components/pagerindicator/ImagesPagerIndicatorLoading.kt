/*
 * Supplies the content slot of a Coil subcomposed image: it shows a centered 24 dp placeholder
 * icon on the primary background until the painter reports success, then draws the loaded image
 * scaled to fit. It reads painter and alpha from SubcomposeAsyncImageScope, so it can only run as
 * that scope's content.
 */
package com.torletor.uikit.components.pagerindicator

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors

/**
 * Stored as a composable lambda with a scope receiver, so callers pass it as a value instead of
 * calling it.
 */
val ImagesPagerIndicatorLoading: @Composable (SubcomposeAsyncImageScope.() -> Unit) = {
    if (painter.state !is AsyncImagePainter.State.Success) {
        // Every state other than success, including empty, loading and error, shows this
        // placeholder.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalAppColors.current.backgroundPrimary, RectangleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_image_placeholder),
                contentDescription = null,
                tint = LocalAppColors.current.backgroundSecondary,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(24.dp),
            )
        }
    } else {
        // Reuses the scope's painter and alpha; the test tag lets UI tests find the loaded image.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .testTag("preview_image"),
            alpha = alpha,
            contentScale = ContentScale.Fit,
        )
    }
}
