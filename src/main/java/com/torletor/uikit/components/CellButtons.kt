/*
 * Draws a configurable Compose cell button: a surface that may cast a shadow, holding a row of
 * start, center and end elements, then an optional bottom area and an optional divider. CellButton
 * takes every setting from CellButtonBodyParameters and hands each slot to Start, Center, End or
 * Bottom, which pick a layout by the subtype they receive. Colors, shapes and sizes are read from
 * the LocalAppColors, LocalAppShapes and LocalAppDimens composition locals, so these must be
 * provided above the call site. Each rendered element gets a test tag, with a default name when
 * its own tag is empty.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.common.Informer
import pro.userx.UserX

/**
 * Groups the cell button composables with the private size constants they share.
 */
object CellButtons {

    /**
     * Builds the cell inside a Surface whose shape matches the background drawn inside it, so the
     * clipped corners and the clickable area line up.
     */
    @Composable
    fun CellButton(modifier: Modifier = Modifier, parameters: CellButtonBodyParameters) {
        // Elevation is zero when shadow is false, so the Surface casts no shadow then.
        val elevation = if (parameters.shadow) LocalAppDimens.current.elevationDefault else 0.dp
        Surface(
            modifier = modifier,
            shape = LocalAppShapes.current.buttonShape,
            elevation = elevation
        ) {
            with(parameters) {
                // A null backgroundColor falls back to the theme's backgroundPrimary.
                val mainBackgroundColor = backgroundColor ?: LocalAppColors.current.backgroundPrimary
                // A click on the whole cell triggers the action of its end element
                val clickFabric: () -> Unit = when (bodyEnd) {
                    is BodyEnd.Icon -> bodyEnd.onClick
                    is BodyEnd.Image -> bodyEnd.onClick
                    is BodyEnd.Checkbox -> bodyEnd.onClick
                    is BodyEnd.RadioButton -> bodyEnd.onClick
                    is BodyEnd.Switch -> {
                        { bodyEnd.onCheck(!bodyEnd.checked) }
                    }
                    is BodyEnd.Empty -> bodyEnd.onClick
                    is BodyEnd.Counter -> bodyEnd.onClick
                }
                // The whole-width click is active only when both enabled and isFullClickable are
                // true; otherwise only the end element's own handlers react. For a Switch the cell
                // click flips the state, so with checked = true a tap calls onCheck(false).
                val backgroundModifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(mainBackgroundColor, LocalAppShapes.current.buttonShape)
                    .clickable(enabled = enabled && isFullClickable, onClick = clickFabric)
                // Stacks the main row, then the optional bottom area, then the optional divider,
                // all left-aligned from the top.
                Column(
                    modifier = backgroundModifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Branch order matters: an explicit cellHeight wins over everything (a value
                    // of 56 gives 56.dp), a title with subtitle wraps its content so both lines
                    // fit, and every other center uses the theme's fixed
                    // cellButtonWithTitleHeight.
                    val rowHeight = when {
                        cellHeight != null -> Modifier.height(cellHeight.value.dp)
                        bodyCenter is BodyCenter.TitleWithSubtitle -> Modifier.wrapContentHeight()
                        else -> Modifier.height(LocalAppDimens.current.cellButtonWithTitleHeight)
                    }
                    // The row aligns children to the top; each element that should sit in the
                    // middle centers itself with its own align call.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .then(rowHeight),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The two largeSpacing spacers pad both sides equally; the center element
                        // uses weight(1f), so it takes all leftover width and pushes the end
                        // element to the right edge.
                        Spacer(Modifier.width(LocalAppDimens.current.largeSpacing))
                        Start(bodyStart)
                        Center(bodyCenter)
                        End(bodyEnd)
                        Spacer(Modifier.width(LocalAppDimens.current.largeSpacing))
                    }
                    // The bottom area is added under the row only when nonClickAreaParams is set.
                    if (nonClickAreaParams != null) {
                        Bottom(nonClickAreaParams)
                    }
                    // The divider is the last child, so it sits at the very bottom across the full
                    // width.
                    if (drawDivider) {
                        Divider(color = LocalAppColors.current.backgroundSecondary)
                    }
                }
            }
        }
    }

