/*
 * Shows a product image that can be hidden behind a blur, with a scrim, an optional eye icon and a
 * caption laid over it. AsyncBlurredImage loads the image itself through Coil, while BlurredImage
 * draws inside a SubcomposeAsyncImage slot using that scope's painter. Both choose the blur by API
 * level: below Android 12 (S) the pixels are blurred before drawing, and from 12 on Compose's blur
 * modifier blurs at draw time. Both show a placeholder until loading succeeds and pass their box
 * scope to Eye for the overlay, and Eye keeps its built vector icon in the top-level union field.
 */
package com.torletor.uikit.components

import android.graphics.Bitmap
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * Scrim colour that Eye paints across the whole parent box, beneath the icon and caption.
 */
val EYE_SCRIM_COLOR = Color(0xCCFFFFFF)

// Lazily built eye icon, cached after the first use
@JvmField
var union: ImageVector? = null

/**
 * Loads request with Coil and stacks, in one full-size Box, the image, then the placeholder while
 * no success has been reported, then the Eye overlay, with later children drawn on top. alpha
 * fades only the image, and the overlay appears only when alpha is exactly 1f, so a partly faded
 * blurred image shows no eye.
 */
@Composable
fun AsyncBlurredImage(
    request: ImageRequest,
    modifier: Modifier = Modifier,
    placeholderModifier: Modifier = modifier,
    placeholder: @Composable () -> Painter,
    isBlurred: Boolean,
    showOverlay: Boolean = true,
    alpha: Float,
    text: String = stringResource(R.string.lp_core_uikit_adult_eye),
    showIcon: Boolean = true,
    eyeSettings: EyeSettings = EyeSettings.BodyMedium.Default,
    isPlaceholderVisible: Boolean = true,
) {
    // Read here because the block passed to remember is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current

    // Compose's blur modifier is ignored before Android 12, so on older devices the blur has to be
    // put into the bitmap by a Coil transformation instead.
    val legacyBlur = isBlurred && SDK_INT < Build.VERSION_CODES.S

    // Keyed on request and legacyBlur, so the derived request is rebuilt only when one of them
    // changes; toggling isBlurred on Android 12 and later keeps the same request object and does
    // not reload the image.
    val imageRequest = remember(request, legacyBlur) {
        if (!legacyBlur) {
            request
        } else {
            // Hardware bitmaps cannot be read back by a pixel transformation, so they are turned
            // off before LegacyBlurTransformation is added; transformations(listOf(...)) replaces
            // any transformations already set on request.
            request.newBuilder()
                .allowHardware(false)
                .transformations(listOf(LegacyBlurTransformation(context)))
                .build()
        }
    }

    // Keyed on imageRequest, so it restarts at false whenever the request changes and the
    // placeholder returns until the new load reports success; onError also sets it back to false.
    val coilSuccess = remember(imageRequest) {
        mutableStateOf(false)
    }

    val blurRadius = BLUR_RADIUS.toFloat()

    // BLUR_RADIUS is in pixels but Modifier.blur takes dp, so dividing by density lands back on 20
    // px when drawn: at density 2.5 this gives 8.dp.
    val blurModifierDp =
        (blurRadius / LocalDensity.current.density).dp

    // The blur modifier is added only on the Android 12+ blurred path, since the legacy path is
    // already blurred in the bitmap; alpha comes after blur so it fades the blurred result, and
    // placeholderModifier gets neither.
    val imageModifier = modifier
        .then(
            if (!isBlurred || legacyBlur) Modifier
            else Modifier.blur(
                radiusX = blurModifierDp,
                radiusY = blurModifierDp
            )
        )
        .alpha(alpha)

    Box(modifier = Modifier.fillMaxSize()) {
        AsyncImage(
            model = imageRequest,
            contentDescription = "Goods image",
            modifier = imageModifier,
            onSuccess = {
                coilSuccess.value = true
            },
            onError = {
                coilSuccess.value = false
            }
        )
        // Drawn after AsyncImage so it covers it; with isPlaceholderVisible false nothing covers
        // the image while it loads or after an error.
        if (isPlaceholderVisible && !coilSuccess.value) {
            Image(
                painter = placeholder(),
                contentDescription = "Goods placeholder",
                modifier = placeholderModifier,
            )
        }
        // Not tied to the load state, so the eye also covers the placeholder.
        if (isBlurred && alpha == 1f && showOverlay) {
            Eye(this, showIcon, text, eyeSettings)
        }
    }
}

/**
 * Must be called from a SubcomposeAsyncImage content slot, which supplies painter, and the request
 * behind it needs allowHardware(false). When blurred, the image ignores alpha and onClick and
 * reacts to onBlurClick; when not blurred, alpha applies and a click handler is attached only if
 * onClick is non-null.
 */
