/*
 * Builds product preview cards in several sizes. Most wrappers only pick a size modifier and pass
 * their click handler, enabled flag and description on to ProductPreviewContainer. That container
 * draws a soft black shadow through Modifier.boxShadow, clips to the theme's button shape and
 * paints the primary background. When clickable, it also adds button semantics and a click with no
 * indication. The shadow path and blur paint are built once per draw cache and drawn behind the
 * card, so the order of modifiers in the chain decides what the shape clips.
 */
package com.torletor.uikit.components.productpreview

import android.graphics.BlurMaskFilter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.extensions.combinedClickableWithoutIndication

/**
 * A fixed 104 by 236 dp card with clickable set to false, so it gets no click handling and no
 * button semantics.
 */
@Composable
fun CompactVerticalPreviewContainer(
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    ProductPreviewContainer(
        modifier = modifier
            .width(104.dp)
            .height(236.dp),
        clickable = false,
        content = content
    )
}

@Composable
fun DynamicVerticalPreviewContainer(
    modifier: Modifier,
    enabled: Boolean,
    contentDescription: String,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    ProductPreviewContainer(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
        enabled = enabled,
        contentDescription = contentDescription,
        content = content
    )
}

@Composable
fun ExtraMiniVerticalPreviewContainer(
    enabled: Boolean,
    contentDescription: String,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // Takes no modifier from the caller, so the card is always a 141 dp square with no extra
    // placement or padding.
    ProductPreviewContainer(
        modifier = Modifier
            .width(141.dp)
            .height(141.dp),
        onClick = onClick,
        enabled = enabled,
        contentDescription = contentDescription,
        content = content
    )
}

@Composable
fun HorizontalPreviewContainer(
    modifier: Modifier,
    enabled: Boolean,
    contentDescription: String,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    ProductPreviewContainer(
        modifier = modifier
            .fillMaxWidth()
            .height(196.dp),
        onClick = onClick,
        enabled = true,
        contentDescription = contentDescription,
        content = content
    )
}

/**
 * With the defaults this is an enabled, full-width card 307 dp tall. Its description is empty, so
 * no description is added to the semantics.
 */
@Composable
fun MaxiVerticalPreviewContainer(
    modifier: Modifier,
    enabled: Boolean = true,
    contentDescription: String = "",
    height: Dp = 307.dp,
    onClick: () -> Unit,
    content: @Composable (BoxScope.() -> Unit)
) {
    ProductPreviewContainer(
        modifier = modifier
            .fillMaxWidth()
            .height(height = height),
        enabled = enabled,
        onClick = onClick,
        content = content,
        contentDescription = contentDescription
    )
}

@Composable
fun MaxiVerticalPreviewContainerCombo(
    enabled: Boolean,
    contentDescription: String,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // Passes a bare Modifier, so the size comes from the content alone. It asks for a blur radius
    // of 16 instead of the default 12.
    ProductPreviewContainer(
        modifier = Modifier,
        onClick = onClick,
        enabled = enabled,
        content = content,
        contentDescription = contentDescription,
        elevation = 16f
    )
}

@Composable
fun MiniVerticalPdpInCollectionsProductPreviewContainer(
    modifier: Modifier,
    enabled: Boolean,
    contentDescription: String,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // Width and height are read from the theme dimensions in LocalAppDimens, not from fixed dp
    // values.
    ProductPreviewContainer(
        modifier = modifier
            .width(LocalAppDimens.current.verticalProductPreview.miniPdpInCollections.width)
            .height(LocalAppDimens.current.verticalProductPreview.miniPdpInCollections.height),
        enabled = enabled,
        onClick = onClick,
        content = content,
        contentDescription = contentDescription
    )
}

@Composable
fun MiniVerticalPreviewContainer(
    contentDescription: String,
    onClick: () -> Unit,
    enabled: Boolean
) {
    // Draws no content, so the card is only a sized, shadowed, clickable surface.
    ProductPreviewContainer(
        modifier = Modifier
            .width(LocalAppDimens.current.verticalProductPreview.mini.width)
            .height(LocalAppDimens.current.verticalProductPreview.mini.height),
        enabled = enabled,
        onClick = onClick,
        contentDescription = contentDescription,
        content = {}
    )
}

