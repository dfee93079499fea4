/*
 * Lays out the description text of a horizontal product preview inside a ConstraintLayout, with a
 * different layout for each preview type. PreviewDescription picks the layout with a `when` on the
 * runtime type of `funcBarType`. Each layout draws text into references the caller created and
 * passed in. The text always fills the gap from the end of the price reference to the start of the
 * name reference, with spacings taken from Dimensions.HorizontalProductPreview. The cart layout
 * also stacks a weight line under the description.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.TwoTextsWithOverflowFirst
import com.torletor.uikit.resources.Dimensions

/**
 * Explicit font size and line height for the cart description that joins description and tag,
 * because TwoTextsWithOverflowFirst takes raw sizes rather than a Texts style.
 */
private val DESCRIPTION_FONT_SIZE = 14.sp
private val DESCRIPTION_LINE_HEIGHT = 16.sp

/**
 * Each branch constrains only the references it draws into. Arguments are passed by position, so
 * for Purchased.Regular the `name` value fills that function's `tag` parameter and weightRef fills
 * its `descriptionRef`.
 */
@Composable
internal fun ConstraintLayoutScope.PreviewDescription(
    funcBarRef: ConstrainedLayoutReference,
    weightRef: ConstrainedLayoutReference,
    priceRef: ConstrainedLayoutReference,
    nameRef: ConstrainedLayoutReference,
    name: String,
    tag: String,
    previewHorizontal: Dimensions.HorizontalProductPreview,
    funcBarType: HorizontalProductPreviewData.Type,
    nameNotEmpty: Boolean,
) {
    when (funcBarType) {
        is HorizontalProductPreviewData.Type.Cart ->
            CartDescription(
                name,
                funcBarRef,
                previewHorizontal,
                nameRef,
                priceRef,
                funcBarType,
                weightRef,
                tag,
                nameNotEmpty
            )
        is HorizontalProductPreviewData.Type.History ->
            HistoryDescription(
                funcBarType,
                funcBarRef,
                previewHorizontal,
                nameRef,
                priceRef,
                name,
                weightRef
            )
        is HorizontalProductPreviewData.Type.Purchased.Regular ->
            PurchasedRegularDescription(
                funcBarType,
                funcBarRef,
                previewHorizontal,
                nameRef,
                priceRef,
                name,
                weightRef
            )
        is HorizontalProductPreviewData.Type.Purchased.WithAnExplanation ->
            PurchasedWithAnExplanationDescription(
                funcBarType,
                funcBarRef,
                nameRef,
                previewHorizontal,
                priceRef
            )
    }
}

/**
 * Draws one header text for the WithAnExplanation type and constrains it to funcBarRef.
 */
