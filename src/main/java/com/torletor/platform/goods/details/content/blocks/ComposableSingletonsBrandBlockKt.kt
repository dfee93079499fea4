/*
 * Supplies slot content for a brand row: two empty RowScope slots that draw nothing, and the logo
 * content for a Coil SubcomposeAsyncImage.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImageScope
import coil.compose.AsyncImagePainter
import com.icemobile.lenta.prod.R

/**
 * Composable singletons initialized once and reused across the app lifetime.
 */
val brandEmptyStartContent: @Composable RowScope.() -> Unit = { // Intentionally empty.
}

internal val brandEmptyEndContent: @Composable RowScope.() -> Unit = { // Intentionally empty.
}

/**
 * Only a Success state shows the loaded painter. Loading, empty and error states all show the
 * placeholder drawable, and both branches are 32dp, so the slot keeps its size when the image
 * arrives.
 */
internal val brandLogoContent: @Composable SubcomposeAsyncImageScope.() -> Unit = {
    if (painter.state is AsyncImagePainter.State.Success) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(size = 32.dp)
        )
    } else {
        Image(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_category_placeholder_32),
            contentDescription = null,
            modifier = Modifier.size(size = 32.dp)
        )
    }
}