/**
 * Hosts the given content in a top-start Box. When clickable is false, onClick, enabled and
 * contentDescription have no effect.
 */
@Composable
fun ProductPreviewContainer(
    modifier: Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    clickable: Boolean = true,
    contentDescription: String = "",
    elevation: Float = 12f,
    content: @Composable (BoxScope.() -> Unit)
) {
    // The offset is zero, so the shadow is centred on the card. The elevation is used directly as
    // the blur radius, in dp units that boxShadow turns into pixels.
    val shadowColor = Color.Black.copy(alpha = 0.1f)
    val offset = DpOffset.Zero
    val radius = elevation
    val shape = LocalAppShapes.current.buttonShape
    // boxShadow comes first in the chain, so its shadow draws outside its own clip. The clip it
    // appends then shapes the rectangular background and the content to the button shape.
    Box(
        modifier = modifier
            .boxShadow(
                color = shadowColor,
                offset = Offset(offset.x.value, offset.y.value),
                radius = radius,
                shape = shape
            )
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RectangleShape
            ).run {
                // When not clickable, the run block returns the chain unchanged.
                if (clickable) {
                    // mergeDescendants makes the whole card one accessibility node whose
                    // children's semantics are merged into it.
                    semantics(mergeDescendants = true) {
                        role = Role.Button
                        // A blank description is left unset, so merged child text can still
                        // describe the card.
                        if (contentDescription.isNotBlank()) {
                            this.contentDescription = contentDescription
                        }
                    }
                        .combinedClickableWithoutIndication(
                            enabled = enabled,
                            role = Role.Button,
                            onClick = onClick
                        )
                } else {
                    this
                }
            },
        contentAlignment = Alignment.TopStart,
        content = content
    )
}

@Composable
fun SmallestVerticalPreviewContainer(
    modifier: Modifier,
    enabled: Boolean,
    contentDescription: String,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    ProductPreviewContainer(
        modifier = modifier
            .width(141.dp)
            .height(145.dp),
        onClick = onClick,
        enabled = true,
        content = content,
        contentDescription = contentDescription
    )
}

/**
 * Expects offset and radius in dp units. Both are multiplied by density here, so passing pixel
 * values would scale them twice.
 */
fun Modifier.boxShadow(
    color: Color,
    offset: Offset,
    radius: Float,
    shape: Shape
) = this.drawWithCache {
    // Everything up to onDrawBehind reruns only when the size or a read state changes, not on
    // every frame.
    val shadowSize = size
    val paint = Paint()
    paint.color = color
    // The blur radius is in pixels. For example, an elevation of 12 at density 2.5 gives a 30 px
    // blur.
    paint.asFrameworkPaint().maskFilter = BlurMaskFilter(radius * density, BlurMaskFilter.Blur.NORMAL)
    // Each outline kind (rectangle, rounded rectangle or generic path) becomes the same Path, so
    // any Shape can cast the shadow.
    val outline = shape.createOutline(shadowSize, layoutDirection, this)
    val path = Path()
    when (outline) {
        is Outline.Rectangle -> path.addRect(outline.rect)
        is Outline.Rounded -> path.addRoundRect(outline.roundRect)
        is Outline.Generic -> path.addPath(outline.path)
    }
    val offsetX = offset.x * density
    val offsetY = offset.y * density
    onDrawBehind {
        drawIntoCanvas { canvas ->
            // The blurred shadow is only drawn outside the shape's own outline
            withTransform({
                // The clip is set before the translate, so the cut-out stays at the card's real
                // position while the shadow path is moved by the offset.
                clipPath(path, ClipOp.Difference)
                translate(offsetX, offsetY)
            }) {
                canvas.drawPath(path, paint)
            }
        }
    }
}.clip(shape)