@Composable
private fun ConstraintLayoutScope.PurchasedWithAnExplanationDescription(
    funcBarType: HorizontalProductPreviewData.Type.Purchased.WithAnExplanation,
    funcBarRef: ConstrainedLayoutReference,
    nameRef: ConstrainedLayoutReference,
    previewHorizontal: Dimensions.HorizontalProductPreview,
    priceRef: ConstrainedLayoutReference
) {
    Texts.FootnoteMedium(
        text = funcBarType.headerText,
        modifier = Modifier
            .testTag("GoodsDescription")
            .constrainAs(funcBarRef) {
                // fillToConstraints sizes the width to exactly the span between the start and end
                // anchors, so maxLines and Ellipsis shorten long text inside that span instead of
                // letting it run under the name reference.
                width = Dimension.fillToConstraints
                // Linking both top and bottom to the price reference centres the header vertically
                // on the price row, even when it wraps to two lines.
                top.linkTo(priceRef.top)
                bottom.linkTo(priceRef.bottom)
                // The horizontal gap after the price uses the firstRowTopSpacing value, and every
                // layout in this file reuses it the same way.
                start.linkTo(
                    priceRef.end,
                    previewHorizontal.firstRowTopSpacing
                )
                end.linkTo(
                    nameRef.start,
                    previewHorizontal.textEndSpacing
                )
            },
        maxLines = 2,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * Блок, содержащий описание товара, отображаемый для покупки.
 */
@Composable
private fun ConstraintLayoutScope.PurchasedRegularDescription(
    funcBarType: HorizontalProductPreviewData.Type.Purchased.Regular,
    funcBarRef: ConstrainedLayoutReference,
    previewHorizontal: Dimensions.HorizontalProductPreview,
    nameRef: ConstrainedLayoutReference,
    priceRef: ConstrainedLayoutReference,
    tag: String,
    descriptionRef: ConstrainedLayoutReference
) {
    // The header and the tag below are checked separately, so the tag can be drawn without a
    // header. Its top still links to funcBarRef.bottom in that case.
    if (funcBarType.headerText.isNotEmpty()) {
        Texts.FootnoteMedium(
            text = funcBarType.headerText,
            modifier = Modifier
                .constrainAs(funcBarRef) {
                    // Unlike the WithAnExplanation layout, the header here is pushed down from the
                    // price top by rowsSpacing rather than centred on the price.
                    top.linkTo(
                        priceRef.top,
                        previewHorizontal.rowsSpacing
                    )
                    width = Dimension.fillToConstraints
                    start.linkTo(
                        priceRef.end,
                        previewHorizontal.firstRowTopSpacing
                    )
                    end.linkTo(
                        nameRef.start,
                        previewHorizontal.textEndSpacing
                    )
                }
                .testTag("HeaderName"),
            maxLines = 2,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis
        )
    }

    // The tag is limited to one line and sits one rowsSpacing below the header reference.
    if (tag.isNotEmpty()) {
        Texts.CaptionMedium(
            text = tag,
            color = LocalAppColors.current.textSecondary,
            modifier = Modifier
                .constrainAs(descriptionRef) {
                    top.linkTo(
                        funcBarRef.bottom,
                        previewHorizontal.rowsSpacing
                    )
                    width = Dimension.fillToConstraints
                    start.linkTo(priceRef.end, previewHorizontal.firstRowTopSpacing)
                    end.linkTo(nameRef.start, previewHorizontal.textEndSpacing)
                }
                .testTag("DescriptionText"),
            maxLines = 1,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
private fun ConstraintLayoutScope.CartDescription(
    description: String,
    descriptionRef: ConstrainedLayoutReference,
    previewHorizontal: Dimensions.HorizontalProductPreview,
    nameRef: ConstrainedLayoutReference,
    priceRef: ConstrainedLayoutReference,
    funcBarType: HorizontalProductPreviewData.Type.Cart,
    weightRef: ConstrainedLayoutReference,
    tag: String,
    nameNotEmpty: Boolean,
) {
    // With an empty description nothing is drawn into descriptionRef, yet the weight text or
    // spacer below still links its top to descriptionRef.bottom.
    if (description.isNotEmpty()) {
        if (nameNotEmpty) {
            // Description and tag are passed as `text` and `suffix`, joined by ", ", in at most
            // two lines. No top constraint is set in this branch, unlike the single-text branch
            // below.
            TwoTextsWithOverflowFirst(
                modifier = Modifier
                    .constrainAs(descriptionRef) {
                        width = Dimension.fillToConstraints
                        start.linkTo(
                            priceRef.end,
                            previewHorizontal.firstRowTopSpacing
                        )
                        end.linkTo(
                            nameRef.start,
                            previewHorizontal.textEndSpacing
                        )
                    },
                text = description,
                suffix = tag,
                separator = ", ",
                maxLines = 2,
                textSize = DESCRIPTION_FONT_SIZE,
                lineHeight = DESCRIPTION_LINE_HEIGHT,
                testTag = "HorizontalCartItemDescription"
            )
        } else {
            // Without a name, only the description is shown and the tag is dropped. It is anchored
            // to the parent top, offset by firstRowTopSpacing.
            Texts.FootnoteMedium(
                text = description,
                modifier = Modifier
                    .testTag("HorizontalCartItemDescription")
                    .constrainAs(descriptionRef) {
                        width = Dimension.fillToConstraints
                        start.linkTo(
                            priceRef.end,
                            previewHorizontal.firstRowTopSpacing
                        )
                        end.linkTo(
                            nameRef.start,
                            previewHorizontal.textEndSpacing
                        )
                        top.linkTo(
                            parent.top,
                            previewHorizontal.firstRowTopSpacing
                        )
                    },
                maxLines = 2,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis
            )
        }
    }

    if (funcBarType.weightingText.isNotEmpty()) {
        // Sets the gap above the weight line. For example, if nameNotEmpty is true the weight sits
        // packSpacingCart below the description; if it is false it sits rowsSpacing below.
        val packSpacingCart = if (nameNotEmpty) {
            previewHorizontal.packSpacingCart
        } else {
            previewHorizontal.rowsSpacing
        }
        Texts.CaptionMedium(
            text = funcBarType.weightingText,
            color = LocalAppColors.current.textSecondary,
            modifier = Modifier.constrainAs(weightRef) {
                width = Dimension.fillToConstraints
                start.linkTo(priceRef.end, previewHorizontal.firstRowTopSpacing)
                end.linkTo(nameRef.start, previewHorizontal.textEndSpacing)
                // Chaining the weight under descriptionRef keeps the weight directly below however
                // many lines the description takes, up to its two-line limit.
                top.linkTo(
                    descriptionRef.bottom,
                    packSpacingCart
                )
            },
            maxLines = 1,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis
        )
    } else if (nameNotEmpty) {
        // When there is no weight text but a name is present, a Spacer with no explicit size still
        // gives weightRef a placed item right under the description. When both are absent, nothing
        // is drawn into weightRef.
        Spacer(
            modifier = Modifier.constrainAs(weightRef) {
                width = Dimension.fillToConstraints
                start.linkTo(priceRef.end, previewHorizontal.firstRowTopSpacing)
                end.linkTo(nameRef.start, previewHorizontal.textEndSpacing)
                top.linkTo(descriptionRef.bottom)
            }
        )
    }
}

/**
 * Блок, содержащий описание для чека покупки.
 */
@Composable
private fun ConstraintLayoutScope.HistoryDescription(
    funcBarType: HorizontalProductPreviewData.Type.History,
    weightRef: ConstrainedLayoutReference,
    previewHorizontal: Dimensions.HorizontalProductPreview,
    nameRef: ConstrainedLayoutReference,
    priceRef: ConstrainedLayoutReference,
    tag: String,
    addInfoRef: ConstrainedLayoutReference
) {
    throw NullPointerException()
}
