/*
 * Draws one fixed-size card for a personal promotion carousel, with an image, a title, an optional
 * date, an action button, and promo labels layered on top. PersonalPromoCarouselItem lays the main
 * column and LabelsRow in one Box, so the labels draw over the top of the card. LabelsRow picks a
 * layout by how many labels there are and hands each label to PpLabel. PpLabel maps the label's
 * offer type to its background and text colors.
 */
package com.torletor.platform.cms.constructor.android.personalpromo.carousel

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
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.atMostWrapContent
import coil.compose.AsyncImage
import com.torletor.platform.cms.constructor.android.personalpromo.PersonalPromosViewState
import com.torletor.platform.entity.promo.PersonalPromotion
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.Texts

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PersonalPromoCarouselItem(
    id: String,
    labels: List<PersonalPromosViewState.CarouselData.PromoItem.Label>,
    imageUrl: String?,
    placeholder: Painter,
    title: String,
    date: String,
    isEnabled: Boolean,
    isLoading: Boolean,
    buttonText: String,
    onClick: () -> Unit,
    onButtonClick: () -> Unit,
) {
    // The card is a fixed 124 by 240dp, so long content is cut by maxLines and the weighted Spacer
    // instead of growing the card. Tags that include id let tests find each card.
    Card(
        onClick = onClick,
        modifier = Modifier
            .testTag("PersonalPromoItem$id")
            .size(
                width = 124.dp,
                height = 240.dp,
            ),
        shape = LocalAppShapes.current.cardShape,
        border = null,
        elevation = LocalAppDimens.current.elevationDefault,
    ) {
        // Children of the Box share its top-start corner, so LabelsRow, composed after the Column,
        // paints over it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(LocalAppDimens.current.mediumSpacing),
        ) {
            // The 28dp top padding keeps the image clear of the label area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 28.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The same painter is used for loading and for errors, so a null or failed
                // imageUrl looks the same as an image still loading.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .testTag("PersonalPromoItemImage$id")
                        .size(95.dp),
                    placeholder = placeholder,
                    error = placeholder,
                    contentScale = ContentScale.Fit,
                )
                // The title is capped at two lines with an ellipsis so it fits the fixed card
                // height.
                Texts.Footnote1Bold(
                    text = title,
                    modifier = Modifier
                        .testTag("PersonalPromoItemTitle$id")
                        .padding(top = LocalAppDimens.current.smallSpacing),
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                )
                // When date is empty, no date text is composed at all, not even an empty line.
                if (date.isNotEmpty()) {
                    Texts.Caption1Medium(
                        text = date,
                        modifier = Modifier
                            .testTag("PersonalPromoItemDate$id")
                            .padding(top = LocalAppDimens.current.smallSpacing),
                        color = LocalAppColors.current.textSecondary,
                        overflow = TextOverflow.Clip,
                        maxLines = 2,
                    )
                }
                // The weighted Spacer takes all leftover height, so the button stays at the bottom
                // whether or not the date is shown.
                Spacer(modifier = Modifier.weight(1f))
                // disabledBackgroundColor only takes effect when isEnabled is false. Disabled
                // while loading gives backgroundPrimary; disabled and not loading gives
                // mainDisable. Loading while enabled keeps backgroundSecondary.
                OutlinedButton(
                    onClick = onButtonClick,
                    modifier = Modifier
                        .testTag("PersonalPromoItemActionButton$id")
                        .height(40.dp)
                        .fillMaxWidth(),
                    enabled = isEnabled,
                    shape = RoundedCornerShape(8.dp),
                    border = BorderStroke(
                        width = 2.dp,
                        brush = SolidColor(LocalAppColors.current.mainDisable),
                    ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = LocalAppColors.current.backgroundSecondary,
                        disabledBackgroundColor = if (isLoading) {
                            LocalAppColors.current.backgroundPrimary
                        } else {
                            LocalAppColors.current.mainDisable
                        },
                    ),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    // The spinner replaces the button text. The 6dp padding inside the 36dp size
                    // leaves a 24dp indicator. The zero contentPadding above lets it fit in the
                    // 40dp button.
                    if (isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(36.dp)
                                .padding(6.dp),
                            color = LocalAppColors.current.mainPrimary,
                            strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
                        )
                    } else {
                        // The text is mainPrimary when enabled and backgroundPrimary when
                        // disabled, to stand out against the mainDisable background.
                        Texts.Footnote1Bold(
                            text = buttonText,
                            color = if (isEnabled) {
                                LocalAppColors.current.mainPrimary
                            } else {
                                LocalAppColors.current.backgroundPrimary
                            },
                            maxLines = 1,
                        )
                    }
                }
            }
            // LabelsRow is composed last, so it draws on top of the image area inside the Box's
            // mediumSpacing padding.
            LabelsRow(labels = labels)
        }
    }
}

@Composable
fun LabelsRow(labels: List<PersonalPromosViewState.CarouselData.PromoItem.Label>) {
    // Only labels[0] and labels[1] are read. Any further labels are ignored, and an empty list
    // draws nothing.
    when (labels.size) {
        0 -> Unit

        // A single label takes only the width of its own text.
        1 -> PpLabel(
            modifier = Modifier.wrapContentWidth(),
            labels[0],
        )

        else -> {
            // Two or more labels are placed in a ConstraintLayout that spans the card width.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            ) {
                val (first, second) = createRefs()
                val horizontalPadding = LocalAppDimens.current.paddingDimensions
                val verticalPadding = LocalAppDimens.current.paddingDimensions
                // The flow groups both references, and each label anchors its start and top to the
                // flow.
                val flow = createFlow(first, second)
                PpLabel(
                    modifier = Modifier.constrainAs(first) {
                        start.linkTo(flow.start)
                        top.linkTo(flow.top)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints.atMostWrapContent
                    },
                    label = labels[0],
                )
                PpLabel(
                    modifier = Modifier.constrainAs(second) {
                        start.linkTo(flow.start)
                        top.linkTo(flow.top)
                        width = Dimension.preferredWrapContent
                    },
                    label = labels[1],
                )
            }
        }
    }
}

@Composable
fun PpLabel(modifier: Modifier, label: PersonalPromosViewState.CarouselData.PromoItem.Label) {
    // The fixed tag comes before the caller's modifier, so every label shares the same test tag.
    Label(
        modifier = Modifier.testTag("PersonalPromoLabel").then(modifier),
        text = label.value,
        backgroundColor = when (label.type) {
            PersonalPromotion.OfferType.ZOO_MARKET, PersonalPromotion.OfferType.ZOO_MASS_OFFER, PersonalPromotion.OfferType.ZOO_TARGET -> LocalAppColors.current.zooGray
            else -> LocalAppColors.current.backgroundPrimary
        },
        textColor = when (label.type) {
            PersonalPromotion.OfferType.BAR_CLUB -> LocalAppColors.current.lentaBar
            PersonalPromotion.OfferType.ZOO_MARKET, PersonalPromotion.OfferType.ZOO_MASS_OFFER, PersonalPromotion.OfferType.ZOO_TARGET -> LocalAppColors.current.zooYellow
            else -> LocalAppColors.current.accentRed
        },
        size = LabelSize.SMALL,
    )
}
