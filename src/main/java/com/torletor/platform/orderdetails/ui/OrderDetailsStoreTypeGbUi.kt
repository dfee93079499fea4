/*
 * Draws a 32 dp circle filled with the icon's background color and shows inside it either the SVG
 * loaded from the icon's URL or the local fallback resource tinted with the primary text color.
 * StoreTypeGbIcon supplies the URL, fallback and color, and the painter's load state picks the
 * image.
 */
package com.torletor.platform.orderdetails.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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

/**
 * Иконка типа магазина:
 * отображаем SVG по URL; если URL пуст или загрузка не удалась — локальный ресурс.
 */
@Composable
internal fun GbStoreTypeIcon(
    icon: StoreTypeGbIcon,
    modifier: Modifier = Modifier
) {
    val url = icon.iconUrl
    Box(
        modifier = modifier
            .background(icon.background, CircleShape)
            .size(32.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // A blank URL becomes null data, so no real source is requested, and SvgDecoder.Factory
        // lets Coil decode the response as SVG.
        val painter: AsyncImagePainter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .data(url?.takeIf { it.isNotBlank() })
                .decoderFactory(SvgDecoder.Factory())
                .build()
        )

        // While loading, the state is not Error, so the remote painter is drawn until a failure
        // switches this to the fallback on recomposition.
        val isError = (painter.state is AsyncImagePainter.State.Error)
        if (url.isNullOrBlank() || isError) {
            Image(
                painter = painterResource(icon.fallbackIconRes),
                contentDescription = null,
                modifier = Modifier.padding(LocalAppDimens.current.mediumSpacing),
                colorFilter = ColorFilter.tint(
                    LocalAppColors.current.textPrimary
                )
            )
        } else {
            Image(
                painter = painter,
                contentDescription = null
            )
        }
    }
}
