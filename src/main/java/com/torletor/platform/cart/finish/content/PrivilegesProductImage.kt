/*
 * Draws the content slot of a Coil SubcomposeAsyncImage as a 34 dp image centered in a box that
 * fills the available space. Once the painter has loaded successfully it shows the loaded image;
 * in every other state (loading, empty or error) it shows a local goods placeholder drawable at
 * the same size, so the layout does not shift when loading finishes.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens

@Composable
internal fun SubcomposeAsyncImageScope.PrivilegesProductImage() {
    // Reading painter.state during composition makes this slot recompose when the load state
    // changes.
    val state = painter.state

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        if (state is AsyncImagePainter.State.Success) {
            // Reads the preview dimensions from the theme; the image size itself is fixed
            LocalAppDimens.current.privilegesProductPreview
            Image(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(34.dp),
                painter = this@PrivilegesProductImage.painter,
                contentDescription = null
            )
        } else {
            // Reads the preview dimensions from the theme; the image size itself is fixed
            LocalAppDimens.current.privilegesProductPreview
            Image(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(34.dp),
                painter = painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder),
                contentDescription = null,
            )
        }
    }
}