    /**
     * Wraps NonClickArea in padding that is large at start, end and bottom but only small at top,
     * so it sits close to the row above it, and tags it with the params' testTag.
     */
    @Composable
    fun Bottom(params: NonClickAreaParams) {
        Box(
            modifier = Modifier
                .padding(
                    start = LocalAppDimens.current.largeSpacing,
                    top = LocalAppDimens.current.smallSpacing,
                    end = LocalAppDimens.current.largeSpacing,
                    bottom = LocalAppDimens.current.largeSpacing
                )
                .testTag(params.testTag),
            contentAlignment = Alignment.TopStart
        ) {
            with(params) {
                NonClickArea(
                    modifier = Modifier.fillMaxWidth(),
                    text = text,
                    colors = colors
                )
            }
        }
    }

    /**
     * Renders the leading element. Inside with(Alignment.CenterVertically), this is that
     * alignment, so align(this) centers each variant vertically in the row. Empty returns at once,
     * so no trailing spacer is added; every other variant is followed by a largeSpacing spacer
     * that separates it from the center.
     */
    @Composable
    fun RowScope.Start(start: BodyStart) {
        var testTag = start.testTag
        with(Alignment.CenterVertically) {
            when (start) {
                BodyStart.Empty -> return
                is BodyStart.Icon -> {
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                            .align(this)
                            .testTag(testTag.ifEmpty { "IconButtonStart" }),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The icon tint is obtained by calling the tint lambda on each
                        // recomposition.
                        Icon(
                            painter = start.painter,
                            contentDescription = "",
                            tint = start.tint.invoke()
                        )
                    }
                    Spacer(Modifier.width(LocalAppDimens.current.largeSpacing))
                }
                is BodyStart.Image -> {
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                            .align(this)
                            .testTag(testTag.ifEmpty { "ImageButtonStart" }),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // With exactlySize set the image is forced to that many dp square;
                        // otherwise a plain Modifier leaves the painter at its own size.
                        Image(
                            painter = start.painter,
                            contentDescription = "",
                            modifier = start.exactlySize?.run {
                                Modifier.size(value.dp)
                            } ?: Modifier
                        )
                    }
                    Spacer(Modifier.width(LocalAppDimens.current.largeSpacing))
                }
                is BodyStart.ImageAvatarProfile -> {
                    // The avatar box is fixed at SIZE_AVATAR_PROFILE dp and clipped to a circle;
                    // Crop scales the image to fill the circle without distortion.
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                            .align(this)
                            .size(SIZE_AVATAR_PROFILE.dp)
                            .clip(CircleShape)
                            .testTag(testTag.ifEmpty { "AvatarButtonStart" }),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            painter = start.painter,
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    }
                    Spacer(Modifier.width(LocalAppDimens.current.largeSpacing))
                }
            }
        }
    }

    /**
     * Renders the middle element; all three variants take weight(1f) so they fill the space
     * between the start and end elements.
     */
    @Composable
    fun RowScope.Center(bodyCenter: BodyCenter) {
        var testTag = bodyCenter.testTag
        when (bodyCenter) {
            is BodyCenter.Title -> {
                // A plain title is a single vertically centered line that ends in an ellipsis when
                // too long.
                Texts.BodyMedium(
                    text = bodyCenter.title,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(1f)
                        .testTag(testTag.ifEmpty { "TitleButton" })
                        .onGloballyPositioned { },
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

            is BodyCenter.OnlyTitle -> {
                // The box fills the row height so the text can be positioned inside it either
                // centered or near the top.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // With isCenteringContent the text is centered on both axes; otherwise it is
                    // centered horizontally at the top with LARGE_DP dp of top padding.
                    val textModifier = when {
                        bodyCenter.isCenteringContent -> Modifier
                            .align(Alignment.Center)
                            .testTag(testTag.ifEmpty { "TitleButton" })

                        else -> Modifier
                            .padding(
                                top = LARGE_DP.dp
                            )
                            .align(Alignment.TopCenter)
                            .testTag(testTag.ifEmpty { "TitleButton" })
                    }
                    // Color comes from calling textColor and the line limit from maxLines, with an
                    // ellipsis once that limit is reached.
                    Texts.BodyMedium(
                        text = bodyCenter.title,
                        modifier = textModifier,
                        color = bodyCenter.textColor(),
                        maxLines = bodyCenter.maxLines,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            is BodyCenter.TitleWithSubtitle -> {
                // The 12dp vertical padding sets the spacing above and below the two lines;
                // without an explicit cellHeight the row wraps this column, so the padding shapes
                // the cell's height.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .padding(vertical = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title has the theme's fixed cellButtonTextWidth, so long titles are cut
                    // with an ellipsis at that width instead of growing the column.
                    Texts.BodyMedium(
                        text = bodyCenter.title,
                        color = LocalAppColors.current.textPrimary,
                        modifier = Modifier
                            .width(LocalAppDimens.current.cellButtonTextWidth)
                            .onGloballyPositioned {
                                // Only when idForUserX is non-null, each time the title is
                                // positioned its layout coordinates are passed to
                                // UserX.markComposeHiddenView under that id.
                                bodyCenter.idForUserX?.let { idForUserX ->
                                    UserX.markComposeHiddenView(idForUserX, it)
                                }
                            }
                            .testTag(testTag.ifEmpty { "TitleButton" }),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // A Spacer padded by 4dp on every side measures 8dp, which gives an 8dp gap
                    // between title and subtitle.
                    Spacer(Modifier.padding(4.dp))
                    // The subtitle allows two lines when subtitleDoubleLine is true and one
                    // otherwise, with the same fixed width as the title.
                    Texts.Footnote1Medium(
                        text = bodyCenter.subtitle,
                        color = LocalAppColors.current.textSecondary,
                        maxLines = if (bodyCenter.subtitleDoubleLine) 2 else 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .width(LocalAppDimens.current.cellButtonTextWidth)
                            .testTag(bodyCenter.testTagSubTitle.ifEmpty { "SubtitleButton" })
                    )
                }
            }
        }
    }

    /**
     * Renders the trailing element. A null testTag becomes empty through orEmpty, so every variant
     * falls back to its default tag name. Each variant except Image and Empty starts with a 12dp
     * spacer.
     */
    @Composable
    fun RowScope.End(end: BodyEnd) {
        val testTag = end.testTag.orEmpty()
        // This plain Modifier is the fallback for the end image when no exactSize is given.
        val modifier = Modifier
        when (end) {
            is BodyEnd.Checkbox -> {
                Spacer(Modifier.width(12.dp))
                Checkboxes.Checkbox(
                    modifier = Modifier.align(Alignment.CenterVertically).testTag(testTag.ifEmpty { "CheckboxEnd" }),
                    false,
                    false,
                    null
                )
            }
            is BodyEnd.RadioButton -> {
                Spacer(Modifier.width(12.dp))
                RadioButtons.RadioButton(
                    modifier = Modifier.align(Alignment.CenterVertically).testTag(testTag.ifEmpty { "RadioButtonEnd" }),
                    null,
                    false,
                    false
                )
            }
            is BodyEnd.Counter -> {
                Spacer(Modifier.width(12.dp))
                // The counter shows count as text on an accent orange Informer and has its own
                // click with an unbounded ripple; when the whole cell is clickable too, a tap
                // anywhere in the cell also reaches the same onClick.
                Informer(text = end.count.toString(), backgroundColor = LocalAppColors.current.accentOrange, modifier = Modifier.align(Alignment.CenterVertically).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    onClick = end.onClick
                ).testTag(testTag.ifEmpty { "CounterEnd" }))
            }
            is BodyEnd.Icon -> {
                Spacer(Modifier.width(12.dp))
                // The icon starts from the caller's end.modifier, then adds vertical centering,
                // its own click with an unbounded ripple, and the test tag.
                Icon(
                    painter = end.painter,
                    contentDescription = "",
                    tint = end.tint.invoke(),
                    modifier = end.modifier.align(Alignment.CenterVertically).clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = end.onClick
                    ).testTag(testTag.ifEmpty { "IconButtonEnd" })
                )
            }
            is BodyEnd.Image -> {
                // The end image has no leading spacer and no click of its own; its onClick is only
                // reached through the whole-cell click.
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterVertically)
                        .testTag(testTag.ifEmpty { "ImageButtonEnd" }),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = end.painter,
                        contentDescription = "",
                        modifier = end.exactSize?.run {
                            Modifier.size(value.dp)
                        } ?: modifier
                    )
                }
            }
            is BodyEnd.Switch -> {
                Spacer(Modifier.width(12.dp))
                // onCheck is passed straight to the switch, so toggling the switch and tapping the
                // cell both report through the same callback.
                Switches.Switch(
                    modifier = Modifier.align(Alignment.CenterVertically).testTag(testTag.ifEmpty { "SwitchEnd" }),
                    checked = end.checked,
                    enabled = end.enabled,
                    onCheckedChange = end.onCheck
                )
            }
            is BodyEnd.Empty -> {}
        }
    }

    /**
     * LARGE_DP is the top padding in dp for a non-centered OnlyTitle; SIZE_AVATAR_PROFILE is the
     * avatar's side length in dp.
     */
    private const val LARGE_DP = 13.5
    private const val SIZE_AVATAR_PROFILE = 32
}
