/*
 * Draws the floating action chip inside a ConstraintLayout. Each composition writes the tracker
 * state, resets the scope and constrains one column horizontally by the bias state. The column
 * holds a padded box with either the Discount or the Badges content on a scaled, styled surface,
 * and an optional counter at its top-end corner. Bias, scale and top padding arrive as State
 * objects, so their values are read where they are used. Afterwards, a changed helpers hash is
 * reported through a side effect.
 */
package com.torletor.platform.main.android.ui.floatingaction

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.platform.main.android.ui.floatingaction.badge.Discount
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

@Suppress("LongMethod")
class FloatingActionConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val biasDelegate: State<Float>,
    private val scaleDelegate: State<Float>,
    private val viewBackground: Modifier,
    private val floatingMode: FloatingMode,
    private val onTop: Boolean,
    private val floatingActionType: FloatingActionType,
    private val onBottom: Boolean,
    private val isShowNewOffer: Boolean,
    private val callbacks: FloatingActionCallbacksDelegate,
    private val subtitleColor: Color,
    private val titleColor: Color,
    private val imageUrls: List<String>,
    private val topPaddingDelegate: State<Dp>
) {

    @Composable
    operator fun invoke() {
        // Writing the tracker on every composition lets anything observing it notice that this
        // content was composed again.
        contentTracker.value = Unit
        // The hash is taken before the reset so it can be compared below with the one from the
        // constraints built in this pass.
        val helpersHashCode = scope.helpersHashCode
        // Reset clears references and constraints from the previous pass, so createRef starts
        // afresh each time.
        scope.reset()
        val floatingActionRef = scope.createRef()

        Column(
            modifier = with(scope) {
                Modifier
                    .wrapContentWidth()
                    .constrainAs(floatingActionRef) {
                        // Bias 0.0 pins the column to the parent's start, 0.5 centers it and 1.0
                        // pins it to the end; updateHorizontalBias writes 0.5 or 1.0.
                        linkTo(start = parent.start, end = parent.end, bias = biasDelegate.value)
                    }
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Medium spacing on both sides and large spacing below surround both the chip and its
            // counter.
            val backgroundContentPadding = Modifier
                .padding(horizontal = LocalAppDimens.current.mediumSpacing)
                .padding(bottom = LocalAppDimens.current.largeSpacing)

            Box(modifier = backgroundContentPadding, contentAlignment = Alignment.TopStart) {
                val modifier = Modifier
                    .padding(top = LocalAppDimens.current.mediumSpacing)
                    .graphicsLayer {
                        // Scale is read inside the layer block, so a scale change updates the
                        // layer without recomposing this content.
                        scaleX = scaleDelegate.value
                        scaleY = scaleDelegate.value
                    }
                    .run {
                        // With the new-offer discount showing, the chip gets no shadow; otherwise
                        // it gets a shadow at the default elevation.
                        if (isShowNewOffer) {
                            this
                        } else {
                            // A 100.dp radius is clamped to half the smaller side, so the shadow
                            // takes a pill shape.
                            shadow(
                                elevation = LocalAppDimens.current.elevationDefault,
                                shape = RoundedCornerShape(100.dp)
                            )
                        }
                    }
                    .then(viewBackground)
                Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
                    // Discount needs both conditions; an AvailableDiscounts type without the
                    // new-offer flag still falls through to Badges.
                    if (floatingActionType is FloatingActionType.AvailableDiscounts && isShowNewOffer) {
                        Discount(onTop, floatingMode, floatingActionType, callbacks)
                    } else {
                        Badges(
                            subtitleColor,
                            titleColor,
                            onTop,
                            floatingMode,
                            floatingActionType,
                            imageUrls,
                            callbacks
                        )
                    }
                }

                // Extended mode shows the long counter text, and short mode shows the short one.
                val counter = if (floatingMode.isExtended(onTop)) {
                    floatingActionType.counterContent?.extendedCounter
                } else {
                    floatingActionType.counterContent?.shortCounter
                }

                // The counter is hidden when its text is null or empty, or when onBottom is set.
                if (!counter.isNullOrEmpty() && !onBottom) {
                    // In extended mode the counter sits almost flat at 1.dp; in short mode it uses
                    // the default elevation.
                    val elevation = if (floatingMode.isExtended(onTop)) {
                        1.dp
                    } else {
                        LocalAppDimens.current.elevationDefault
                    }
                    // The counter is aligned to the inner box's top-end corner and pushed down by
                    // the current top padding.
                    Surface(
                        modifier = Modifier
                            .testTag("FloatingActionCounter")
                            .align(Alignment.TopEnd)
                            .padding(top = topPaddingDelegate.value),
                        shape = RoundedCornerShape(12.dp),
                        color = LocalAppColors.current.backgroundPrimary,
                        elevation = elevation
                    ) {
                        floatingActionCounterContent(floatingActionType, counter)
                    }
                }
            }
        }

        // When building the constraints changed the helpers, onHelpersChanged runs once the
        // composition is applied, not during composition.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
