/*
 * Shows a full-screen loading state only while isVisible is true and emits nothing otherwise. A
 * box fills the available space with the theme's primary background, and a spinner in the theme's
 * main colour, sized by its dimensions, sits in the centre.
 */
package com.lansatec.clubs.zooclub.content.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag

import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

@Composable
fun FullScreenLoadingProfile(isVisible: Boolean) {
    if (isVisible) {
        // The fill and the opaque rectangular background cover everything drawn under this box, so
        // only the spinner shows.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = LocalAppColors.current.backgroundPrimary, shape = RectangleShape)
                .testTag("FullScreenLoading"),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(LocalAppDimens.current.buttonLoaderSize),
                color = LocalAppColors.current.mainPrimary,
                strokeWidth = LocalAppDimens.current.loaderStrokeWidth
            )
        }
    }
}
