/*
 * Renders one subscription as a clickable card with an icon, a title and a subtitle, plus an
 * optional small label card pinned to the top-right corner so that it straddles the card's top
 * edge. The label's measured pixel height is written into remembered state. A LaunchedEffect turns
 * half of that height into a Dp, and the outer Box subtracts it from its top spacing so the raised
 * label stays inside the room above the card. The expired flag switches both the icon source and
 * the text styles, while the inactive flag only dims the icon.
 */
package com.torletor.uikit.components.subscriptions

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts

/**
 * The label appears only when showLabel is true and labelText is non-empty. isInactive affects
 * only the icon's alpha. isSubtitleEmphasized matters only when isExpired is false. onClick fires
 * on taps anywhere on the main card.
 */
@Composable
fun ActiveSubscriptionDelegate(
    modifier: Modifier,
    showLabel: Boolean,
    imageUrl: String,
    isInactive: Boolean,
    title: String,
    subtitle: String,
    isExpired: Boolean,
    isSubtitleEmphasized: Boolean,
    labelText: String,
    labelColor: Color,
    onClick: () -> Unit
) {
    // Expired cards ignore imageUrl and use a bundled icon. Otherwise Coil loads the URL and shows
    // the category placeholder while loading and also when the request fails.
    val image: Painter = if (isExpired) {
        painterResource(R.drawable.expired_subscription_icon)
    } else {
        rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .placeholder(R.drawable.lp_core_uikit_ic_category_placeholder)
                .error(R.drawable.lp_core_uikit_ic_category_placeholder)
                .build()
        )
    }
    // Label height in pixels. It is 0 until the label has been laid out and stays 0 when no label
    // is shown.
    val labelHeight: MutableIntState = remember { mutableIntStateOf(0) }
    val density: Density = LocalDensity.current
    // Half the label height in Dp. Because it starts at 4.dp, the Box reserves largeSpacing minus
    // 4.dp above the card until a measurement replaces it, and that default remains when no label
    // is drawn.
    val topPadding: MutableState<Dp> = remember {
        mutableStateOf(4.dp)
    }
    // The label overlaps the card's top edge by half its height, so the top padding shrinks by that amount
    LaunchedEffect(labelHeight.intValue) {
        // A zero height is skipped, so the 4.dp default is kept. If the label later disappears,
        // the last measured value also stays, because labelHeight is no longer written.
        if (labelHeight.intValue > 0) {
            topPadding.value = with(density) {
                // Converts pixels to Dp through the current density. For example, a 60 px label
                // gives 30 px, which is 10.dp at density 3.
                labelHeight.intValue.toFloat().div(2f).toDp()
            }
        }
    }
    val dimensions = LocalAppDimens.current
    val shapes = LocalAppShapes.current
    val colors = LocalAppColors.current
    // The top padding is largeSpacing minus half the label height, for example 16.dp − 10.dp =
    // 6.dp, and none once half the label is taller than largeSpacing. The caller's modifier is
    // chained after these paddings, so it applies inside them.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = dimensions.largeSpacing)
            .padding(top = (dimensions.largeSpacing - topPadding.value).coerceAtLeast(0.dp))
            .padding(bottom = dimensions.largeSpacing)
            .then(modifier)
    ) {
        // clickable is last in the chain, so taps register over the card's whole bounds. The
        // shadow uses clip = false, so it is drawn outside the card shape.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = colorResource(R.color.cardview_light_background),
                    shape = RectangleShape
                )
                .shadow(
                    elevation = dimensions.elevationDefault,
                    shape = shapes.cardShape,
                    clip = false
                )
                .clickable(onClick = { onClick() }),
            shape = shapes.cardShape
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // A fixed 32.dp icon with no content description. Inactive subscriptions draw it
                // at 60% opacity.
                Image(
                    painter = image,
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    alpha = if (isInactive) 0.6f else 1f
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Expired cards show the title bold in the accent red and the subtitle in the
                    // secondary color. In every branch the title is cut to one line and the
                    // subtitle to two, with an ellipsis.
                    if (isExpired) {
                        Texts.BodyBold(
                            text = title,
                            color = colors.accentRed,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Texts.CaptionMedium(
                            text = subtitle,
                            color = colors.textSecondary,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                    } else {
                        Texts.Headline(
                            text = title,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // Emphasized subtitles use CaptionMedium in the secondary color. The
                        // others use Caption1Medium with its default color.
                        if (isSubtitleEmphasized) {
                            Texts.CaptionMedium(
                                text = subtitle,
                                color = colors.textSecondary,
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis
                            )
                        } else {
                            Texts.Caption1Medium(
                                text = subtitle,
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
            }
        }

        // The label is declared after the main card, so it is drawn above it in the Box. It is
        // aligned to the top-right of the Box content area, inside the outer paddings.
        if (showLabel && labelText.isNotEmpty()) {
            // Each layout pass writes the label's height into labelHeight, and a changed value
            // restarts the LaunchedEffect. The offset lambda reads the same state during
            // placement.
            Card(
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.TopEnd)
                    .onGloballyPositioned { coordinates ->
                        labelHeight.intValue = coordinates.size.height
                    }
                    .offset {
                        // Shifts the label up by half its height using integer division, so its
                        // center sits on the main card's top edge. For example, 41 px gives -20
                        // px. Before the first measurement the offset is 0.
                        IntOffset(
                            x = 0,
                            y = -labelHeight.intValue/ 2
                        )
                    }
                    .shadow(
                        elevation = 4.dp,
                        shape = shapes.cardShape,
                        clip = true
                    )
                    .background(
                        color = colorResource(R.color.cardview_light_background),
                        shape = RectangleShape
                    ),
                shape = shapes.cardShape
            ) {
                // The text is padded 6.dp sideways and 2.dp vertically, centered in the label
                // card, and colored with labelColor.
                Texts.Caption1Bold(
                    text = labelText,
                    modifier = Modifier
                        .padding(horizontal = 6.dp)
                        .padding(vertical = 2.dp)
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .align(Alignment.Center),
                    color = labelColor,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
