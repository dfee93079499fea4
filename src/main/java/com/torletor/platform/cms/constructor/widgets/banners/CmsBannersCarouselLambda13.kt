/*
 * Draws the image slot of one banner. A blank imageUrl shows only the placeholder. Otherwise Coil
 * loads the request, and the shared loaded flag decides whether the placeholder is also drawn.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import com.torletor.uikit.components.banners.BannerViewState

internal class CmsBannersCarouselLambda13 : Function2<Composer?, Int, Unit> {

    val banner: BannerViewState.Banner.Main
    val request: ImageRequest
    val loaded: MutableState<Boolean>
    val placeholder: Painter

    @Composable
    override fun invoke(
        p1: Composer?,
        p2: Int
    ) {
        // isBlank is true for "" and for whitespace such as "  ", so neither starts a load. The
        // early return also skips the loaded check below.
        if (banner.imageUrl.isBlank()) {
            DrawPlaceholder(painter = placeholder)
            return
        }
        // The success and error handlers are remembered keyed on loaded, so the same handler
        // instances are reused across recompositions for as long as the same MutableState is
        // passed in.
        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            onSuccess = remember(loaded) {
                    { _: AsyncImagePainter.State.Success? ->
                        loaded.value = true
                    }
            },
            onError = remember(loaded) {
                    { _: AsyncImagePainter.State.Error? ->
                        loaded.value = false
                    }
            },
            contentScale = ContentScale.Crop,
        )
        // The flag is read during composition, so when onSuccess sets it to true this scope
        // recomposes and the placeholder is dropped. An error sets it back to false, and the
        // placeholder returns.
        if (!loaded.value) {
            DrawPlaceholder(painter = placeholder)
        }
    }

    internal constructor(
        banner: BannerViewState.Banner.Main,
        request: ImageRequest,
        loaded: MutableState<Boolean>,
        placeholder: Painter
    ) {
        this.banner = banner
        this.request = request
        this.loaded = loaded
        this.placeholder = placeholder
    }
}
