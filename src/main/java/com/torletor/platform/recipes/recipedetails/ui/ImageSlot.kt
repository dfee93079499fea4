/*
 * Content slot for a Coil subcompose image. It draws the placeholder painter until loading
 * succeeds, then draws the loaded painter cropped to the given modifier with the scope's alpha.
 */
package com.torletor.platform.recipes.recipedetails.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

class ImageSlot(
    private val placeholder: Painter,
    private val modifier: Modifier,
) : @Composable (SubcomposeAsyncImageScope) -> Unit {

    @Composable
    override fun invoke(scope: SubcomposeAsyncImageScope) {
        // Every state other than Success, including loading and error, falls back to the
        // placeholder.
        if (scope.painter.state !is AsyncImagePainter.State.Success) {
            DrawPlaceHolder(placeholder)
        } else {
            Image(
                painter = scope.painter,
                contentDescription = null,
                modifier = modifier,
                contentScale = ContentScale.Crop,
                alpha = scope.alpha,
            )
        }
    }
}
