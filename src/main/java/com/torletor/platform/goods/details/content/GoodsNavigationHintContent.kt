/*
 * Draws a hint overlay for the goods details screen: a transparent clickable layer that holds a
 * column, which drops down by topSpacing and then shows a pointer image, a second small image and
 * a rounded card with a title, a message and an OK link. The overlay tap and the link both call
 * the same onClick, so the caller decides what a tap does. The composable keeps no state of its
 * own, and every colour and spacing is read from the LocalAppColors and LocalAppDimens values
 * inside the UIKitTheme block.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Link
import com.torletor.uikit.components.Texts

@Composable
fun GoodsNavigationHintContent(
    topSpacing: Dp,
    onClick: () -> Unit,
) {
    // The shape is built once, outside the theme block, because it depends on no theme value, and
    // both Surfaces clip to this same 12 dp corner.
    val shape = RoundedCornerShape(12.dp)

    UIKitTheme {
        // Tapping anywhere on the overlay dismisses the hint
        Box(
            modifier = Modifier
                .background(color = LocalAppColors.current.transparent, shape = RectangleShape)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.TopStart,
        ) {
            // The large horizontal padding here insets the pointer images and the card together,
            // so they stay lined up with one another.
            Column(
                modifier = Modifier
                    .background(color = LocalAppColors.current.transparent, shape = RectangleShape)
                    .padding(vertical = 0.dp, horizontal = LocalAppDimens.current.largeSpacing),
            ) {
                // topSpacing is the only input that sets the vertical position, since the Box
                // aligns its content to TopStart and nothing else pushes the column down.
                Spacer(modifier = Modifier.height(topSpacing))
                Surface(
                    modifier = Modifier
                        .clip(shape),
                    color = LocalAppColors.current.backgroundPrimary,
                ) {
                    // The image fills the full width but is only 11 dp tall, and FillHeight scales
                    // it to that height while keeping its aspect ratio. Its tint is the same
                    // backgroundPrimary colour as the Surface behind it.
                    Image(
                        painter = painterResource(id = R.drawable.ic_pointing_up),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(11.dp)
                            .align(Alignment.CenterHorizontally),
                        colorFilter = ColorFilter.tint(LocalAppColors.current.backgroundPrimary),
                        contentScale = ContentScale.FillHeight
                    )
                }
                // This image uses the default Fit scaling and sits an extra-small spacing below
                // the first Surface. It is tinted backgroundPrimary so it matches the card
                // underneath.
                Image(
                    painter = painterResource(id = R.drawable.ic_pipka),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = LocalAppDimens.current.extraSmallSpacing)
                        .fillMaxWidth()
                        .height(11.dp)
                        .align(Alignment.CenterHorizontally),
                    colorFilter = ColorFilter.tint(LocalAppColors.current.backgroundPrimary),
                )
                // The clip gives the card the same 12 dp rounded corners as the first Surface.
                Surface(
                    modifier = Modifier
                        .clip(shape),
                    color = LocalAppColors.current.backgroundPrimary,
                ) {
                    // The top padding is a fixed 12 dp, while the start, end and bottom padding
                    // follow the theme's large spacing.
                    Column(
                        modifier = Modifier
                            .padding(
                                start = LocalAppDimens.current.largeSpacing,
                                top = 12.dp,
                                end = LocalAppDimens.current.largeSpacing,
                                bottom = LocalAppDimens.current.largeSpacing
                            )
                    ) {
                        Texts.Headline(
                            text = stringResource(id = R.string.lp_goods_where_is_goods),
                            modifier = Modifier.fillMaxWidth()
                        )
                        Texts.BodyMedium(
                            text = stringResource(id = R.string.lp_goods_selected_store),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = 0.dp,
                                    vertical = LocalAppDimens.current.smallSpacing
                                )
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        // The link is aligned to the end of the card. It reuses onClick, so
                        // pressing OK has the same effect as tapping anywhere on the overlay.
                        Link(
                            modifier = Modifier.align(Alignment.End),
                            text = stringResource(id = R.string.lp_goods_ok),
                            onClick = onClick
                        )
                    }
                }
            }
        }
    }
}
