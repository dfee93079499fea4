/*
 * Composable content for a header ConstraintLayout that holds one headline title, cut to a single
 * line with an ellipsis. Each composition writes contentTracker, rebuilds the scope's references
 * and constrains the title with a remembered HeaderContentConstrainLambda. If the helper
 * constraints changed, it also schedules onHelpersChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

class HeaderContentLayoutLambda(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val parentSpacing: Dp,
    private val title: String,
) : @Composable () -> Unit {
    @Composable
    @Suppress("DuplicatedCode")
    override fun invoke() {
        // Writing this state invalidates any measure pass that reads it, so the layout is measured
        // again after this content recomposes.
        contentTracker.value = Unit
        val helpersHashCode = scope.helpersHashCode
        // The hash is saved before reset so the check below can tell whether this composition
        // declared different helpers.
        scope.reset()
        val (TitleRef) = scope.createRefs()

        // Keyed on parentSpacing, so a new constraint block, and with it new constraints, is
        // created only when the spacing changes.
        val TitleConstrainLambda = remember(parentSpacing) {
            HeaderContentConstrainLambda(
                parentSpacing = parentSpacing
            )
        }
        Texts.Headline(
            modifier = with(scope) {
                Modifier
                    .widthIn(min = 86.dp, max = 232.dp)
                    .constrainAs(ref = TitleRef, constrainBlock = TitleConstrainLambda)
            }.testTag("HeaderTitle"),
            text = title,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Notifies the layout when helper constraints changed during composition.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
