/*
 * Renders the body of a coupon card inside a box. The top half holds an image. Below it comes a
 * dotted divider whose measured pixel width is written into a shared MutableFloatState, so any
 * holder of that state sees the current width. A centered column follows with the title, an
 * optional subtitle and an action button pushed to the bottom. A labels row is composed last, over
 * the card. The composer decides from the incoming flags whether the body runs or the previous
 * output is kept.
 */
package com.torletor.uikit.components.coupon

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.DividerDoted
import com.torletor.uikit.components.Texts

/**
 * imageResId takes priority over imageUrl. flag overrides enabled when the button text color is
 * picked. widthState is written to here, not read.
 */
internal class CouponListItemLambda16(
    private val padding: Dp,
    private val labels: List<CouponLabelViewState>,
    private val dividerWidth: Float,
    private val imageSize: DpSize,
    private val imageResId: Int?,
    private val imageUrl: String,
    private val placeholder: Painter,
    private val widthState: MutableFloatState,
    private val title: String,
    private val subtitle: String,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val flag: Boolean,
    private val buttonText: String
) : Function3<BoxScope, Composer, Int, Unit> {
    @Composable
    override operator fun invoke(
        boxScope: BoxScope,
        composer: Composer,
        index: Int
    ) {
        // The first argument is false only when (index and 0x11) equals 0x10. For example, index
        // 0x10 gives false, while 0x11 or 0x00 give true. When the composer declines, the branch
        // at the bottom skips the whole group.
        if (composer.shouldExecute(index and 0x11 != 0x10, index and 0x1)) {
            // The padding applies on all sides. The image box takes half of the padded height, the
            // divider takes its own height, and the text box, measured after them, fills whatever
            // height is left.
            Column(
                modifier = Modifier.padding(padding)
            ) {
                // image
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .fillMaxHeight(0.5f)
                ) {
                    // A non-null resource id is loaded instead of the URL. The same placeholder
                    // painter shows while loading and on error. Fit keeps the image's aspect ratio
                    // within imageSize.
                    AsyncImage(
                        modifier = Modifier
                            .testTag("CouponItemImage")
                            .size(imageSize)
                            .align(Alignment.Center),
                        model = imageResId ?: imageUrl,
                        contentDescription = "",
                        placeholder = placeholder,
                        error = placeholder,
                        contentScale = ContentScale.Fit
                    )

                }
                // The horizontal padding comes before onGloballyPositioned, so the reported width
                // excludes it. A 300 px slot with 8 px padding per side stores 284. The value is
                // rewritten after every placement.
                DividerDoted(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(horizontal = LocalAppDimens.current.extraSmallSpacing)
                        .onGloballyPositioned { coordinates ->
                            widthState.floatValue = coordinates.size.width.toFloat()
                        },
                    color = LocalAppColors.current.backgroundTertiary,
                    lineWidth = dividerWidth,
                    segmentLength = 7f,
                )
                // text column
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .fillMaxHeight(1f)
                ) {
                    // The weighted Spacer absorbs all leftover height, so the title stays at the
                    // top and the button at the bottom.
                    Column(
                        modifier = Modifier
                            .fillMaxSize(1f)
                            .padding(top = 10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.SpaceBetween
                    ) {
                        // title
                        Texts.Footnote1Bold(
                            text = title,
                            maxLines = 2,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.testTag("CouponItemTitle")
                        )
                        // subtitle
                        if (subtitle.isNotEmpty()) {
                            // Shown only for a non-empty subtitle, kept to one ellipsized line.
                            Texts.Caption1Medium(
                                text = subtitle,
                                color = LocalAppColors.current.textSecondary,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                modifier = Modifier.testTag("CouponItemSubTitle")
                                    .padding(top = LocalAppDimens.current.smallSpacing)
                            )
                        }
                        //spacer
                        Spacer(Modifier.weight(1f))
                        // button
                        OutlinedButton(
                            modifier = Modifier
                                .testTag("CouponItemActionButton")
                                .height(40.dp)
                                .fillMaxWidth(1f),
                            onClick = onClick,
                            shape = RoundedCornerShape(LocalAppDimens.current.mediumSpacing),
                            border = BorderStroke(
                                2.dp,
                                LocalAppColors.current.mainDisable
                            ),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = LocalAppColors.current.backgroundPrimary,
                                disabledBackgroundColor = LocalAppColors.current.mainDisable
                            ),
                            enabled = enabled,
                            contentPadding = PaddingValues(0.dp)
                        ) {
                            // The button has a fixed 40 dp height, full width and zero content
                            // padding. Its border is mainDisable whatever the enabled state, and a
                            // disabled button does not fire onClick.
                            Texts.Body1Medium(
                                text = buttonText,
                                color = when {
                                    // The first match wins. flag true gives accent even when
                                    // disabled. Otherwise enabled gives mainOrange, and disabled
                                    // gives mainDisable.
                                    flag -> {
                                        LocalAppColors.current.accent
                                    }

                                    else -> {
                                        when {
                                            enabled -> {
                                                LocalAppColors.current.mainOrange
                                            }

                                            else -> {
                                                LocalAppColors.current.mainDisable
                                            }
                                        }
                                    }
                                },
                                modifier = Modifier
                                    .testTag("CouponItemActionButtonText")
                            )
                        }
                    }
                }
            }
            // Composed after the Column as a second child of the Box, so it is drawn on top of the
            // card body.
            LabelsRow(labels)
        } else {
            // Leaves the previously composed content of this group in place without running the
            // body.
            composer.skipToGroupEnd()
        }
    }
}
