/*
 * Renders a fixed-size promo card for a carousel, with an image, a title, an optional subtitle and
 * an outlined action button, plus up to two colored labels drawn at the card's top-left.
 * CardListItem lays out the column and passes its label list to CarouselItemLabelsRow, which
 * chooses a one-label or two-label layout by list size. Both paths end in PpLabel, which forwards
 * to Label with the small size. Label colors come from composable lambdas called with the label's
 * position, so callers can pick per-index colors from composition locals.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.atMostWrapContent
import coil.compose.AsyncImage
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import java.util.ArrayList

@OptIn(ExperimentalMaterialApi::class)
@Composable
@Suppress("MagicNumber")
fun CardListItem(
    list: ArrayList<String>,
    backgroundLabelColor: @Composable (index: Int) -> Color,
    textLabelColor: @Composable (index: Int) -> Color,
    imageUrl: String?,
    painter: Painter,
    title: String,
    subtitle: String,
    isEnabled: Boolean,
    isLoading: Boolean,
    buttonText: String,
    onCardClick: () -> Unit,
    onButtonClick: () -> Unit,
) {
    // The card has a fixed 124 by 240 dp size, so the title, the subtitle and the button must fit
    // inside it; longer text is cut off with an ellipsis.
    Card(
        onClick = onCardClick,
        modifier = Modifier.size(width = 124.dp, height = 240.dp),
        shape = LocalAppShapes.current.cardShape,
        elevation = LocalAppDimens.current.elevationDefault
    ) {
        // The Box stacks its children, and the label row is emitted after the column, so the
        // labels draw over the column's top area.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(LocalAppDimens.current.mediumSpacing),
            contentAlignment = Alignment.TopStart
        ) {
            // The 28 dp top padding leaves room for the overlaid label row, so the labels do not
            // cover the image.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 28.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The same painter serves as both placeholder and error image, so it shows while
                // loading and also when imageUrl is null or fails to load.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(95.dp),
                    placeholder = painter,
                    error = painter,
                    contentScale = ContentScale.Fit
                )

                Texts.Footnote1Bold(
                    text = title,
                    modifier = Modifier
                        .padding(top = 4.dp),
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                )

                // An empty subtitle emits nothing, which also removes its 4 dp top padding from
                // the layout.
                if (subtitle.isNotEmpty()) {
                    Texts.Caption1Medium(
                        text = subtitle,
                        modifier = Modifier
                            .padding(top = 4.dp),
                        color = LocalAppColors.current.textSecondary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }

                // With weight 1f the spacer takes all leftover height in the column, which pins
                // the button to the bottom of the card.
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                )

                // Clickability depends only on isEnabled, while isLoading changes only the
                // disabled background and the button content.
                OutlinedButton(
                    onClick = onButtonClick,
                    modifier = Modifier
                        .height(40.dp)
                        .fillMaxWidth(),
                    enabled = isEnabled,
                    shape = RoundedCornerShape(8.dp),
                    border = BorderStroke(2.dp, SolidColor(LocalAppColors.current.mainDisable)),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.White,
                        disabledBackgroundColor = if (isLoading) Color.White else LocalAppColors.current.mainDisable
                    ),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    if (isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(36.dp)
                                .padding(6.dp),
                            color = LocalAppColors.current.mainPrimary,
                            strokeWidth = LocalAppDimens.current.loaderStrokeWidth
                        )
                    } else {
                        // White text on a disabled button contrasts with its mainDisable
                        // background; an enabled button shows mainPrimary text on white.
                        Texts.Footnote1Bold(
                            text = buttonText,
                            color = if (isEnabled) LocalAppColors.current.mainPrimary else Color.White,
                            maxLines = 1,
                        )
                    }
                }
            }
            // The label row gets no modifier, so it uses the default Modifier and sits at the
            // Box's TopStart alignment.
            CarouselItemLabelsRow(
                list = list, backgroundLabelColor = backgroundLabelColor, textLabelColor = textLabelColor
            )
        }
    }
}


@Composable
fun CarouselItemLabelsRow(
    modifier: Modifier = Modifier,
    list: ArrayList<String>,
    backgroundLabelColor: @Composable (index: Int) -> Color,
    textLabelColor: @Composable (index: Int) -> Color,
) {
    // An empty list draws nothing.
    if (list.isEmpty()) return
    // With one entry the color lambdas are called with index 0; with two or more, only indices 0
    // and 1 are read, so a third entry or later is never shown.
    if (list.size == 1) {
        SingleCarouselLabel(
            text = list.first(),
            textColor = textLabelColor(0),
            backgroundColor = backgroundLabelColor(0),
        )
    } else {
        MultipleCarouselLabels(
            list = list,
            backgroundLabelColor = backgroundLabelColor,
            textLabelColor = textLabelColor
        )
    }
}

@Composable
fun MultipleCarouselLabels(
    list: ArrayList<String>,
    backgroundLabelColor: @Composable (index: Int) -> Color,
    textLabelColor: @Composable (index: Int) -> Color,
) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        val (label1, label2) = createRefs()
        // The flow lays out both references as one sequence, and each label's start and top are
        // linked to the flow's edges.
        val barrier = createFlow(label1, label2)
        PpLabel(
            modifier = Modifier.constrainAs(label1) {
                start.linkTo(barrier.start)
                top.linkTo(barrier.top)
                // The first label is also tied to the parent's end, so its width can fill that
                // span but never grow past its own text. For example, a long first label shrinks
                // to fit the row instead of pushing past the card.
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints.atMostWrapContent
            },
            text = list[0],
            textColor = textLabelColor(0),
            backgroundColor = backgroundLabelColor(0),
            size = LabelSize.SMALL
        )
        PpLabel(
            modifier = Modifier.constrainAs(label2) {
                start.linkTo(barrier.start)
                top.linkTo(barrier.top)
                // The second label keeps its own wrap-content width.
                width = Dimension.preferredWrapContent
            },
            text = list[1],
            textColor = textLabelColor(1),
            backgroundColor = backgroundLabelColor(1),
            size = LabelSize.SMALL
        )
    }
}


@Composable
fun PpLabel(
    modifier: Modifier,
    text: String,
    textColor: Color,
    backgroundColor: Color,
    size: LabelSize
) {
    // All arguments are passed to Label unchanged.
    Label(
        text = text,
        size = size,
        modifier = modifier,
        backgroundColor = backgroundColor,
        textColor = textColor
    )
}

@Composable
fun SingleCarouselLabel(
    text: String,
    textColor: Color,
    backgroundColor: Color,
) {
    PpLabel(
        modifier = Modifier.wrapContentWidth(),
        text = text,
        textColor = textColor,
        backgroundColor = backgroundColor,
        size = LabelSize.SMALL
    )
}
