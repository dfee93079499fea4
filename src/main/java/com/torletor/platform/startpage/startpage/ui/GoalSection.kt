/*
 * Shows a goal card when the state is Success and nothing when it is None. The card is a rounded,
 * clickable box holding a green icon tile, a title and subtitle column, and a chevron. The private
 * onFirstVisible modifier checks the card's window bounds after each layout pass and calls
 * onVisible once enough of its area overlaps the window's visible display frame. A remembered flag
 * stops that callback after its first call, while onClick runs on every tap.
 */
package com.torletor.platform.startpage.startpage.ui

import android.graphics.Rect
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.startpage.startpage.GoalsViewState
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts
import kotlin.math.max
import kotlin.math.min

@Composable
internal fun GoalSection(
    state: GoalsViewState,
    modifier: Modifier,
    onClick: () -> Unit,
    onVisible: () -> Unit,
) {
    // None emits nothing, not even the leading spacer, so the section takes no space at all.
    when (state) {
        GoalsViewState.None -> Unit
        is GoalsViewState.Success -> {
            // This spacer sits beside the card in the caller's layout rather than inside it, so it
            // only adds a vertical gap when the caller stacks children vertically.
            Spacer(modifier = Modifier.height(20.dp))
            // Order matters here: the caller's modifier comes after fillMaxWidth, so visibility is
            // measured on the bounds it produces, and clip comes before clickable so the touch
            // ripple stays inside the rounded corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(modifier)
                    .onFirstVisible { onVisible() }
                    .background(
                        color = Theme.colors.backgroundSecondary,
                        shape = RoundedCornerShape(16.dp),
                    )
                    .clip(shape = RoundedCornerShape(16.dp))
                    .clickable { onClick() },
                contentAlignment = Alignment.TopStart,
            ) {
                // The end padding is large while the other sides are small, leaving extra room to
                // the right of the chevron.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = Theme.dimens.smallSpacing,
                            top = Theme.dimens.smallSpacing,
                            end = Theme.dimens.largeSpacing,
                            bottom = Theme.dimens.smallSpacing,
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Иконка
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .background(
                                color = Theme.colors.accentGreen,
                                shape = RoundedCornerShape(12.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The icon is decorative, with no content description, and its
                        // backgroundPrimary tint shows through the green tile.
                        Icon(
                            painter = painterResource(id = R.drawable.lp_core_uikit_ic_todo_24),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = Theme.colors.backgroundPrimary
                        )
                    }

                    // Together with the weighted Column below, this spacer lets the text take all
                    // the width between icon and chevron, so long titles never push the chevron
                    // out.
                    Spacer(modifier = Modifier.width(Theme.dimens.mediumSpacing))

                    // Текстовый контент
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Title and subtitle are stacked with smallSpacing between them.
                        Texts.BodySemiBold(state.title)
                        Spacer(modifier = Modifier.height(Theme.dimens.smallSpacing))
                        Texts.Footnote1Medium(state.subtitle)
                    }

                    Spacer(modifier = Modifier.width(Theme.dimens.mediumSpacing))

                    // Стрелка
                    Box(
                        modifier = Modifier
                            .size(24.dp)
                            .background(
                                color = Theme.colors.backgroundPrimary,
                                shape = RoundedCornerShape(50.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The chevron has no size of its own, so it draws at the painter's
                        // intrinsic size on the 24dp circle.
                        Icon(
                            painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_bg_24),
                            contentDescription = null,
                            tint = Theme.colors.accentGreen
                        )
                    }
                }
            }
        }
    }
}

// Calls onVisible once, the first time at least minPortionVisible of the element's area lies inside the window.
@Suppress("MagicNumber")
private fun Modifier.onFirstVisible(
    minPortionVisible: Float = 0.01f,
    onVisible: () -> Unit,
) = composed {
    // Once this flag is true, every later positioning callback returns at once, so onVisible fires
    // at most once while this state is kept.
    var visible by remember { mutableStateOf(value = false) }

    // The host view is needed to read the window's visible display frame.
    val view = LocalView.current

    // The listener is rebuilt whenever one of these keys changes. It reads the flag through its
    // state delegate, so a rebuilt listener still sees an earlier latch.
    val onPositioned: (LayoutCoordinates) -> Unit = remember(view, minPortionVisible, onVisible) {
        positioned@{ coordinates ->
            if (visible) return@positioned

            // Bounds in window coordinates, clipped by ancestor layouts, so a card scrolled out of
            // its container shrinks to zero size.
            val bounds = coordinates.boundsInWindow()

            val top = bounds.top
            val bottom = bounds.bottom
            val left = bounds.left
            val right = bounds.right

            val width = right - left
            val height = bottom - top
            // Zero-size or fully clipped bounds skip the check. It runs again on the next
            // positioning pass.
            if (width <= 0f || height <= 0f) return@positioned

            // The Rect is filled with the part of the display that is visible to this view's
            // window.
            val windowVisible = Rect().also(view::getWindowVisibleDisplayFrame)

            // Each axis takes the overlap of the two ranges. For example, a card from 0 to 400
            // against a frame from 0 to 1080 gives 400, and a card lying wholly outside gives a
            // negative difference that is clamped to 0.
            val visibleWidth = max(0f, min(right, windowVisible.right.toFloat()) - max(left, windowVisible.left.toFloat()))
            val visibleHeight = max(0f, min(bottom, windowVisible.bottom.toFloat()) - max(top, windowVisible.top.toFloat()))

            val visibleArea = visibleWidth * visibleHeight
            val totalArea = width * height

            // Example: a 1000 by 200 card with 10 rows showing gives 10000 / 200000 = 0.05, which
            // meets the default threshold of 0.01.
            val portionVisible = if (totalArea > 0f) visibleArea / totalArea else 0f

            if (portionVisible >= minPortionVisible) {
                // The latch is set before the callback, so any positioning pass after this point
                // returns early.
                visible = true
                onVisible()
            }
        }
    }

    then(Modifier.onGloballyPositioned(onPositioned))
}
