/*
 * Renders a configurable list cell in Jetpack Compose. Cell sets up one full-width
 * ConstraintLayout, creates six layout references and passes them to the start, center and end
 * renderers; each renderer picks a block by the type of its body description and places it with
 * constrainAs. The parts are tied together through shared references. Center blocks anchor their
 * start to the start element's end, or to the parent start when there is no start element, and
 * their end to the end element's start, so all three must be composed in the same scope. Cell also
 * derives the vertical padding and a vertical bias from the body content and hands the bias to the
 * center blocks. autoFitsText and fits choose between a full and a short additional-info string by
 * measuring them against the width actually available.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import kotlin.math.roundToInt
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R

/**
 * Groups the cell composable with the three part renderers. The nested objects are brought in with
 * with(...) so that their ConstraintLayoutScope extension functions can be called inside the
 * cell's layout.
 */
object Cells {

    /**
     * UI компонента ячейка
     *
     * @param modifier [Modifier]
     * @param parameters set of [CellBodyParameters] on which cell UI depends
     */
    @Composable
    fun Cell(
        parameters: CellBodyParameters,
        modifier: Modifier = Modifier,
        onClick: (() -> Unit)? = null,
        enabledOverride: Boolean? = null,
        testTag: String? = null,
        showRipple: Boolean = true,
    ) {
        // Read once from the dimension theme and passed to every part as scaleFactor, where it
        // serves as the horizontal gap between an outer element and the cell's edge.
        val largeSpacing = LocalAppDimens.current.largeSpacing

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .onGloballyPositioned { coordinates ->
                    testTag?.let {
                        // onGloballyPositioned fires whenever the cell's position or size changes.
                        // With a testTag this prints the window bounds to standard output on each
                        // such change; with a null testTag the callback does nothing.
                        println("Cell with $it, bounds = ${coordinates.boundsInWindow()}")
                    }
                }
                .clickable(
                    enabled = enabledOverride ?: parameters.enabled,
                    indication = if (showRipple) ripple() else null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = CellsExternalSyntheticLambda1(onClick, parameters)
                )
                .then(modifier)
                .padding(
                    vertical = when (val bodyCenter = parameters.bodyCenter) {
                        is CellBodyCenter.Subtitled.TitleWithSubtitle ->
                            if (bodyCenter.subtitle.isNotEmpty() || !bodyCenter.additionalInfo.isNullOrEmpty())
                                // Vertical padding depends only on the center body. A
                                // TitleWithSubtitle with an empty subtitle and a null or empty
                                // additionalInfo gets 16 dp top and bottom; any other center gets
                                // 12 dp. For example, subtitle "" with additionalInfo null gives
                                // 16 dp, while subtitle "Details" gives 12 dp.
                                12.dp else 16.dp
                        else -> 12.dp
                    },
                ),
        ) {
            // Six references are created on every composition. startRef gets constraints only when
            // the start body is not Empty, and bottomRef and bottomEndRef only from the center
            // blocks that use them. Every branch of End constrains endRef, so center blocks can
            // always link to it.
            val (startRef, topRef, centerRef, bottomRef, bottomEndRef, endRef) = createRefs()

            // Bias 0 pins a center element to the top of its vertical range and 0.5 centers it. A
            // TitleWithSubtitle is centered only when it shows nothing under the title. Other
            // center types sit at the top when the start or end part is empty or the start is an
            // Image, and are centered otherwise. Example: start Icon, center Title, end Switch
            // gives 0.5; the same with an Empty start gives 0.
            val verticalBias = when (val bodyCenter = parameters.bodyCenter) {
                is CellBodyCenter.Subtitled.TitleWithSubtitle -> {
                    when {
                        bodyCenter.subtitle.isEmpty() && bodyCenter.additionalInfo.isNullOrEmpty() -> 0.5f
                        else -> 0f
                    }
                }
                else -> when {
                    // The start is compared by equality with the Empty object, while the end is
                    // tested by type; either one being empty selects bias 0.
                    parameters.bodyStart == CellBodyStart.Empty
                            || parameters.bodyEnd is CellBodyEnd.Empty
                    -> 0f
                    // An Image start also selects bias 0, even when both the start and end parts
                    // are present.
                    parameters.bodyStart is CellBodyStart.Image -> 0f
                    else -> 0.5f
                }
            }

            // with(StartPart) brings Start into reach as an extension of this
            // ConstraintLayoutScope. Start constrains startRef, which the center blocks and
            // autoFitsText use as their start anchor whenever the start body is not Empty.
            with(StartPart) {
                Start(
                    properties = parameters.bodyStart,
                    topRef = startRef,
                    scaleFactor = largeSpacing
                )
            }

            // Center receives the start body as well as the references, so each block can decide
            // whether to anchor to startRef or to the parent. startRef and endRef are passed only
            // as targets to link against, while topRef, centerRef, bottomRef and bottomEndRef are
            // the slots the blocks fill with their own content.
            with(CenterPart) {
                Center(
                    properties = parameters.bodyCenter,
                    startPart = parameters.bodyStart,
                    topRef = topRef,
                    centerRef = centerRef,
                    bottomRef = bottomRef,
                    bottomEndRef = bottomEndRef,
                    startConstrainRef = startRef,
                    endConstrainRef = endRef,
                    scaleFactor = largeSpacing,
                    verticalBias = verticalBias,
                )
            }

            // End places its element on endRef against the parent's end edge, which gives the
            // center blocks their end anchor.
            with(EndPart) {
                End(
                    properties = parameters.bodyEnd,
                    topRef = endRef,
                    scaleFactor = largeSpacing
                )
            }
        }
    }

    /**
     * Places the middle column of the cell. Center chooses a block by the CellBodyCenter type.
     * Each block stacks or lines up titles, subtitles, labels and badges between the start anchor
     * and endRef, taking its horizontal rule from startPart and its vertical placement from the
     * bias computed in Cell.
     */
    object CenterPart {
        /**
         * Builds the title text and appends a single asterisk in accentRed when isObligatorily is
         * true; it is composable because it reads the theme colors. Example: "Name" with true
         * yields "Name*" with only the asterisk red, and false yields "Name" unchanged.
         */
        @Composable
        fun getTitle(title: String, isObligatorily: Boolean): AnnotatedString = buildAnnotatedString {
            append(title)
            if (isObligatorily) {
                withStyle(
                    style = SpanStyle(color = LocalAppColors.current.accentRed)
                ) {
                    append("*")
                }
            }
        }

        /**
         * Lays out a one-line annotated title on topRef and a subtitle on centerPart directly
         * beneath it. No chain is created here: each text is linked to the other and both use the
         * same bias. The subtitle allows two lines when subtitleDoubleLine is set. Cell reaches
         * this block's bias through its general branch, not the TitleWithSubtitle one.
         */
        @Composable
        fun ConstraintLayoutScope.AnnotatedTitleWithSubtitleBlock(
            properties: CellBodyCenter.Subtitled.AnnotatedTitleWithSubtitle,
            topRef: ConstrainedLayoutReference,
            startPart: CellBodyStart,
            scaleFactor: Dp,
            startConstrainRef: ConstrainedLayoutReference,
            endConstrainRef: ConstrainedLayoutReference,
            verticalBias: Float,
            centerPart: ConstrainedLayoutReference,
        ) {
            with(Texts) {
                BodyMedium(
                    text = properties.annotatedTitle,
                    modifier = Modifier
                        .testTag(properties.testTagTitle.ifEmpty { "AnnotatedTitleCenter" })
                        .constrainAs(topRef) {
                            // With no start element, startRef has no position, so the text is
                            // anchored to the parent start at scaleFactor. Otherwise it begins 12
                            // dp after the start element's end. The same rule recurs in the other
                            // center blocks.
                            if (startPart == CellBodyStart.Empty) {
                                start.linkTo(parent.start, margin = scaleFactor)
                            } else {
                                start.linkTo(startConstrainRef.end, margin = 12.dp)
                            }
                            end.linkTo(endConstrainRef.start, margin = 12.dp)
                            // The title's vertical range runs from the parent top down to the
                            // subtitle's top. Bias 0 places it at the start of that range, and 0.5
                            // centers it in the range.
                            linkTo(top = parent.top, bottom = centerPart.top, bias = verticalBias)
                            // fillToConstraints makes the width the full span between the two
                            // horizontal anchors minus their margins, which is the width at which
                            // the single line is ellipsized.
                            width = Dimension.fillToConstraints
                        },
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Footnote1Medium(
                    text = properties.subtitle,
                    modifier = Modifier
                        .testTag(properties.testTagSubtitle.ifEmpty { "AnnotatedSubtitleCenter" })
                        .constrainAs(centerPart) {
                            if (startPart == CellBodyStart.Empty) {
                                start.linkTo(parent.start, margin = scaleFactor)
                            } else {
                                start.linkTo(startConstrainRef.end, margin = 12.dp)
                            }
                            end.linkTo(endConstrainRef.start, margin = 12.dp)
                            // The subtitle's range runs from 4 dp under the title's bottom to the
                            // parent bottom and is biased with the same value as the title.
                            linkTo(
                                top = topRef.bottom,
                                bottom = parent.bottom,
                                topMargin = 4.dp,
                                bias = verticalBias
                            )
                            width = Dimension.fillToConstraints
                        },
                    color = LocalAppColors.current.textSecondary,
                    maxLines = if (properties.subtitleDoubleLine) 2 else 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        /**
         * Shows a badge on topRef with the title on centerRef under it. The badge is aligned to
         * the start of the column; the title fills the column width and stays on one line.
         */
        @Composable
        fun ConstraintLayoutScope.BadgeAboveTitleBlock(
            properties: CellBodyCenter.BadgeAboveTitle,
            topRef: ConstrainedLayoutReference,
            centerRef: ConstrainedLayoutReference,
            startPart: CellBodyStart,
            scaleFactor: Dp,
            startConstrainRef: ConstrainedLayoutReference,
            endConstrainRef: ConstrainedLayoutReference,
            verticalBias: Float,
        ) {
            // Joins the badge and the title in a vertical chain, so the two are laid out together
            // between the parent's top and bottom rather than each on its own.
            createVerticalChain(topRef, centerRef)

            // Copied into a local val so that the null check in onInfoClick smart-casts it and the
            // lambda can call it as non-null.
            val onBadgeClick = properties.onBadgeClick
            // infoText is passed as an empty string. The badge's one-argument info callback is
            // adapted to the zero-argument onBadgeClick by ignoring its argument, and is null when
            // there is no onBadgeClick.
            BadgesImages(
                text = properties.badgeText,
                modifier =
                Modifier
                    .constrainAs(
                        topRef
                    ) {
                        // A horizontal linkTo with bias 0 places the badge at the start of the
                        // span between the start anchor and endRef instead of centering it. The
                        // badge keeps its own width, since no width dimension is set.
                        linkTo(
                            start = if (startPart == CellBodyStart.Empty) parent.start else startConstrainRef.end,
                            end = endConstrainRef.start,
                            startMargin = if (startPart == CellBodyStart.Empty) scaleFactor else 12.dp,
                            endMargin = 12.dp,
                            bias = 0f
                        )
                        linkTo(top = parent.top, bottom = centerRef.top, bias = verticalBias)
                    }
                    .testTag(properties.badgeTestTag.ifEmpty { "BadgeValue" }),
                color = properties.badgeColor,
                infoText = "",
                onInfoClick = if (onBadgeClick == null) null else { _ -> onBadgeClick() },
                showArrow = properties.withArrowBadge,
                shape = RoundedCornerShape(12.dp)
            )

            with(Texts) {
                // The 4 dp top padding is part of the title's measured height, so it opens a gap
                // between the badge above and the title text.
                BodyMedium(
                    text = properties.title,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .testTag(properties.testTag.ifEmpty { "TitleCenter" })
                        .constrainAs(centerRef) {
                            if (startPart == CellBodyStart.Empty) {
                                start.linkTo(parent.start, margin = scaleFactor)
                            } else {
                                start.linkTo(startConstrainRef.end, margin = 12.dp)
                            }
                            end.linkTo(endConstrainRef.start, margin = 12.dp)
                            linkTo(top = topRef.bottom, bottom = parent.bottom, bias = verticalBias)
                            width = Dimension.fillToConstraints
                        },
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        /**
         * Dispatches on the center body type and forwards only what each block uses.
         * TitleWithHorizontalBadge and TitleWithSubtitleWithHorizontalBadge get no bias, and the
         * former also gets no endRef. AnnotatedTitleWithSubtitle puts its subtitle on centerRef,
         * and TitleWithSubtitleWithHorizontalBadge puts its badge on bottomRef. bottomEndRef is
         * used only by TitleWithSubtitle.
         */
        @Composable
        fun ConstraintLayoutScope.Center(
            properties: CellBodyCenter,
            startPart: CellBodyStart,
            topRef: ConstrainedLayoutReference,
            centerRef: ConstrainedLayoutReference,
            bottomRef: ConstrainedLayoutReference,
            bottomEndRef: ConstrainedLayoutReference,
            startConstrainRef: ConstrainedLayoutReference,
            endConstrainRef: ConstrainedLayoutReference,
            scaleFactor: Dp,
            verticalBias: Float,
        ) {
            when (properties) {
                is CellBodyCenter.Title -> {
                    TitleBlock(
                        properties = properties,
                        topRef = topRef,
                        centerRef = centerRef,
                        startPart = startPart,
                        scaleFactor = scaleFactor,
                        startCenterPart = startConstrainRef,
                        endCenterPart = endConstrainRef,
                        verticalBias = verticalBias
                    )
                }
                is CellBodyCenter.Subtitled.TitleWithSubtitle -> {
                    TitleWithSubtitleBlock(
                        topRef = topRef,
                        centerRef = centerRef,
                        bottomRef = bottomRef,
                        bottomEndRef = bottomEndRef,
                        properties = properties,
                        startPart = startPart,
                        scaleFactor = scaleFactor,
                        startConstrainRef = startConstrainRef,
                        endConstrainRef = endConstrainRef,
                        verticalBias = verticalBias
                    )
                }
                is CellBodyCenter.Subtitled.AnnotatedTitleWithSubtitle -> {
                    AnnotatedTitleWithSubtitleBlock(
                        properties = properties,
                        topRef = topRef,
                        startPart = startPart,
                        scaleFactor = scaleFactor,
                        startConstrainRef = startConstrainRef,
                        endConstrainRef = endConstrainRef,
                        verticalBias = verticalBias,
                        centerPart = centerRef
                    )
                }

                is CellBodyCenter.TitleWithBadge ->
                    TitleWithBadgeBlock(
                        properties = properties,
                        topRef = topRef,
                        centerRef = centerRef,
                        startPart = startPart,
                        scaleFactor = scaleFactor,
                        startConstrainRef = startConstrainRef,
                        endConstrainRef = endConstrainRef,
                        verticalBias = verticalBias
                    )

                is CellBodyCenter.TitleWithHorizontalBadge -> {
                    TitleWithHorizontalBadgeBlock(
                        properties = properties,
                        firstRef = topRef,
                        secondRef = centerRef,
                        startPart = startPart,
                        scaleFactor = scaleFactor,
                        constraintParentStart = startConstrainRef
                    )
                }
                is CellBodyCenter.BadgeAboveTitle -> {
                    BadgeAboveTitleBlock(
                        properties = properties,
                        topRef = topRef,
                        centerRef = centerRef,
                        startPart = startPart,
                        scaleFactor = scaleFactor,
                        startConstrainRef = startConstrainRef,
                        endConstrainRef = endConstrainRef,
                        verticalBias = verticalBias
                    )
                }
                is CellBodyCenter.Subtitled.TitleWithSubtitleWithHorizontalBadge -> {
                    TitleSubtitleWithHorizontalBadgeBlock(
                        properties = properties,
                        topRef = topRef,
                        centerRef = centerRef,
                        badgeRef = bottomRef,
                        startPart = startPart,
                        scaleFactor = scaleFactor,
                        startConstrainRef = startConstrainRef,
                        endConstrainRef = endConstrainRef
                    )
                }
            }
        }

        /**
         * Places one title on topRef between the parent top and bottom, so with bias 0.5 it is
         * centered in the cell and with 0 it sits at the top. A double-line title fills the span
         * between the anchors and may wrap to two lines. A single-line title uses
         * preferredWrapContent, taking its natural width but no more than the span allows. It also
         * prints its title and window bounds to standard output each time it is positioned.
         */
        @Composable
        fun ConstraintLayoutScope.TitleBlock(
            properties: CellBodyCenter.Title,
            topRef: ConstrainedLayoutReference,
            centerRef: ConstrainedLayoutReference,
            startPart: CellBodyStart,
            scaleFactor: Dp,
            startCenterPart: ConstrainedLayoutReference,
            endCenterPart: ConstrainedLayoutReference,
            verticalBias: Float,
        ) {
            with(Texts) {
                BodyMedium(
                    text = getTitle(
                        title = properties.title,
                        isObligatorily = properties.isObligatorily
                    ),
                    modifier = Modifier
                        .testTag(properties.testTag.ifEmpty { "TitleCenter" })
                        .constrainAs(topRef) {
                            if (startPart == CellBodyStart.Empty) {
                                start.linkTo(parent.start, margin = scaleFactor)
                            } else {
                                start.linkTo(
                                    startCenterPart.end,
                                    margin = 12.dp
                                )
                            }
                            end.linkTo(
                                endCenterPart.start,
                                margin = 12.dp
                            )
                            linkTo(top = parent.top, bottom = parent.bottom, bias = verticalBias)
                            width = if (properties.titleDoubleLine) Dimension.fillToConstraints else Dimension.preferredWrapContent
                        }
                        .onGloballyPositioned { coordinates ->
                            println("Title ${properties.title}, bounds = ${coordinates.boundsInWindow()}")
                        },
                    maxLines = if (properties.titleDoubleLine) 2 else 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        /**
         * Puts the title on topRef, the subtitle on centerRef below it, and an optional badge on
         * badgeRef to the right of the title. The title has no end link and no width dimension, so
         * it keeps its natural width and the badge follows 8 dp after it. The subtitle, by
         * contrast, fills the span up to endRef.
         */
        @Composable
        fun ConstraintLayoutScope.TitleSubtitleWithHorizontalBadgeBlock(
            properties: CellBodyCenter.Subtitled.TitleWithSubtitleWithHorizontalBadge,
            topRef: ConstrainedLayoutReference,
            centerRef: ConstrainedLayoutReference,
            badgeRef: ConstrainedLayoutReference,
            startPart: CellBodyStart,
            scaleFactor: Dp,
            startConstrainRef: ConstrainedLayoutReference,
            endConstrainRef: ConstrainedLayoutReference,
        ) {
            with(Texts) {
                BodyMedium(
                    text = getTitle(properties.title, false),
                    modifier = Modifier
                        .testTag(properties.testTag.ifEmpty { "TitleCenter" })
                        .constrainAs(topRef) {
                            if (startPart == CellBodyStart.Empty) {
                                start.linkTo(parent.start, margin = scaleFactor)
                            } else {
                                start.linkTo(
                                    startConstrainRef.end,
                                    margin = 12.dp
                                )
                            }
                            // The title's top goes to the parent top and its bottom to the
                            // subtitle's top, while the subtitle links back to the title's bottom
                            // and down to the parent bottom. The two vertical positions therefore
                            // depend on each other, with no bias applied.
                            top.linkTo(parent.top)
                            bottom.linkTo(centerRef.top)
                        },
                    maxLines = if (properties.titleDoubleLine) 2 else 1,
                    overflow = TextOverflow.Ellipsis
                )
                Footnote1Medium(
                    text = properties.subtitle,
                    modifier = Modifier
                        .testTag(properties.testTagSubtitle.ifEmpty { "SubtitleCenter" })
                        .constrainAs(centerRef) {
                            if (startPart == CellBodyStart.Empty) {
                                start.linkTo(parent.start, margin = scaleFactor)
                            } else {
                                start.linkTo(startConstrainRef.end, margin = 12.dp)
                            }
                            top.linkTo(topRef.bottom)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(
                                endConstrainRef.start,
                                margin = 12.dp
                            )
                            width = Dimension.fillToConstraints
                        },
                    color = LocalAppColors.current.textSecondary,
                    maxLines = if (properties.subtitleDoubleLine) 2 else 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // The badge is composed only for a non-null, non-empty badgeText; otherwise badgeRef
            // is left without constraints. Its color falls back to accentRed when badgeColor is
            // null.
            if (!properties.badgeText.isNullOrEmpty()) {
                BadgesImages(
                    text = properties.badgeText,
                    modifier =
                    Modifier
                        .constrainAs(
                            badgeRef
                        ) {
                            // The badge starts 8 dp after the title's end and is centered on the
                            // title's vertical extent, so with a two-line title it lines up with
                            // the middle of both lines.
                            start.linkTo(topRef.end, margin = 8.dp)
                            centerVerticallyTo(topRef)
                        }
                        .testTag(properties.badgeTestTag.ifEmpty { "BadgeValue" }),
                    color = properties.badgeColor ?: LocalAppColors.current.accentRed,
                    onInfoClick = properties.onBadgeClick,
                    showArrow = properties.withArrowBadge
                )
            }
        }

        /**
         * Places the title on topRef with a badge under it on centerRef, both in one vertical
         * chain. The title fills the span and may use two lines. The badge is start-aligned,
         * carries the tooltip as infoText, and has 4 dp top padding to separate it from the title.
         */
        @Composable
        fun ConstraintLayoutScope.TitleWithBadgeBlock(
            properties: CellBodyCenter.TitleWithBadge,
            topRef: ConstrainedLayoutReference,
            centerRef: ConstrainedLayoutReference,
            startPart: CellBodyStart,
            scaleFactor: Dp,
            startConstrainRef: ConstrainedLayoutReference,
            endConstrainRef: ConstrainedLayoutReference,
            verticalBias: Float,
        ) {
            // As in BadgeAboveTitleBlock, the chain lays out the two references as one group, but
            // here the title comes first and the badge second.
            createVerticalChain(topRef, centerRef)

            with(Texts) {
                BodyMedium(
                    text = getTitle(properties.title, false),
                    modifier = Modifier
                        .testTag(properties.testTag.ifEmpty { "TitleCenter" })
                        .constrainAs(
                            topRef
                        ) {
                            if (startPart == CellBodyStart.Empty) {
                                start.linkTo(parent.start, margin = scaleFactor)
                            } else {
                                start.linkTo(
                                    startConstrainRef.end,
                                    margin = 12.dp
                                )
                            }
                            end.linkTo(
                                endConstrainRef.start,
                                margin = 12.dp
                            )
                            linkTo(top = parent.top, bottom = centerRef.top, bias = verticalBias)
                            width = Dimension.fillToConstraints
                        },
                    maxLines = if (properties.titleDoubleLine) 2 else 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            BadgesImages(
                text = properties.badgeText,
                modifier =
                Modifier
                    .constrainAs(
                        centerRef
                    ) {
                        linkTo(
                            start = if (startPart == CellBodyStart.Empty) parent.start else startConstrainRef.end,
                            end = endConstrainRef.start,
                            startMargin = if (startPart == CellBodyStart.Empty) scaleFactor else 12.dp,
                            endMargin = 12.dp,
                            bias = 0f
                        )
                        // The badge's vertical range runs from the title's bottom to the parent
                        // bottom with the cell's bias, mirroring the title's range from the parent
                        // top to the badge's top.
                        linkTo(top = topRef.bottom, bottom = parent.bottom, bias = verticalBias)
                    }
                    .padding(top = 4.dp)
                    .testTag(properties.badgeTestTag.ifEmpty { "BadgeValue" }),
                color = properties.badgeColor,
                infoText = properties.tooltip,
                onInfoClick = properties.onBadgeClick
            )
        }

        /**
         * Lays out the title and a badge on one line. The title on firstRef is centered vertically
         * in the parent whatever the cell's bias. The badge on secondRef starts 8 dp after the
         * title's end and is centered on it. The title has no end link or width setting, so it
         * takes its natural one-line width; infoText is passed as null.
         */
        @Composable
        fun ConstraintLayoutScope.TitleWithHorizontalBadgeBlock(
            properties: CellBodyCenter.TitleWithHorizontalBadge,
            firstRef: ConstrainedLayoutReference,
            secondRef: ConstrainedLayoutReference,
            startPart: CellBodyStart,
            scaleFactor: Dp,
            constraintParentStart: ConstrainedLayoutReference,
        ) {
            with(Texts) {
                BodyMedium(
                    text = getTitle(properties.title, false),
                    modifier = Modifier
                        .testTag(properties.testTag.ifEmpty { "TitleCenter" })
                        .constrainAs(firstRef) {
                            if (startPart == CellBodyStart.Empty) {
                                start.linkTo(parent.start, margin = scaleFactor)
                            } else {
                                start.linkTo(
                                    constraintParentStart.end,
                                    margin = 12.dp
                                )
                            }
                            centerVerticallyTo(parent)
                        },
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            BadgesImages(
                text = properties.badgeText,
                modifier =
                Modifier
                    .constrainAs(
                        secondRef
                    ) {
                        start.linkTo(firstRef.end, margin = 8.dp)
                        centerVerticallyTo(firstRef)
                    }
                    .testTag(properties.badgeTestTag.ifEmpty { "BadgeValue" }),
                color = properties.badgeColor,
                infoText = null,
                onInfoClick = properties.onBadgeClick,
                showArrow = properties.withArrowBadge
            )
        }

        /**
         * Builds the fullest center layout. It places an optional label row on topRef, the title
         * on centerRef, an optional subtitle on bottomRef, and optional additional info on
         * bottomEndRef through autoFitsText. An optional badge goes on a fresh reference in the
         * cell's top-end corner. The first four are put in one vertical chain, and each piece
         * adjusts its padding and links to what actually follows it.
         */
        @Composable
        fun ConstraintLayoutScope.TitleWithSubtitleBlock(
            topRef: ConstrainedLayoutReference,
            centerRef: ConstrainedLayoutReference,
            bottomRef: ConstrainedLayoutReference,
            bottomEndRef: ConstrainedLayoutReference,
            properties: CellBodyCenter.Subtitled.TitleWithSubtitle,
            startPart: CellBodyStart,
            scaleFactor: Dp,
            startConstrainRef: ConstrainedLayoutReference,
            endConstrainRef: ConstrainedLayoutReference,
            verticalBias: Float,
        ) {
            // After the first two references, only those that get content are added: bottomRef
            // when the subtitle is non-empty and bottomEndRef when additionalInfo is non-empty.
            // For subtitle "" and additionalInfo "Free" the chain is topRef, centerRef,
            // bottomEndRef. topRef is included whether or not a label is shown.
            val verticalChainWidgetRefs = mutableListOf(topRef, centerRef)
            if (properties.subtitle.isNotEmpty()) verticalChainWidgetRefs.add(bottomRef)
            if (!properties.additionalInfo.isNullOrEmpty()) verticalChainWidgetRefs.add(bottomEndRef)
            // The spread operator passes the collected list as separate arguments, since
            // createVerticalChain takes a vararg of references.
            createVerticalChain(*verticalChainWidgetRefs.toTypedArray())

            // The label row appears for a non-empty label or when showEmptyLabel is set. In the
            // latter case a null label becomes an empty string through orEmpty.
            if (properties.label.isNullOrEmpty().not()
                || properties.showEmptyLabel
            ) {
                val label = properties.label.orEmpty()
                // One modifier holds the label spacing and the topRef constraints, anchoring the
                // start and ending at the title's top. Exactly one of the two branches below uses
                // it, so topRef is constrained once.
                val labelsModifier = Modifier
                    .padding(bottom = properties.labelsSpacing)
                    .constrainAs(topRef) {
                        if (startPart == CellBodyStart.Empty) {
                            start.linkTo(parent.start, margin = scaleFactor)
                        } else {
                            start.linkTo(startConstrainRef.end, margin = 12.dp)
                        }
                        bottom.linkTo(centerRef.top)
                    }

                // With a non-empty second label, the two small labels share a Row 4 dp apart, and
                // the Row carries the constraints. Otherwise a single label is constrained
                // directly.
                if (!properties.secondLabel.isNullOrEmpty()) {
                    Row(modifier = labelsModifier) {
                        Label(
                            text = label,
                            size = LabelSize.SMALL,
                            modifier = Modifier.testTag("LabelCenter"),
                            textColor = properties.labelTextColor ?: LocalAppColors.current.backgroundPrimary,
                            backgroundColor = properties.labelColor ?: LocalAppColors.current.accentRed,
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // The second label's colors use a chain of fallbacks. When
                        // secondLabelColor is set, the text uses secondLabelTextColor or
                        // textPrimary and the background uses secondLabelColor. When it is null,
                        // the text uses backgroundPrimary and the background falls back to
                        // labelColor, then accentRed. Example: secondLabelColor null and
                        // labelColor null give backgroundPrimary text on accentRed.
                        Label(
                            text = properties.secondLabel,
                            size = LabelSize.SMALL,
                            modifier = Modifier.testTag("SecondLabelCenter"),
                            textColor = properties.secondLabelColor?.let {
                                properties.secondLabelTextColor ?: LocalAppColors.current.textPrimary
                            } ?: LocalAppColors.current.backgroundPrimary,
                            backgroundColor = (properties.secondLabelColor ?: properties.labelColor)
                                ?: LocalAppColors.current.accentRed,
                        )
                    }
                } else {
                    // The single label's size depends on newAddressDesign: SMALL when set and
                    // MEDIUM otherwise. Its test tag is applied before the shared constraints
                    // through then.
                    Label(
                        text = label,
                        textColor = properties.labelTextColor ?: LocalAppColors.current.backgroundPrimary,
                        size = if (properties.newAddressDesign) LabelSize.SMALL else LabelSize.MEDIUM,
                        backgroundColor = properties.labelColor ?: LocalAppColors.current.accentRed,
                        modifier = Modifier.testTag("LabelCenter").then(labelsModifier),
                    )
                }
            }

            with(Texts) {
                // The title keeps Visible overflow only when it is double-line and
                // titleDoubleLineWithEllipsis is false; in every other case overflowing text is
                // ellipsized. It gets smallSpacing bottom padding only when a subtitle or
                // additional info follows, so a lone title has no extra gap.
                BodyMedium(
                    text = getTitle(
                        title = properties.title,
                        isObligatorily = properties.isObligatorily
                    ),
                    overflow = if (properties.titleDoubleLine && !properties.titleDoubleLineWithEllipsis)
                        TextOverflow.Visible else TextOverflow.Ellipsis,
                    lineHeight = 20.2.sp,
                    maxLines = if (properties.titleDoubleLine) 2 else 1,
                    modifier = Modifier
                        .testTag(properties.testTagTitle.ifEmpty { "TitleCenter" })
                        .padding(
                            bottom = if (properties.subtitle.isNotEmpty() || !properties.additionalInfo.isNullOrEmpty())
                                LocalAppDimens.current.smallSpacing else 0.dp
                        )
                        .constrainAs(centerRef) {
                            if (startPart == CellBodyStart.Empty) {
                                start.linkTo(parent.start, margin = scaleFactor)
                            } else {
                                start.linkTo(startConstrainRef.end, margin = 12.dp)
                            }

                            // The title ends 12 dp before endRef's start when there is additional
                            // info or a non-null badgeText. Otherwise it is linked to endRef's
                            // end, so its span reaches across the end element's width. The badge
                            // check is for null only, so an empty badgeText still selects the
                            // narrower span.
                            end.linkTo(
                                when {
                                    !properties.additionalInfo.isNullOrEmpty() || properties.badgeText != null -> endConstrainRef.start
                                    else -> endConstrainRef.end
                                }, margin = 12.dp
                            )

                            // With nothing under the title, it is placed by bias between topRef's
                            // bottom and the parent bottom. Otherwise only its bottom is tied to
                            // bottomRef's top, and its position comes from the chain.
                            if (properties.subtitle.isEmpty() && properties.additionalInfo.isNullOrEmpty()) {
                                linkTo(top = topRef.bottom, bottom = parent.bottom, bias = verticalBias)
                            } else {
                                bottom.linkTo(bottomRef.top)
                            }
                            width = Dimension.fillToConstraints
                        },
                )

                // Subtitle color is chosen by priority: an error subtitle is accentRed even when
                // also highlighted, a highlighted one is accentBlue, and otherwise textSecondary.
                // The subtitle allows two lines and adds 4 dp bottom padding only when additional
                // info follows.
                if (properties.subtitle.isNotEmpty()) {
                    Footnote1Medium(
                        text = properties.subtitle,
                        color = when {
                            properties.isSubtitleError -> LocalAppColors.current.accentRed
                            properties.isSubtitleHighlighted -> LocalAppColors.current.accentBlue
                            else -> LocalAppColors.current.textSecondary
                        },
                        lineHeight = 18.2.sp,
                        modifier = Modifier
                            .testTag(properties.testTagSubtitle.ifEmpty { "SubtitleCenter" })
                            .padding(
                                bottom = if (!properties.additionalInfo.isNullOrEmpty()) 4.dp else 0.dp
                            )
                            .constrainAs(bottomRef) {
                                if (startPart == CellBodyStart.Empty) {
                                    start.linkTo(parent.start, margin = scaleFactor)
                                } else {
                                    start.linkTo(startConstrainRef.end, margin = 12.dp)
                                }

                                end.linkTo(endConstrainRef.start, margin = 12.dp)

                                // The subtitle's vertical range runs from the title's bottom to
                                // bottomEndRef's top with the cell's bias.
                                linkTo(top = centerRef.bottom, bottom = bottomEndRef.top, bias = verticalBias)
                                width = Dimension.fillToConstraints
                            },
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            // also runs for any non-null additionalInfo, including an empty one. The info goes
            // under the subtitle when there is one and otherwise under the title, and a null
            // additionalInfoShort becomes an empty short text.
            properties.additionalInfo?.also {
                autoFitsText(
                    startRef = startConstrainRef,
                    endRef = endConstrainRef,
                    topRef = if (properties.subtitle.isNotEmpty()) bottomRef else centerRef,
                    containerRef = bottomEndRef,
                    bodyStart = startPart,
                    startMargin = if (startPart == CellBodyStart.Empty) scaleFactor else 12.dp,
                    endMargin = 12.dp,
                    text = it,
                    shortText = properties.additionalInfoShort ?: ""
                )
            }

            // A non-empty badgeText adds a badge on a new reference pinned to the parent's top and
            // end edges with no margins, outside the chain. Its info callback is an empty lambda
            // and its color defaults to accentRed.
            if (properties.badgeText.isNullOrEmpty().not()) {
                BadgesImages(
                    text = properties.badgeText,
                    modifier = Modifier.constrainAs(createRef()) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    },
                    color = properties.badgeColor ?: LocalAppColors.current.accentRed,
                    infoText = null,
                    onInfoClick = {}
                )
            }
        }
    }

    /**
     * Places the trailing element on endRef. Every block links endRef to the parent's end and
     * centers it vertically. Most use scaleFactor as the end margin. Edit, Image, TwoImage and
     * Empty link with no margin: the first three get their spacing from a fixed width or
     * horizontal padding, and Empty has none.
     */
    object EndPart {
        @Composable
        fun ConstraintLayoutScope.ActionTextBlock(
            properties: CellBodyEnd.ActionText,
            topRef: ConstrainedLayoutReference,
            scaleFactor: Dp,
        ) {
            with(Texts) {
                // The text is clickable through properties.onClick, stays on one ellipsized line,
                // and prints its text and window bounds to standard output each time it is
                // positioned.
                Footnote1SemiBold(
                    text = properties.text,
                    color = LocalAppColors.current.mainPrimary,
                    modifier = Modifier
                        .testTag(properties.testTag.ifEmpty { "ActionTextEnd" })
                        .clickable(onClick = properties.onClick)
                        .onGloballyPositioned { coordinates ->
                            println("ActionText ${properties.text}, bounds = ${coordinates.boundsInWindow()}")
                        }
                        .constrainAs(topRef) {
                            end.linkTo(parent.end, margin = scaleFactor)
                            centerVerticallyTo(parent)
                        },
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        @Composable
        fun ConstraintLayoutScope.AnnotatedTextBlock(
            properties: CellBodyEnd.AnnotatedText,
            topRef: ConstrainedLayoutReference,
            scaleFactor: Dp,
        ) {
            with(Texts) {
                // Placed like TextBlock, but renders text that is already annotated, in
                // textPrimary on one ellipsized line.
                Footnote1SemiBoldAnnotated(
                    text = properties.text,
                    color = LocalAppColors.current.textPrimary,
                    modifier = Modifier
                        .testTag(properties.testTag.ifEmpty { "AnnotatedTextEnd" })
                        .constrainAs(topRef) {
                            end.linkTo(parent.end, margin = scaleFactor)
                            centerVerticallyTo(parent)
                        },
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        @Composable
        fun ConstraintLayoutScope.CheckboxBlock(
            properties: CellBodyEnd.Checkbox,
            topRef: ConstrainedLayoutReference,
            scaleFactor: Dp,
        ) {
            // Checked state, enabled flag and change callback go straight to Checkboxes.Checkbox;
            // the block adds only the tag and the end constraints.
            Checkboxes.Checkbox(
                modifier = Modifier
                    .testTag(properties.testTag.ifEmpty { "CheckboxEnd" })
                    .constrainAs(topRef) {
                        end.linkTo(parent.end, margin = scaleFactor)
                        centerVerticallyTo(parent)
                    },
                checked = properties.checked,
                enabled = properties.enabled,
                onCheckedChange = properties.onCheck
            )
        }

        @Composable
        fun ConstraintLayoutScope.CounterBlock(
            properties: CellBodyEnd.Counter,
            topRef: ConstrainedLayoutReference,
            scaleFactor: Dp,
        ) {
            // Draws a 24 dp circle. clip comes before background, so the background color is
            // painted in the circular shape, and the caption text is centered inside it.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(properties.backgroundColor)
                    .constrainAs(topRef) {
                        end.linkTo(parent.end, margin = scaleFactor)
                        centerVerticallyTo(parent)
                    },
                contentAlignment = Alignment.Center
            ) {
                Texts.CaptionMedium(
                    text = properties.text,
                    color = properties.color
                )
            }
        }

        @Composable
        fun ConstraintLayoutScope.EditBlock(
            properties: CellBodyEnd.Edit,
            topRef: ConstrainedLayoutReference,
        ) {
            // The box is largeSpacing + 24 dp + largeSpacing wide and linked to the parent end
            // with no margin. The 24 dp icon centered in it therefore sits largeSpacing from the
            // edge, and the whole width is clickable. If largeSpacing were 16 dp, the box would be
            // 56 dp wide.
            val appDimens = LocalAppDimens.current
            Box(
                modifier = Modifier
                    .testTag(properties.testTag.ifEmpty { "EditEnd" })
                    .width(appDimens.largeSpacing.plus(24.dp).plus(appDimens.largeSpacing))
                    .clickable(
                        enabled = properties.enabled,
                        onClick = properties.onClick
                    )
                    .constrainAs(topRef) {
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // align(Alignment.Center) overrides the box's TopStart content alignment for this
                // icon, centering it in the widened box.
                Icon(
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_edit_24),
                    contentDescription = "",
                    tint = LocalAppColors.current.mainPrimary,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center)
                )
            }
        }

        @Composable
        fun ConstraintLayoutScope.EmptyBlock(
            topRef: ConstrainedLayoutReference,
        ) {
            // A zero-size spacer still gives endRef a position at the parent's end. Center blocks
            // that link to endRef's start therefore end 12 dp from the cell edge.
            Spacer(
                modifier = Modifier
                    .testTag("EmptyEnd")
                    .constrainAs(topRef) {
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                    }
            )
        }

        @Composable
        fun ConstraintLayoutScope.End(
            properties: CellBodyEnd,
            topRef: ConstrainedLayoutReference,
            scaleFactor: Dp,
        ) {
            // Dispatches on the end body type. Lock and Loader are matched as single objects, and
            // Edit and Empty are the only branches that receive no scaleFactor.
            when (properties) {
                is CellBodyEnd.Icon -> IconBlock(
                    properties = properties,
                    topRef = topRef,
                    scaleFactor = scaleFactor
                )
                is CellBodyEnd.RadioButton -> RadioButtonBlock(
                    properties = properties,
                    topRef = topRef,
                    scaleFactor = scaleFactor
                )
                is CellBodyEnd.ImageRadioButton -> ImageRadioButtonBlock(
                    properties = properties,
                    topRef = topRef,
                    scaleFactor = scaleFactor
                )
                is CellBodyEnd.Switch -> SwitchBlock(
                    properties = properties,
                    topRef = topRef,
                    scaleFactor = scaleFactor
                )
                is CellBodyEnd.ActionText -> ActionTextBlock(
                    properties = properties,
                    topRef = topRef,
                    scaleFactor = scaleFactor
                )
                is CellBodyEnd.Text -> TextBlock(
                    properties = properties,
                    topRef = topRef,
                    scaleFactor = scaleFactor
                )
                is CellBodyEnd.AnnotatedText -> AnnotatedTextBlock(
                    properties = properties,
                    topRef = topRef,
                    scaleFactor = scaleFactor
                )
                CellBodyEnd.Lock -> LockBlock(
                    topRef = topRef,
                    scaleFactor = scaleFactor
                )
                is CellBodyEnd.Checkbox -> CheckboxBlock(
                    properties = properties,
                    topRef = topRef,
                    scaleFactor = scaleFactor
                )
                CellBodyEnd.Loader -> LoaderBlock(
                    topRef = topRef,
                    scaleFactor = scaleFactor
                )
                is CellBodyEnd.Edit -> EditBlock(
                    properties = properties,
                    topRef = topRef,
                )
                is CellBodyEnd.Image -> ImageBlock(
                    properties = properties,
                    topRef = topRef,
                    scaleFactor = scaleFactor
                )
                is CellBodyEnd.TwoImage -> TwoImageBlock(
                    properties = properties,
                    topRef = topRef,
                    scaleFactor = scaleFactor
                )
                is CellBodyEnd.Counter -> CounterBlock(
                    properties = properties,
                    topRef = topRef,
                    scaleFactor = scaleFactor
                )
                is CellBodyEnd.Empty -> EmptyBlock(
                    topRef = topRef
                )
            }
        }

        /**
         * Draws a painter as an untinted icon of imageSize, applying properties.modifier first and
         * the caller's modifier last. It is clickable, with an unbounded ripple, only when enabled
         * and an onClick exists. The interaction source comes from the caller so that an enclosing
         * clickable can share it.
         */
        @Composable
        fun EndImageIcon(
            properties: CellBodyEnd.Image,
            interactionSource: MutableInteractionSource,
            modifier: Modifier = Modifier,
        ) {
            Icon(
                painter = properties.painter,
                contentDescription = "",
                modifier = properties.modifier
                    .size(properties.imageSize)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = false),
                        enabled = properties.enabled && properties.onClick != null,
                        onClick = properties.onClick ?: {}
                    )
                    .then(modifier),
                tint = Color.Unspecified,
            )
        }

        @Composable
        fun ConstraintLayoutScope.IconBlock(
            properties: CellBodyEnd.Icon,
            topRef: ConstrainedLayoutReference,
            scaleFactor: Dp,
        ) {
            // Remembered so the same interaction source survives recomposition. The clickable
            // below is added only when enabled, so a disabled icon takes no clicks at all.
            val interactionSource = remember {
                MutableInteractionSource()
            }
            Icon(
                painter = properties.painter,
                tint = properties.tint(),
                modifier = Modifier
                    .testTag(properties.testTag.ifEmpty { "IconBlockEnd" })
                    .size(properties.iconSize.dp)
                    .then(
                        if (properties.enabled) {
                            Modifier.clickable(
                                interactionSource = interactionSource,
                                indication = ripple(bounded = false),
                                onClick = properties.onClick
                            )
                        } else {
                            Modifier
                        }
                    )
                    .constrainAs(topRef) {
                        end.linkTo(parent.end, margin = scaleFactor)
                        centerVerticallyTo(parent)
                    },
                contentDescription = ""
            )
        }

        /**
         * The outer box is clickable with no indication and shares its interaction source with the
         * inner icon. It gets scaleFactor horizontal padding instead of an end margin, so taps
         * anywhere on the padded box drive the icon's unbounded ripple. Both clickables use the
         * same enabled condition.
         */
        @Composable
        fun ConstraintLayoutScope.ImageBlock(
            properties: CellBodyEnd.Image,
            topRef: ConstrainedLayoutReference,
            scaleFactor: Dp,
        ) {
            val interactionSource = remember {
                MutableInteractionSource()
            }
            Box(
                modifier = Modifier
                    .testTag(properties.testTag.ifEmpty { "ImageEnd" })
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = properties.enabled && properties.onClick != null,
                        onClick = properties.onClick ?: {}
                    )
                    .constrainAs(topRef) {
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                    }
                    .padding(horizontal = scaleFactor),
                contentAlignment = Alignment.TopStart
            ) {
                EndImageIcon(
                    properties,
                    interactionSource,
                    Modifier.align(Alignment.Center)
                )
            }
        }

        /**
         * The modifier from properties is applied after the test tag and before the size. The icon
         * is selected through an unbounded-ripple click that calls onSelect.
         */
        @Composable
        fun ConstraintLayoutScope.ImageRadioButtonBlock(
            properties: CellBodyEnd.ImageRadioButton,
            topRef: ConstrainedLayoutReference,
            scaleFactor: Dp,
        ) {
            Icon(
                painter = properties.painter,
                contentDescription = "",
                modifier = Modifier
                    .testTag(properties.testTag.ifEmpty { "ImageRadioButtonEnd" })
                    .then(properties.modifier)
                    .size(properties.imageSize)
                    .clickable(
                        indication = ripple(bounded = false),
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = properties.onSelect
                    )
                    .constrainAs(topRef) {
                        end.linkTo(parent.end, margin = scaleFactor)
                        centerVerticallyTo(parent)
                    },
                tint = Color.Unspecified,
            )
        }

        @Composable
        fun ConstraintLayoutScope.LoaderBlock(
            topRef: ConstrainedLayoutReference,
            scaleFactor: Dp,
        ) {
            // A progress spinner in mainPrimary, sized to iconsMediumSize with the theme's stroke
            // width; it takes no input.
            CircularProgressIndicator(
                color = LocalAppColors.current.mainPrimary,
                strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
                modifier = Modifier
                    .testTag("LoaderEnd")
                    .size(LocalAppDimens.current.iconsMediumSize)
                    .constrainAs(topRef) {
                        end.linkTo(parent.end, margin = scaleFactor)
                        centerVerticallyTo(parent)
                    }
            )
        }

        @Composable
        fun ConstraintLayoutScope.LockBlock(
            topRef: ConstrainedLayoutReference,
            scaleFactor: Dp,
        ) {
            // A fixed 24 dp lock icon tinted mainDisable, with no click handling.
            Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_lock_24),
                tint = LocalAppColors.current.mainDisable,
                modifier = Modifier
                    .testTag("LockEnd")
                    .size(24.dp)
                    .constrainAs(topRef) {
                        end.linkTo(parent.end, margin = scaleFactor)
                        centerVerticallyTo(parent)
                    },
                contentDescription = ""
            )
        }

        @Composable
        fun ConstraintLayoutScope.RadioButtonBlock(
            properties: CellBodyEnd.RadioButton,
            topRef: ConstrainedLayoutReference,
            scaleFactor: Dp,
        ) {
            // selected, onSelect and enabled go straight to RadioButtons.RadioButton; only the tag
            // and the end constraints are added here.
            RadioButtons.RadioButton(
                modifier = Modifier
                    .testTag(properties.testTag.ifEmpty { "RadioButtonEnd" })
                    .constrainAs(topRef) {
                        end.linkTo(parent.end, margin = scaleFactor)
                        centerVerticallyTo(parent)
                    },
                selected = properties.selected,
                onClick = properties.onSelect,
                enabled = properties.enabled,
            )
        }

        @Composable
        fun ConstraintLayoutScope.SwitchBlock(
            properties: CellBodyEnd.Switch,
            topRef: ConstrainedLayoutReference,
            scaleFactor: Dp,
        ) {
            // checked, enabled and onCheck go straight to Switches.Switch, with the same end
            // constraints as the other blocks.
            Switches.Switch(
                modifier = Modifier
                    .testTag(properties.testTag.ifEmpty { "SwitchEnd" }).constrainAs(topRef) {
                        end.linkTo(parent.end, margin = scaleFactor)
                        centerVerticallyTo(parent)
                    },
                checked = properties.checked,
                enabled = properties.enabled,
                onCheckedChange = properties.onCheck,
            )
        }

        @Composable
        fun ConstraintLayoutScope.TextBlock(
            properties: CellBodyEnd.Text,
            topRef: ConstrainedLayoutReference,
            scaleFactor: Dp,
        ) {
            with(Texts) {
                // One ellipsized line in textPrimary that prints its text and window bounds to
                // standard output each time it is positioned.
                Footnote1SemiBold(
                    text = properties.text,
                    color = LocalAppColors.current.textPrimary,
                    modifier = Modifier
                        .testTag(properties.testTag.ifEmpty { "TextEnd" })
                        .constrainAs(topRef) {
                            end.linkTo(parent.end, margin = scaleFactor)
                            centerVerticallyTo(parent)
                        }
                        .onGloballyPositioned { coordinates ->
                            println("Text ${properties.text}, bounds = ${coordinates.boundsInWindow()}")
                        },
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        @Composable
        fun ConstraintLayoutScope.TwoImageBlock(
            properties: CellBodyEnd.TwoImage,
            topRef: ConstrainedLayoutReference,
            scaleFactor: Dp,
        ) {
            // The Row is padded by scaleFactor on both sides and linked to the parent end without
            // a margin. Its two images are 12 dp apart, and each has its own remembered
            // interaction source, so pressing one ripples only that one.
            Row(
                modifier = Modifier
                    .testTag(properties.testTag.ifEmpty { "TwoImageEnd" })
                    .constrainAs(topRef) {
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                    }
                    .padding(horizontal = scaleFactor),
                verticalAlignment = Alignment.CenterVertically
            ) {
                EndImageIcon(
                    properties.firstImage,
                    remember {
                        MutableInteractionSource()
                    }
                )
                Spacer(modifier = Modifier.width(12.dp))
                EndImageIcon(
                    properties.secondImage,
                    remember {
                        MutableInteractionSource()
                    }
                )
            }
        }
    }

    /**
     * Places the leading element on startRef against the parent's start and centers it vertically.
     * Empty composes nothing and leaves startRef without constraints, which is why the center
     * blocks and autoFitsText check for Empty before linking to startRef.
     */
    object StartPart {
        @Composable
        fun ConstraintLayoutScope.IconBlock(
            properties: CellBodyStart.Icon,
            topRef: ConstrainedLayoutReference,
            scaleFactor: Dp,
        ) {
            // Sized from iconSize in dp and tinted by properties.tint(); unlike the end icon, it
            // is never clickable.
            Icon(
                painter = properties.painter,
                tint = properties.tint(),
                modifier = Modifier
                    .size(properties.iconSize.dp)
                    .constrainAs(topRef) {
                        start.linkTo(parent.start, margin = scaleFactor)
                        centerVerticallyTo(parent)
                    }
                    .testTag(properties.testTag.ifEmpty { "StartIcon" }),
                contentDescription = ""
            )
        }

        @Composable
        fun ConstraintLayoutScope.IconWithBackgroundBlock(
            properties: CellBodyStart.IconWithBackground,
            topRef: ConstrainedLayoutReference,
            scaleFactor: Dp,
        ) {
            // The circular background covers the whole iconSize box, and the icon inside is inset
            // by iconPadding(), so the background shows around the glyph.
            Box(
                modifier = Modifier
                    .background(properties.iconBackground(), shape = CircleShape)
                    .size(properties.iconSize.dp)
                    .constrainAs(topRef) {
                        start.linkTo(parent.start, margin = scaleFactor)
                        centerVerticallyTo(parent)
                    }
                    .testTag(properties.testTag.ifEmpty { "StartIconWithBackground" }),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    modifier = Modifier
                        .padding(properties.iconPadding()),
                    painter = properties.painter,
                    tint = properties.tint(),
                    contentDescription = null
                )
            }
        }

        @Composable
        fun ConstraintLayoutScope.ImageBlock(
            properties: CellBodyStart.Image,
            topRef: ConstrainedLayoutReference,
            scaleFactor: Dp,
        ) {
            // The box is widened by half the indicator and heightened by a quarter of it, and its
            // start margin is reduced by that half. Example: imageSize 40 dp and indicatorSize 16
            // dp give half 8 and quarter 4, a 48 by 44 dp box, and an image inset 8 dp from the
            // left and 4 dp from the top, so it still begins at scaleFactor.
            val indicatorSize = properties.indicatorSize
            val iconSize = properties.imageSize
            val halfIndicatorSize = indicatorSize / 2
            val totalWidth = iconSize + halfIndicatorSize
            val quarterIndicatorSize = halfIndicatorSize / 2
            val totalHeight = iconSize + quarterIndicatorSize
            Box(
                modifier = properties.modifier
                    .width(totalWidth)
                    .height(totalHeight)
                    .constrainAs(topRef) {
                        // the image is shifted right by half of the indicator size
                        start.linkTo(parent.start, margin = scaleFactor - halfIndicatorSize)
                        centerVerticallyTo(parent)
                    }
                    .testTag(properties.testTag.ifEmpty { "StartImage" })
            ) {
                // The image fills the box but is inset by half the indicator at the start and a
                // quarter at the top, so its visible area is imageSize square. It is clipped to
                // cornerRadius and tinted only when tintColor is specified.
                Image(
                    painter = properties.painter,
                    contentDescription = "",
                    modifier = properties.modifier
                        .width(totalWidth)
                        .height(totalHeight)
                        .padding(
                            start = halfIndicatorSize,
                            top = quarterIndicatorSize
                        )
                        .clip(RoundedCornerShape(properties.cornerRadius)),
                    colorFilter = if (properties.tintColor != Color.Unspecified) ColorFilter.tint(properties.tintColor) else null
                )
                // The optional overlay uses the same inset area. It is drawn after the image, so
                // it appears on top, and it has no corner clip.
                properties.overlayPainter?.also {
                    Image(
                        painter = it,
                        contentDescription = null,
                        modifier = Modifier
                            .width(totalWidth)
                            .height(totalHeight)
                            .padding(start = halfIndicatorSize, top = quarterIndicatorSize)
                    )
                }
                // The optional indicator is drawn last, at the box's top-left, since a Box aligns
                // children to TopStart by default; it overlaps the image's top-left corner.
                properties.indicator?.also {
                    Image(
                        painter = it,
                        contentDescription = null,
                        modifier = Modifier.size(properties.indicatorSize)
                    )
                }
            }
        }

        @Composable
        fun ConstraintLayoutScope.RadioButtonBlock(
            properties: CellBodyStart.RadioButton,
            topRef: ConstrainedLayoutReference,
            scaleFactor: Dp,
        ) {
            RadioButtons.RadioButton(
                modifier = Modifier
                    .constrainAs(topRef) {
                        start.linkTo(parent.start, margin = scaleFactor)
                        centerVerticallyTo(parent)
                    }
                    .testTag(properties.testTag.ifEmpty { "StartRadioButton" }),
                selected = properties.selected,
                onClick = properties.onSelect,
                enabled = properties.enabled,
            )
        }

        /**
         * Dispatches on the start body type; each non-empty branch forwards startRef and
         * scaleFactor to its block.
         */
        @Composable
        fun ConstraintLayoutScope.Start(
            properties: CellBodyStart,
            topRef: ConstrainedLayoutReference,
            scaleFactor: Dp,
        ) {
            when (properties) {
                CellBodyStart.Empty -> {
                }
                is CellBodyStart.Icon -> IconBlock(
                    properties = properties,
                    topRef = topRef,
                    scaleFactor = scaleFactor,
                )
                is CellBodyStart.IconWithBackground -> IconWithBackgroundBlock(
                    properties = properties,
                    topRef = topRef,
                    scaleFactor = scaleFactor
                )
                is CellBodyStart.Image -> ImageBlock(
                    properties = properties,
                    topRef = topRef,
                    scaleFactor = scaleFactor
                )
                is CellBodyStart.RadioButton -> RadioButtonBlock(
                    properties = properties,
                    topRef = topRef,
                    scaleFactor = scaleFactor
                )
                is CellBodyStart.SubcomposeAsyncImage -> SubcomposeAsyncImageBlock(
                    properties = properties,
                    topRef = topRef,
                    scaleFactor = scaleFactor
                )
            }
        }

        /**
         * Loads iconUrl asynchronously with Coil inside a background box sized iconSize. The
         * request is remembered by context and URL, so a new URL builds a new request with
         * crossfade. A placeholder resource id, when present, is shown while loading, on error and
         * when the data is null; without one, none of those is shown.
         */
        @Composable
        fun ConstraintLayoutScope.SubcomposeAsyncImageBlock(
            properties: CellBodyStart.SubcomposeAsyncImage,
            topRef: ConstrainedLayoutReference,
            scaleFactor: Dp,
        ) {
            val iconUrl = properties.iconUrl
            val iconSize = properties.iconSize
            val placeholder = properties.placeholder

            Box(
                modifier = Modifier
                    .testTag(properties.testTag.ifEmpty { "StartAsyncImage" })
                    .background(
                        color = properties.iconBackground(),
                        shape = properties.backgroundShape
                    )
                    .size(iconSize.dp)
                    .constrainAs(topRef) {
                        start.linkTo(parent.start, margin = scaleFactor)
                        centerVerticallyTo(parent)
                    }
            ) {
                val context = LocalContext.current
                val imageRequest = remember(context, iconUrl) {
                    ImageRequest.Builder(context)
                        .data(iconUrl)
                        .crossfade(true)
                        .build()
                }
                AsyncImage(
                    model = imageRequest,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(properties.iconPadding)
                        .size(iconSize.dp),
                    placeholder = placeholder?.let { painterResource(it) },
                    error = placeholder?.let { painterResource(it) },
                    fallback = placeholder?.let { painterResource(it) },
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

/**
 * Places additional-info text on containerRef in green, choosing the full or the short string by
 * how it fits the width the container actually gets. The container stretches from below topRef, or
 * below the label, to the parent bottom, and horizontally between the start anchor and endRef.
 * BoxWithConstraints exposes that width to the choice.
 */
@Composable
fun ConstraintLayoutScope.autoFitsText(
    startRef: ConstrainedLayoutReference,
    endRef: ConstrainedLayoutReference,
    topRef: ConstrainedLayoutReference,
    labelRef: ConstrainedLayoutReference? = null,
    containerRef: ConstrainedLayoutReference,
    label: String? = null,
    bodyStart: CellBodyStart,
    startMargin: Dp,
    endMargin: Dp,
    text: String,
    shortText: String,
) {
    val paddingDimensions = LocalAppDimens.current.paddingDimensions

    BoxWithConstraints(
        modifier = Modifier
            .testTag("AdditionalInfoCenter")
            .padding(top = 6.dp)
            .constrainAs(containerRef) {
                // Below the label when one is shown, otherwise below the top reference.
                top.linkTo(
                    if (!label.isNullOrEmpty() && labelRef != null) labelRef.bottom else topRef.bottom
                )

                bottom.linkTo(parent.bottom)

                // The when lists every start type explicitly. Any non-empty start anchors after
                // startRef's end, while Empty anchors to the parent start; both use startMargin.
                when (bodyStart) {
                    is CellBodyStart.RadioButton,
                    is CellBodyStart.Icon,
                    is CellBodyStart.IconWithBackground,
                    is CellBodyStart.Image,
                    is CellBodyStart.SubcomposeAsyncImage,
                    -> {
                        start.linkTo(startRef.end, margin = startMargin)
                    }
                    CellBodyStart.Empty -> {
                        start.linkTo(parent.start, margin = startMargin)
                    }
                }

                end.linkTo(endRef.start, margin = endMargin)

                // fillToConstraints stretches the container's height over the full range from its
                // top anchor to the parent bottom.
                height = Dimension.fillToConstraints
            },
    ) {
        val textMeasurer = rememberTextMeasurer()
        val density = LocalDensity.current
        // The width is converted to whole pixels because Constraints takes Int values. It is also
        // a remember key, so a change in width repeats the measurement.
        val maxWidthPx = with(density) { maxWidth.toPx() }.roundToInt()

        // Full text on up to two lines if it fits, else the short text on one line, else the short text on two.
        val textAndLines = remember(
            text,
            shortText,
            maxWidthPx,
        ) {
            // Example: if text wraps into two lines without overflow, (text, 2) is chosen. If it
            // needs three lines but shortText fits on one, the result is (shortText, 1); if
            // neither fits, it is (shortText, 2).
            if (fits(textMeasurer, text, 2, maxWidthPx, density)) {
                text to 2
            } else if (fits(textMeasurer, shortText, 1, maxWidthPx, density)) {
                shortText to 1
            } else {
                shortText to 2
            }
        }

        // Adds 2 dp of top padding inside the container, on top of the container's own 6 dp.
        Texts.Footnote1Medium(
            text = textAndLines.first,
            maxLines = textAndLines.second,
            color = LocalAppColors.current.accentGreen,
            modifier = Modifier.padding(top = 2.dp),
        )
    }
}

/**
 * Measures text with TextStyle.Default, wrapping within maxWidth pixels and capping at maxLines
 * lines, and reports whether it fits. Text that would need more lines is cut at the cap during
 * measurement.
 */
fun fits(
    textMeasurer: TextMeasurer,
    text: String,
    maxLines: Int,
    maxWidth: Int,
    density: Density,
): Boolean {
    val layoutResult = textMeasurer.measure(
        text = AnnotatedString(
            text = text,
        ),
        style = TextStyle.Default,
        softWrap = true,
        maxLines = maxLines,
        constraints = Constraints(
            maxWidth = maxWidth,
        ),
        density = density,
    )

    // hasVisualOverflow is true when lines were cut by maxLines or text is wider than allowed.
    // Text needing three lines with maxLines 2 therefore fails here.
    return !layoutResult.hasVisualOverflow && layoutResult.multiParagraph.lineCount <= maxLines
}
