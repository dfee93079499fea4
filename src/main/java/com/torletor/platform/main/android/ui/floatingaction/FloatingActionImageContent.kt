/*
 * Chooses a Coil image slot's content: the loaded image once loading succeeds, otherwise the icon
 * for the action type.
 */
package com.torletor.platform.main.android.ui.floatingaction

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

@Composable
internal fun SubcomposeAsyncImageScope.DrawImageContent(type: FloatingActionType) {
    // Loading, empty and error states all fall back to the icon.
    when (painter.state) {
        is AsyncImagePainter.State.Success -> DrawImage(painter)
        else -> DrawIcon(type)
    }
}

private fun iconContent(type: FloatingActionType): @Composable () -> Unit = {
    DrawIcon(type)
}
