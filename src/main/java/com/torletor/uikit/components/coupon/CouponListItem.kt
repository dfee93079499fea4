/*
 * Draws a coupon card shaped like a ticket, with up to two text labels, plus a tinted placeholder
 * for loading. CouponListItem passes its labels into ShadowContainer. On newer Android versions
 * ShadowContainer clips and fills itself with the outline from drawTicketPath. On older versions
 * it falls back to a shadowed Card. The notch position is read through a lambda on every layer and
 * draw pass, so the outline can follow a float state.
 */
package com.torletor.uikit.components.coupon

import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

@Composable
fun CouponListItem(
    size: DpSize,
    backgroundColor: Color,
    title: String?,
    @DrawableRes icon: Int?,
    painter: Painter,
    subtitle: String,
    extra: String?,
    labels: List<CouponLabelViewState>,
    contentDescription: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
) {
    // The small spacing sets the notch radius, and the medium spacing is passed as the elevation,
    // which becomes the radius of the four outer corners.
    val cornerRadius = LocalAppDimens.current.extraSmallSpacing
    val circleRadius = LocalAppDimens.current.mediumSpacing
    // Starts at 0, which puts the notch centres on the top edge. The state is read only inside
    // ShadowContainer's layer and draw lambdas, not here.
    val progress = remember { mutableFloatStateOf(0f) }

    // Only the size, the click handler and the labels reach the container. The other parameters
    // are not read by this function.
    ShadowContainer(
        size = size,
        onClick = onClick,
        cornerRadius = cornerRadius,
        elevation = circleRadius,
        progress = { progress.floatValue }
    ) {
        LabelsRow(labels = labels)
    }
}

/**
 * The ticket outline is built twice, once as the clip shape and once as the filled background,
 * from the same size, radii and progress, so the two always line up.
 */
@Composable
fun ShadowContainer(
    size: DpSize,
    onClick: () -> Unit,
    cornerRadius: Dp,
    elevation: Dp,
    progress: () -> Float,
    content: @Composable BoxScope.() -> Unit
) {
    // The ticket outline is used only above API 28. At API 28 and below, the card gets a rounded
    // 12dp shadow and no notches.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
        val backgroundColor = LocalAppColors.current.backgroundPrimary
        Box(
            modifier = Modifier
                .testTag("CouponItem")
                .size(size)
                .graphicsLayer {
                    val elevationPx = elevation.toPx()
                    val cornerRadiusPx = cornerRadius.toPx()
                    // progress() is read inside the layer block, so a change to the state it reads
                    // updates the clip without recomposing the Box.
                    val position = progress()
                    clip = true
                    shape = GenericShape { shapeSize, _ ->
                        addPath(drawTicketPath(shapeSize, elevationPx, cornerRadiusPx, position))
                    }
                }
                .drawWithCache {
                    // Reading progress() in the cache block means a change to it rebuilds the
                    // cached path. The fill is drawn behind the content, so the labels stay on
                    // top.
                    val path = drawTicketPath(this.size, elevation.toPx(), cornerRadius.toPx(), progress())
                    onDrawBehind {
                        drawPath(
                            path = path,
                            color = backgroundColor
                        )
                    }
                }
                .clickable { onClick() },
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    } else {
        Card(
            modifier = Modifier
                .testTag("CouponItem")
                .size(size)
                .shadow(
                    elevation = LocalAppDimens.current.elevationDefault,
                    shape = RoundedCornerShape(12.dp)
                )
                .background(
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = RectangleShape
                )
                .clickable { onClick() }
        ) {
            Box {
                content()
            }
        }
    }
}

@Composable
fun CouponLabel(modifier: Modifier, item: CouponLabelViewState) {
    // The background colour is a lambda on the view state and is called during composition.
    Label(
        modifier = modifier,
        text = item.titleText,
        size = LabelSize.SMALL,
        backgroundColor = item.backgroundColor.invoke()
    )
}

