/*
 * Draws a category picture anchored inside a Box, loading it from a string source through Coil or
 * showing a local placeholder when there is none. One modifier, built once, places, pads, sizes
 * and optionally clips the picture in both branches. The same placeholder painter is reused for
 * every non-loaded state.
 */
package com.torletor.uikit.components.uicatalog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Scale
import com.icemobile.lenta.prod.R

@Composable
fun BoxScope.CategoryImage(
    data: String?,
    alignment: Alignment = Alignment.BottomEnd,
    heightFraction: Float = 1f,
    padding: Dp = 0.dp,
    shape: Shape? = null,
    isRect: Boolean,
) {

    // isRect only selects which placeholder drawable is used; it does not change the shape or
    // clipping.
    val placeholderPainter = painterResource(
        if (isRect) R.drawable.lp_core_uikit_ic_catalog_categories_rect_placeholder
        else R.drawable.lp_core_uikit_ic_catalog_categories_placeholder
    )

    val modifier = Modifier
        .align(alignment)
        .padding(padding)
        .fillMaxHeight(heightFraction)
        .let { mod ->
            shape?.let {
                mod.clip(shape)
            } ?: mod
        }

    // Null and empty strings skip the request entirely and go straight to the placeholder.
    if (!data.isNullOrEmpty()) {

        val request = ImageRequest.Builder(LocalContext.current)
            .data(data = data)
            .crossfade(false)
            .scale(Scale.FILL)
            .build()

        // The placeholder shows while loading, on a failed load and when the model resolves to
        // null, so the slot is never blank.
        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = modifier,
            placeholder = placeholderPainter,
            error = placeholderPainter,
            fallback = placeholderPainter,
            contentScale = ContentScale.FillHeight,
        )
    } else {
        // Uses Crop here, while loaded images use FillHeight.
        Image(
            painter = placeholderPainter,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    }
}
