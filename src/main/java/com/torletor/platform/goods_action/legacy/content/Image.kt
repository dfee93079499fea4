/*
 * Renders a goods action banner image in Compose. Image either draws a flat coloured box whose
 * height and colour the caller controls, or hands off to LoadedImage. LoadedImage loads the URL
 * through Coil with crossfade and load telemetry, and shows the loaded picture only once loading
 * succeeds. DrawPlaceHolder is the shared fallback, used for an empty URL and for every
 * non-success load state.
 */
package com.torletor.platform.goods_action.legacy.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.analytics.image.ImageCategory
import com.torletor.platform.analytics.image.ImageLoadStartParams
import com.torletor.platform.analytics.image.applyImageLoadTelemetry
import com.torletor.uikit.LocalAppColors

/**
 * Height and backgroundColor are read through value, so the box redraws when the caller changes
 * those states; in that branch modifier, data, scale, testTag and fillMaxWidth are not used.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
fun Image(
    modifier: Modifier,
    data: String,
    showPlaceholder: Boolean,
    backgroundColor: State<Color>,
    height: MutableState<Dp>,
    testTag: String,
    scale: ContentScale,
    fillMaxWidth: Boolean,
) {
    if (!showPlaceholder) {
        LoadedImage(
            modifier = modifier,
            data = data,
            testTag = testTag,
            scale = scale,
            fillMaxWidth = fillMaxWidth,
        )
    } else {
        // This box drops the passed modifier and always fills the width.
        Box(
            modifier = Modifier
                .height(height.value)
                .fillMaxWidth()
                .background(backgroundColor.value, RectangleShape),
        )
    }
}

@Composable
fun LoadedImage(
    modifier: Modifier,
    data: String,
    testTag: String,
    scale: ContentScale,
    fillMaxWidth: Boolean,
) {
    // Keyed on data, so a new URL builds a new params object while recompositions with the same
    // URL reuse it.
    val imageParams = remember(data) {
        ImageLoadStartParams(
            componentName = "StartPageActionImage",
            imageCategory = ImageCategory.BANNER,
        )
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        val placeHolder = painterResource(id = R.drawable.lp_core_uikit_ic_goods_image_placeholder)

        // An empty URL skips the request entirely and shows the placeholder at once.
        if (data.isEmpty()) {
            DrawPlaceHolder(placeHolder)
        } else {
            val context = LocalContext.current

            SubcomposeAsyncImage(
                model = ImageRequest.Builder(context)
                    .data(data)
                    .crossfade(true)
                    .apply {
                        applyImageLoadTelemetry(
                            params = imageParams,
                        )
                    }
                    .build(),
                contentDescription = null,
                contentScale = scale,
            ) {
                // Reading painter.state here recomposes this content whenever the load moves
                // between states.
                val state = painter.state

                val baseModifier = Modifier
                    .align(Alignment.Center)
                    .testTag(testTag)
                    .aspectRatio(2.309859f, false)
                // Without the flag, the image width comes only from the incoming constraints and
                // the aspect ratio.
                val imageModifier = if (fillMaxWidth) baseModifier.fillMaxWidth() else baseModifier

                // Loading, Error and Empty states all fall to the placeholder, so a failed load
                // looks the same as one still pending.
                when (state) {
                    is AsyncImagePainter.State.Success -> {
                        androidx.compose.foundation.Image(
                            painter = painter,
                            modifier = imageModifier,
                            contentScale = scale,
                            contentDescription = "",
                        )
                    }
                    else -> {
                        DrawPlaceHolder(placeHolder)
                    }
                }
            }
        }
    }
}

@Suppress("MagicNumber")
@Composable
fun DrawPlaceHolder(painter: Painter) {
    // The fixed 246dp height applies whatever the image's eventual aspect-ratio height is, so the
    // layout may jump when the image arrives.
    Box(
        modifier = Modifier
            .height(246.dp)
            .fillMaxWidth()
            .background(
                color = LocalAppColors.current.backgroundSecondary,
                shape = RectangleShape,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painter,
            contentDescription = null,
            tint = LocalAppColors.current.textTertiary,
            modifier = Modifier.size(100.dp),
        )
    }
}
