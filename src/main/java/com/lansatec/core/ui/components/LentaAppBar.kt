/*
 * Builds the app bar headers as a full-width Column: a flat Material TopAppBar on top, then a Box
 * for caller content, then an optional 1dp divider. The title is either one bold line with an
 * optional caption or any composable the caller passes; one variant slides and fades its title in
 * and out. navigationIcon turns a NavigationAction into a back or close icon button, or into null,
 * which leaves the bar without a navigation icon. The search bar uses a fixed-height Search field
 * in place of a TopAppBar and always ends with a divider.
 */
package com.lansatec.core.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Search
import com.torletor.uikit.components.SearchData
import com.torletor.uikit.components.Texts
import com.icemobile.lenta.prod.R

/**
 * Default header with a text title. The modifier applies only to the TopAppBar, not to the outer
 * Column. The title is cut to one line with an ellipsis; the subtitle sets no maxLines, so it can
 * wrap onto further lines.
 */
@Composable
fun LentaAppBar(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    navigationAction: NavigationAction,
    navigationEnabled: Boolean = true,
    backgroundColor: Color = LocalAppColors.current.backgroundPrimary,
    actions: @Composable RowScope.() -> Unit = {},
    contentColor: Color = contentColorFor(backgroundColor),
    showDivider: Boolean = true,
    dividerColor: Color = LocalAppColors.current.backgroundSecondary,
    content: @Composable BoxScope.() -> Unit = {},
) {
    // Wrapping the height keeps the stack as tall as its children: bar, then content, then
    // divider, in that order.
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Elevation is zero, so no shadow is drawn; the only line under the bar is BottomDivider,
        // and only when showDivider is true.
        TopAppBar(
            modifier = modifier,
            title = {
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                ) {
                    Texts.BodyBold(
                        text = title,
                        modifier = Modifier.testTag("AppBarTitle"),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // A null subtitle draws the title alone; an empty string still adds the
                    // caption text below it.
                    if (subtitle != null) {
                        Texts.CaptionMedium(
                            text = subtitle,
                            modifier = Modifier.testTag("AppBarSubtitle"),
                            color = LocalAppColors.current.textSecondary,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            },
            navigationIcon = navigationIcon(
                navigationAction,
                navigationEnabled
            ),
            actions = actions,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            elevation = 0.dp
        )
        // The content area is painted white whatever backgroundColor is. With the default empty
        // content, the Box has no children and takes zero height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RectangleShape)
                .clickable(enabled = false) {},
            contentAlignment = Alignment.TopStart,
            content = content
        )
        // The divider uses dividerColor, which defaults to backgroundSecondary.
        if (showDivider) {
            BottomDivider(dividerColor)
        }
    }
}

/**
 * Same layout as LentaAppBar, but the caller supplies the whole title slot. There is no
 * dividerColor parameter, so the divider always uses BottomDivider's fallback colour.
 */
@Composable
fun CustomTitleAppBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    navigationAction: NavigationAction,
    navigationEnabled: Boolean = true,
    backgroundColor: Color = LocalAppColors.current.backgroundPrimary,
    actions: @Composable RowScope.() -> Unit = {},
    contentColor: Color = contentColorFor(backgroundColor),
    showDivider: Boolean = true,
    content: @Composable BoxScope.() -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBar(
            modifier = modifier,
            title = title,
            navigationIcon = navigationIcon(
                navigationAction,
                navigationEnabled
            ),
            actions = actions,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            elevation = 0.dp
        )
        // Unlike LentaAppBar, this content Box has no clickable modifier.
        Box(
            modifier = Modifier.fillMaxWidth().background(Color.White, RectangleShape),
            contentAlignment = Alignment.TopStart,
            content = content
        )
        if(showDivider) {
            BottomDivider()
        }
    }
}

/**
 * Unlike the other bars, the caller's modifier goes on the outer Column. The background colour is
 * fixed to backgroundPrimary, and the divider cannot be turned off.
 */
@Composable
fun SearchAppBar(
    editable: SearchData.Editable,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(LocalAppColors.current.backgroundPrimary, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The field is fixed at 56dp tall and padded on both sides by largeSpacing.
        Search(
            data = editable,
            modifier = Modifier
                .height(56.dp)
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing
                )
        )
        BottomDivider()
    }
}

