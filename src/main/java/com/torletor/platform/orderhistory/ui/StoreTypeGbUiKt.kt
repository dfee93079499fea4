/*
 * Draws a 32 dp circular store-type badge. The image is loaded from a remote URL with Coil, which
 * can decode SVG. A tinted local drawable is shown instead when no URL is given or loading fails.
 * The caller's modifier is applied first, then the circle background and the size.
 */
@file:JvmName("StoreTypeGbUiKt")

package com.torletor.platform.orderhistory.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

@Composable
internal fun GbStoreTypeIcon(
    icon: StoreTypeGbIcon,
    modifier: Modifier
) {
    val url = icon.iconUrl
    Box(
        modifier = modifier
            .background(icon.background, CircleShape)
            .size(32.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // A null or blank URL is passed to Coil as null data, so no fetch is made. The SVG decoder
        // factory lets vector images from the URL render.
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(url.takeIf { it.isNullOrBlank().not() })
                .decoderFactory(SvgDecoder.Factory())
                .build()
        )

        // Only a blank URL or the Error state switches to the fallback. While the request is still
        // loading, the remote painter is shown, and with no placeholder set it draws nothing.
        if (url.isNullOrBlank() || painter.state is AsyncImagePainter.State.Error) {
            Image(
                painter = painterResource(id = icon.fallbackIconRes),
                contentDescription = null,
                modifier = Modifier.padding(LocalAppDimens.current.mediumSpacing),
                colorFilter = ColorFilter.tint(LocalAppColors.current.textPrimary)
            )
        } else {
            Image(
                painter = painter,
                contentDescription = null
            )
        }
    }
}
