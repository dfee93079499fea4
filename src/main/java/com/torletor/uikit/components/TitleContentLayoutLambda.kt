/*
 * Composable content for a title ConstraintLayout that shows one footnote line in the secondary
 * text color, ellipsized after a single line. Each composition writes contentTracker, resets the
 * scope and creates a new reference. It then constrains the text with a remembered
 * TitleContentConstrainLambda, and a changed helper hash schedules onHelpersChanged.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.uikit.LocalAppColors

class TitleContentLayoutLambda(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val smallSpacing: Dp,
    private val parentSpacing: Dp,
    private val title: String,
) : @Composable Function0<Unit> {
    @Composable
    @Suppress("DuplicatedCode")
    override fun invoke() {
        // TitleContentMeasurePolicy reads this state while measuring, so this write makes the
        // layout measure again after recomposition.
        contentTracker.value = Unit
        val helpersHashCode = scope.helpersHashCode
        // Reset runs only after the hash is saved, so the comparison below can detect whether this
        // composition changed the helpers.
        scope.reset()
        val (textRef) = scope.createRefs()

        val backgroundColorRaw = LocalAppColors.current.textSecondary
        // Keyed on both spacings, so the constraint block is rebuilt only when one of them
        // changes.
        val textConstrainLambda = remember(smallSpacing, parentSpacing) {
            TitleContentConstrainLambda(
                smallSpacing = smallSpacing,
                parentSpacing = parentSpacing,
            )
        }
        Texts.Footnote1SemiBold(
            color = backgroundColorRaw,
            modifier = with(scope) {
                Modifier
                    .constrainAs(ref = textRef, constrainBlock = textConstrainLambda)
            }.testTag("HeaderTitle"),
            text = title,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Notifies the layout when helper constraints changed during composition.
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect defers the callback until the composition is applied, so it never runs
            // for a composition that is discarded.
            SideEffect(onHelpersChanged)
        }
    }
}
