/*
 * Draws the checkout app bar title. While loading, it shows a rounded placeholder in the supplied
 * background colour. Otherwise it shows the screen title in a column, with a subtitle only on the
 * summary step. The column accepts clicks only while the transition target is false. A click runs
 * ExpandToggleAction, which sets expanded to false and the target to true, and that in turn
 * disables further clicks.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.torletor.platform.cart.checkout.CheckoutStep
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateNew
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

@Composable
private fun CheckoutTitleSlot(
    viewState: CheckoutViewStateNew,
    backgroundColor: State<Color>,
    transitionState: MutableTransitionState<Boolean>,
    expanded: MutableState<Boolean>
): @Composable () -> Unit = {
    if (viewState.isLoading) {
        // The placeholder has a fixed size of 84 by 21 dp. Its colour is read from a State, so a
        // new colour value redraws it.
        Box(
            modifier = Modifier
                .width(84.dp)
                .height(21.dp)
                .background(
                    backgroundColor.value,
                    RoundedCornerShape(27.dp)
                )
        )
    } else {
        // expand is true only while the transition target is false. For example, after a click
        // sets the target to true, expand becomes false and the column ignores clicks.
        val expand = !transitionState.targetState
        // The action is remembered per expanded and transitionState pair, so recompositions reuse
        // one instance instead of creating a new one each time.
        val navigateToItemsAction = remember(expanded, transitionState) {
            ExpandToggleAction(
                transitionState = transitionState,
                expanded = expanded
            )
        }
        Column(
            modifier = Modifier
                .clickable(enabled = expand, onClick = navigateToItemsAction),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Texts.BodyBold(
                modifier = Modifier.testTag("AppBarTitle"),
                text = viewState.screenTitle
            )
            // The subtitle is shown on the SUMMARY step only. On every other step the title
            // appears alone.
            if (viewState.currentStep == CheckoutStep.SUMMARY) {
                Texts.CaptionMedium(
                    modifier = Modifier.testTag("AppBarSubtitle"),
                    text = viewState.screenSubtitle,
                    color = LocalAppColors.current.textSecondary
                )
            }
        }
    }
}