/**
 * Shows or hides a one-line title with an animation driven by visible. Only NavigationAction.Back
 * is accepted, so the bar always gets an enabled back button. The modifier goes on the title text,
 * not on the bar.
 */
@Composable
fun AnimateCustomTitleAppBar(
    modifier: Modifier = Modifier,
    visible: Boolean,
    title: String,
    navigationAction: NavigationAction.Back,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = LocalAppColors.current.backgroundPrimary,
    content: @Composable BoxScope.() -> Unit = {},
    showDivider: Boolean = true,
) {
    // The density converts the 30dp slide distance into pixels inside the offset lambdas. For
    // example, at density 2.0, 30dp becomes 60px.
    val density = LocalDensity.current
    val verticalOffset = 30.dp
    // The 400ms delay applies only to the enter slide and fade-in. The exit runs at once, using a
    // spring for the slide and the default spec for the fade-out.
    val animationDelay = 400
    // The positive offset means the title enters from 30dp below its resting place and leaves by
    // moving 30dp down.
    CustomTitleAppBar(
        title = {
            AnimatedVisibility(
                visible = visible,
                enter = slideInVertically(
                    tween(
                        delayMillis = animationDelay, easing = CubicBezierEasing(
                            0.5f, 0f, 1f, 1f
                        )
                    )
                ) { with(density) { verticalOffset.roundToPx() } } + fadeIn(
                    animationSpec = tween(
                        delayMillis = animationDelay, easing = CubicBezierEasing(
                            0.5f, 0f, 1f, 1f
                        )
                    )
                ),
                exit = slideOutVertically(
                    spring(
                        stiffness = 400f,
                        visibilityThreshold = IntOffset.VisibilityThreshold
                    )
                ) { with(density) { verticalOffset.roundToPx() } } + fadeOut()
            ) {
                // The test tag is added to the caller's modifier, so any other modifiers passed in
                // also shape the text.
                Texts.BodyBold(
                    text = title,
                    modifier = modifier.testTag("CustomTitleAppBarText"),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        },
        navigationAction = navigationAction,
        backgroundColor = backgroundColor,
        actions = actions,
        showDivider = showDivider,
        content = content
    )
}

/**
 * A thin full-width rule. A null color falls back to the theme's backgroundSecondary, read from
 * LocalAppColors during composition.
 */
@Composable
fun BottomDivider(color: Color? = null) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(
                color = color ?: LocalAppColors.current.backgroundSecondary,
                shape = RectangleShape
            )
    )
}

/**
 * Returns the navigation slot content for TopAppBar, or null when there is no icon to show. The
 * disabled state comes only from navigationEnabled; the tint comes from the action's iconTint().
 */
@Composable
fun navigationIcon(
    action: NavigationAction,
    navigationEnabled: Boolean
): (@Composable () -> Unit)? {
    // Both icon kinds share one test tag, so UI tests find the icon the same way whichever action
    // is set.
    val modifier = Modifier.testTag("AppBarNavigationIcon")
    return when (action) {
        is NavigationAction.Back -> {
            {
                // The click goes straight to the action's onBackClick; while navigationEnabled is
                // false, the button does not respond.
                IconButton(
                    onClick = action.onBackClick,
                    enabled = navigationEnabled
                ) {
                    Icon(
                        painter = painterResource(R.drawable.lp_core_uikit_ic_arrow_left_24),
                        contentDescription = stringResource(R.string.lp_core_ui_a11y_back_button),
                        modifier = modifier,
                        tint = action.iconTint()
                    )
                }
            }
        }
        is NavigationAction.Close -> {
            {
                // Same structure as the back button, with the close drawable, the close
                // description and onCloseClick.
                IconButton(
                    onClick = action.onCloseClick,
                    enabled = navigationEnabled
                ) {
                    Icon(
                        painter = painterResource(R.drawable.lp_core_uikit_ic_close_24),
                        contentDescription = stringResource(R.string.lp_core_ui_a11y_close_button),
                        modifier = modifier,
                        tint = action.iconTint()
                    )
                }
            }
        }
        // Returning null instead of an empty lambda means TopAppBar gets no navigation icon at
        // all.
        NavigationAction.Empty -> null
    }
}
