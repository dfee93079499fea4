/*
 * Draws an onboarding overlay: a rounded box showing params.topText and params.bottomText at the
 * pixel position and size given in params, and a popup joined to that box by an arrow.
 * CustomQtyOnboardingContent turns the pixel values into dp and places the box in a
 * ConstraintLayout. It then picks Under or Upper by which half of the screen the box's top edge
 * falls in. Both of those place Arrow and Popup against the box through the shared constraint
 * references. A tap on the overlay and a tap on the popup's link both call the same onOkClick.
 */
package com.torletor.platform.goods.details.customqtyonboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Link
import com.torletor.uikit.components.Texts

@Composable
internal fun CustomQtyOnboardingContent(params: CustomQtyOnboardingParams, onOkClick: () -> Unit) {
    // The params values are in pixels, so each is divided by density to get dp; for example y =
    // 600 px at density 3.0 gives topOffset = 200.dp.
    val density = LocalDensity.current.density
    val configuration = LocalConfiguration.current
    val topOffset = (params.y / density).dp
    // The container below has horizontal padding of largeSpacing, so constraints start at the
    // padded edge; subtracting largeSpacing here cancels that shift, or the box would sit
    // largeSpacing to the right of params.x.
    val startOffset = (params.x / density).dp - LocalAppDimens.current.largeSpacing
    val width = (params.width / density).dp
    val height = (params.height / density).dp
    val extraSmallSpacing = LocalAppDimens.current.extraSmallSpacing
    UIKitTheme(false) {
        // The clickable modifier routes a tap anywhere on the layout to onOkClick, not only a tap
        // on the popup's link.
        ConstraintLayout(
            modifier = Modifier
                .background(LocalAppColors.current.transparent)
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .clickable { onOkClick() }
                .testTag("CustomQtyOnboardingContainer"),
        ) {
            // The box, arrow and popup references are made here and passed to Under or Upper,
            // which constrain the arrow and popup relative to target.
            val (target, arrow, popup) = createRefs()
            Column(
                Modifier
                    .constrainAs(target) {
                        top.linkTo(parent.top, topOffset)
                        start.linkTo(parent.start, startOffset)
                    }
                    .width(width)
                    .height(height)
                    .clip(RoundedCornerShape(LocalAppDimens.current.mediumSpacing))
                    .background(LocalAppColors.current.backgroundPrimary),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally) {

                // With maxLines = 1 and ellipsis, long text stays on one line inside the
                // fixed-height box instead of overflowing it.
                Texts.FootnoteSemiBold(
                    text = params.topText,
                    modifier = Modifier
                        .testTag("CustomQtyOnboardingCounterPrice")
                        .padding(top = LocalAppDimens.current.extraSmallSpacing),
                    color = LocalAppColors.current.textPrimary,
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis
                )
                Texts.Caption1Medium(
                    text = params.bottomText,
                    modifier = Modifier
                        .testTag("CustomQtyOnboardingCounterQuantity")
                        .padding(bottom = 6.dp),
                    color = LocalAppColors.current.textSecondary,
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis
                )
            }

            // Target in the upper half of the screen: show the popup below it, otherwise above it
            if (configuration.screenHeightDp / 2 > params.y / density) {
                // Reached when the box's top edge, not its centre, lies above the screen midpoint;
                // screenHeightDp / 2 is integer division, e.g. 800dp gives 400, and y = 300 px at
                // density 2.0 gives 150dp, so the popup goes below.
                Under(
                    arrow = arrow,
                    target = target,
                    arrowPadding = extraSmallSpacing,
                    popup = popup,
                    onOkClick = onOkClick
                )
            } else {
                // Also taken when the top edge is exactly at the midpoint, since the comparison
                // above is strict.
                Upper(
                    arrow = arrow,
                    target = target,
                    arrowPadding = extraSmallSpacing,
                    popup = popup,
                    onOkClick = onOkClick
                )
            }
        }
    }
}

/**
 * Links the arrow's top to the box's bottom with a gap of arrowPadding, and its start and end to
 * the box's edges, which centres it horizontally under the box. The popup hangs from the arrow's
 * bottom and spans the full width between the padded parent edges.
 */
@Composable
fun ConstraintLayoutScope.Under(
    arrow: ConstrainedLayoutReference,
    target: ConstrainedLayoutReference,
    arrowPadding: Dp,
    popup: ConstrainedLayoutReference,
    onOkClick: () -> Unit
) {
    Arrow(
        Modifier
            .constrainAs(arrow) {
                top.linkTo(target.bottom, arrowPadding)
                start.linkTo(target.start)
                end.linkTo(target.end)
            }
            .height(11.dp),
    )

    Popup(
        Modifier
            .constrainAs(popup) {
                top.linkTo(arrow.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp)),
        onOkClick
    )
}

/**
 * Mirrors Under. The chain is built upward: the arrow's bottom is linked to the box's top, and the
 * popup's bottom to the arrow's top, so the popup grows up from the arrow. The arrow is rotated
 * 180 degrees so that it points down at the box.
 */
@Composable
fun ConstraintLayoutScope.Upper(
    arrow: ConstrainedLayoutReference,
    target: ConstrainedLayoutReference,
    arrowPadding: Dp,
    popup: ConstrainedLayoutReference,
    onOkClick: () -> Unit
) {
    Arrow(
        Modifier
            .constrainAs(arrow) {
                bottom.linkTo(target.top, arrowPadding)
                start.linkTo(target.start)
                end.linkTo(target.end)
            }
            .height(11.dp)
            .graphicsLayer(rotationZ = 180f),
    )

    Popup(
        Modifier
            .constrainAs(popup) {
                bottom.linkTo(arrow.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp)),
        onOkClick
    )
}

@Composable
fun Arrow(modifier: Modifier) {
    // The tint is backgroundPrimary, the same colour as the popup surface and the box, so the
    // arrow matches both; a null contentDescription marks the image as decorative.
    Image(
        painter = painterResource(id = R.drawable.ic_pipka),
        contentDescription = null,
        modifier = modifier,
        colorFilter = ColorFilter.tint(LocalAppColors.current.backgroundPrimary)
    )
}

@Composable
fun Popup(modifier: Modifier, onOkClick: () -> Unit) {
    // The surface colour matches the arrow's tint, so the arrow and the popup read as one shape;
    // the clip applied by the caller rounds its corners.
    Surface(modifier, color = LocalAppColors.current.backgroundPrimary) {
        Column(
            Modifier
                .padding(LocalAppDimens.current.largeSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Texts.Headline(
                text = stringResource(R.string.lp_goods_onboarding_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("CustomQtyOnboardingTitle")
            )
            Texts.BodyMedium(
                text = stringResource(R.string.lp_goods_onboarding_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LocalAppDimens.current.mediumSpacing, bottom = 12.dp)
                    .testTag("CustomQtyOnboardingDescription")
            )

            // align(Alignment.End) overrides the column's Start alignment for this link only; its
            // click calls the same onOkClick as the tap handler on the whole overlay.
            Link(
                text = stringResource(R.string.lp_goods_onboarding_thanks),
                modifier = Modifier
                    .align(Alignment.End)
                    .testTag("CustomQtyOnboardingThanks"),
                onClick = { onOkClick() },
            )
        }
    }
}
