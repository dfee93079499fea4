package com.torletor.platform.inappupdate.updateapplication.ui

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

/** Shows the loaded image only once loading has succeeded. */
@Composable
internal fun SubcomposeAsyncImageScope.AsyncImageContentLambda() {
    // Loading and error states draw nothing, so the slot stays empty until success.
    if (painter.state is AsyncImagePainter.State.Success) {
        SubcomposeAsyncImageContent()
    }
}