@Composable
fun LabelsRow(labels: List<CouponLabelViewState>) {
    // Labels with empty titles are dropped first, so an empty list or an all-blank list draws
    // nothing.
    val listLabels = labels.filter { it.titleText.isNotEmpty() }
    if (listLabels.isEmpty()) return
    when (listLabels.size) {
        // A single label keeps its own width, at a fixed height of 18dp.
        1 -> CouponLabel(
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 8.dp)
                .padding(top = 10.dp, bottom = 0.dp)
                .height(18.dp),
            item = listLabels[0]
        )
        else -> ConstraintLayout(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .padding(top = 10.dp, bottom = 0.dp)
        ) {
            val (label1, label2) = createRefs()

            CouponLabel(
                modifier = Modifier
                    .constrainAs(label1) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(label2.start, 8.dp)
                    },
                item = listLabels[0]
            )
            CouponLabel(
                modifier = Modifier
                    .constrainAs(label2) {
                        start.linkTo(label1.end, 8.dp)
                        top.linkTo(parent.top)
                    },
                item = listLabels[1]
            )
        }
    }
}

@Composable
fun CouponsListItemLoading(modifier: Modifier) {

    // The animated colour comes from the shared loading helper, and its current value tints the
    // placeholder on each frame.
    val infiniteTransition = fadingInfiniteLoadingAnimationState(
        AnimationParams(
            LocalAppColors.current.backgroundSecondary,
            EaseOutEasing,
            0
        )
    )

    Image(
        modifier = modifier,
        painter = painterResource(id = R.drawable.lp_core_uikit_coupon_loading_bg),
        contentDescription = null,
        contentScale = ContentScale.FillBounds,
        colorFilter = ColorFilter.tint(infiniteTransition.value)
    )
}

/**
 * Returns a closed outline: a rectangle with rounded corners of radius elevation, and a
 * semicircular notch of radius cornerRadius on each side, centred at y = progress.
 */
fun drawTicketPath(size: Size, elevation: Float, cornerRadius: Float, progress: Float): Path {
    // Vertical position of the side cut-outs, taken relative to the height
    val ratio = progress / size.height

    // The path starts at the origin, so the first segment runs down the left edge from the
    // top-left point.
    val path = Path()
    path.reset()
    // Scaling by the height and then multiplying back puts the notch centre at progress. For
    // example, height 200 and progress 80 give ratio 0.4, and 200 × 0.4 = 80.
    path.lineTo(0f, size.height * ratio - cornerRadius)
    // Starting at the top (-90°) and sweeping 180° clockwise through the right side bends the left
    // notch into the card.
    path.arcTo(
        Rect(
            center = Offset(0f, size.height * ratio),
            radius = cornerRadius
        ),
        -90f, 180f, false
    )
    // Runs down to the bottom-left corner and turns it with a quarter arc from the left point
    // (180°) to the bottom point (90°).
    path.lineTo(0f, size.height - elevation)
    path.arcTo(
        Rect(
            center = Offset(elevation, size.height - elevation),
            radius = elevation
        ),
        180f, -90f, false
    )
    path.lineTo(
        size.width - elevation,
        size.height
    )
    // The bottom-right corner turns from its bottom point up to its right point.
    path.arcTo(
        Rect(
            center = Offset(
                size.width - elevation,
                size.height - elevation
            ),
            radius = elevation
        ),
        90f, -90f, false
    )
    // Because the arc joins with a line, the path goes up the right edge to the notch top, drops
    // to the notch bottom, and then arcs inward through the left of the circle back to the top.
    // This leaves a notch that mirrors the left one.
    path.lineTo(size.width, size.height * ratio - cornerRadius)
    path.arcTo(
        Rect(
            center = Offset(size.width, size.height * ratio),
            radius = cornerRadius
        ),
        90f, 180f, false
    )
    // Climbs to the top-right corner and turns it from its right point to its top point.
    path.lineTo(size.width, elevation)
    path.arcTo(
        Rect(
            center = Offset(size.width - elevation, elevation),
            radius = elevation
        ),
        0f, -90f, false
    )
    // Crosses the top edge and rounds the top-left corner down to (0, elevation). close() then
    // returns to the origin.
    path.lineTo(elevation, 0f)
    path.arcTo(
        rect = Rect(
            center = Offset(elevation, elevation),
            radius = elevation
        ), 270f, -90f, false
    )
    path.close()

    return path
}