@Composable
fun SubcomposeAsyncImageScope.BlurredImage(
    modifier: Modifier = Modifier,
    placeholderModifier: Modifier = modifier,
    placeholder: @Composable () -> Painter,
    blurRadius: Int,
    blur: Boolean,
    showOverlay: Boolean = true,
    alpha: Float,
    onClick: (() -> Unit)? = null,
    onBlurClick: (() -> Unit)? = null,
    text: String = stringResource(R.string.lp_core_uikit_adult_eye),
    showIcon: Boolean = true,
    settings: EyeSettings = EyeSettings.BodyMedium.Default
) {
    // Blurring needs a software bitmap
    if (painter.request.allowHardware) {
        // Printed to standard output and the composable returns early, so neither image,
        // placeholder nor overlay appears.
        println("BlurredImage: doesn't support hardware bitmap, disable it in ImageRequest")
        return
    }

    val context = LocalContext.current

    val density = LocalDensity.current.density

    // Shadows the Int parameter with a Float for setRadius and the dp conversion below.
    val blurRadius = blurRadius.toFloat()

    // Only Success carries a drawable to show; loading, error and empty states all fall through to
    // the placeholder branch.
    painter.state.let { state ->
        if (state is AsyncImagePainter.State.Success) {
            if (blur) {
                if (SDK_INT < Build.VERSION_CODES.S) {
                    //slow blur
                    val imageBitmap = state.result.drawable.toBitmap()

                    // The output bitmap takes the source's size and config so both allocations
                    // match; when the source config is null, RGB_565 is used.
                    val blurredImageBitmap = Bitmap.createBitmap(
                        imageBitmap.width,
                        imageBitmap.height,
                        imageBitmap.config ?: Bitmap.Config.RGB_565
                    )

                    val renderscript = RenderScript.create(context)
                    val inputAllocation = Allocation.createFromBitmap(renderscript, imageBitmap)
                    val outputAllocation =
                        Allocation.createFromBitmap(renderscript, blurredImageBitmap)

                    // ScriptIntrinsicBlur takes a radius in pixels above 0 and up to 25, so
                    // blurRadius must stay in that range; forEach writes the blurred pixels into
                    // outputAllocation.
                    ScriptIntrinsicBlur
                        .create(renderscript, inputAllocation.element)
                        .apply {
                            setRadius(blurRadius)
                            setInput(inputAllocation)
                            forEach(outputAllocation)
                        }

                    // The result is copied back into the bitmap before destroy, because the
                    // allocations depend on the RenderScript context still being alive.
                    outputAllocation.copyTo(blurredImageBitmap)
                    renderscript.destroy()

                    // Drawn from the blurred bitmap rather than painter, and only onBlurClick is
                    // attached here.
                    Image(
                        bitmap = blurredImageBitmap.asImageBitmap(),
                        contentDescription = "Goods image",
                        modifier = modifier
                            .clickableWithoutIndication { onBlurClick?.invoke() }
                    )
                } else {
                    // Same pixel to dp conversion as AsyncBlurredImage: blurRadius 20 at density 2
                    // gives 10.dp.
                    val blurModifierDp =
                        (blurRadius / density).dp

                    //quick blur
                    Image(
                        painter = painter,
                        contentDescription = "Goods image",
                        modifier = modifier
                            .blur(
                                radiusX = blurModifierDp,
                                radiusY = blurModifierDp,
                            )
                            .clickableWithoutIndication { onBlurClick?.invoke() }
                    )
                }
            } else {
                //original image
                Image(
                    painter = painter,
                    contentDescription = "Goods image",
                    modifier = modifier
                        .alpha(alpha)
                        .let {
                            // With onClick null the modifier is returned unchanged, so the image
                            // gets no click handling.
                            onClick?.let { click ->
                                it.clickableWithoutIndication { click() }
                            } ?: it
                        },
                )
            }
        } else {
            //placeholder
            Box(modifier = Modifier.fillMaxSize()) {
                Image(
                    painter = placeholder(),
                    contentDescription = "Goods placeholder",
                    modifier = placeholderModifier,
                )
            }
        }
        // this is the SubcomposeAsyncImageScope, which is a BoxScope, so Eye aligns inside the
        // image's box; as in AsyncBlurredImage, alpha must be exactly 1f and the overlay also
        // covers the placeholder.
        if (blur && alpha == 1f && showOverlay) {
            Eye(this, showIcon, text, settings)
        }
    }
}

/**
 * Adds to the caller's box a scrim sized with matchParentSize, then a full-size centred column
 * holding the optional icon and the caption; the scrim is emitted first so the column draws above
 * it.
 */
@Composable
fun Eye(
    scope: BoxScope,
    showIcon: Boolean,
    text: String,
    settings: EyeSettings
) {
    // These colours tint both the icon and the caption.
    val colors = LocalAppColors.current

    with(scope) {
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    color = EYE_SCRIM_COLOR,
                    shape = RectangleShape
                )
        )
        Column(
            modifier = Modifier.fillMaxSize().align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (showIcon) {
                // Viewport and default size are both 34 by 30, so path coordinates map one to one
                // onto dp before Icon scales the vector to settings.eyeSize.dpSize.
                val eyeIcon = union ?: ImageVector.Builder(
                    name = "Union",
                    defaultWidth = 34.dp,
                    defaultHeight = 30.dp,
                    viewportWidth = 34f,
                    viewportHeight = 30f
                ).apply {
                    // Four closed subpaths with a fixed fill colour; the tint Icon applies when
                    // drawing replaces that fill with colors.textSecondary.
                    addPath(
                        pathData = PathBuilder().apply {
                            moveTo(3.0575f, 0.675f)
                            curveTo(4.5257f, -0.4355f, 6.6162f, -0.1456f, 7.7268f, 1.3226f)
                            lineTo(28.7659f, 29.1372f)
                            curveTo(27.2976f, 30.2477f, 25.2071f, 29.9578f, 24.0965f, 28.4896f)
                            lineTo(20.03f, 23.1134f)
                            curveTo(18.9068f, 23.3522f, 17.7419f, 23.4778f, 16.5476f, 23.4778f)
                            horizontalLineTo(0.8333f)
                            verticalLineTo(21.0968f)
                            curveTo(0.8333f, 15.3813f, 3.7104f, 10.3377f, 8.0953f, 7.3352f)
                            lineTo(3.0575f, 0.675f)
                            close()
                            moveTo(16.6855f, 18.6919f)
                            lineTo(18.724f, 21.3869f)
                            curveTo(18.1824f, 21.509f, 17.619f, 21.5735f, 17.0406f, 21.5735f)
                            curveTo(12.8327f, 21.5735f, 9.4215f, 18.1623f, 9.4215f, 13.9544f)
                            curveTo(9.4215f, 12.6351f, 9.7568f, 11.3941f, 10.3469f, 10.312f)
                            lineTo(12.3718f, 12.989f)
                            curveTo(12.3091f, 13.2972f, 12.2762f, 13.6162f, 12.2762f, 13.9429f)
                            curveTo(12.2762f, 16.4542f, 14.2202f, 18.5115f, 16.6855f, 18.6919f)
                            close()
                            moveTo(23.8315f, 17.4124f)
                            lineTo(26.1291f, 20.45f)
                            curveTo(30.4144f, 17.434f, 33.2143f, 12.4495f, 33.2143f, 6.8111f)
                            verticalLineTo(4.4302f)
                            horizontalLineTo(17.5f)
                            curveTo(16.3882f, 4.4302f, 15.3019f, 4.539f, 14.2511f, 4.7467f)
                            lineTo(15.5613f, 6.4789f)
                            curveTo(16.0398f, 6.3847f, 16.5344f, 6.3354f, 17.0406f, 6.3354f)
                            curveTo(21.2484f, 6.3354f, 24.6596f, 9.7466f, 24.6596f, 13.9544f)
                            curveTo(24.6596f, 15.1994f, 24.361f, 16.3746f, 23.8315f, 17.4124f)
                            close()
                            moveTo(21.8f, 13.9429f)
                            curveTo(21.8f, 14.1794f, 21.7828f, 14.412f, 21.7495f, 14.6393f)
                            lineTo(17.6503f, 9.22f)
                            curveTo(19.9911f, 9.5204f, 21.8f, 11.5204f, 21.8f, 13.9429f)
                            close()
                        }.nodes,
                        fill = SolidColor(Color(0xFF898989))
                    )
                }.build().also { union = it }

                Icon(
                    imageVector = eyeIcon,
                    contentDescription = "eye icon",
                    modifier = Modifier.size(settings.eyeSize.dpSize),
                    tint = colors.textSecondary
                )
            }

            // BodyMedium takes its font size from settings.textSize with a fixed 20.sp line
            // height, while FootnoteSemibold keeps that text style's own size.
            when (settings) {
                is EyeSettings.BodyMedium -> Texts.BodyMediumWithFontSize(
                    text = text,
                    fontSize = settings.textSize.sp,
                    color = colors.textSecondary,
                    lineHeight = 20.sp
                )
                is EyeSettings.FootnoteSemibold -> Texts.FootnoteSemiBold(
                    text = text,
                    color = colors.textSecondary,
                )
            }
        }
    }
}

// Blur radius in pixels
private const val BLUR_RADIUS = 20
