/*
 * Draws one of two composable sections, chosen by what the object holds. A view state produces a
 * top-aligned column with a title line and a subtitle line in the secondary colour. A no-argument
 * callback instead shows WithoutADoorbellHowItWorksBottomSheet, which receives that callback. The
 * private constructor pairs each captured value with its kind, and invoke casts captured back
 * according to that kind, so the two must always match.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign

import com.torletor.platform.palette.PlatformColors
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState
import com.torletor.platform.cart.checkout.content.WithoutADoorbellHowItWorksBottomSheet
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

// kind 0 draws the app bar title and subtitle, any other kind shows the doorbell bottom sheet
@Suppress("UNCHECKED_CAST")
class RateOrderScreenSectionLambda private constructor(
    val captured: Any,
    val kind: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The Int argument is ignored. Every callback gets kind 1, so invoke treats captured as a
     * Function0.
     */
    constructor(i: Int, function: Function0<Unit>) : this(function as Any, 1)

    /**
     * A view state gets kind 0, so invoke casts captured back to RateOrderViewState.
     */
    constructor(state: RateOrderViewState) : this(state as Any, 0)

    override fun invoke(
        composer: Composer,
        i: Int,
    ) {
        when (kind) {
            0 -> {
                val state = captured as RateOrderViewState
                // The body runs unless the low two bits of i equal exactly 2 and the composer
                // permits skipping. For example, i = 2 may skip, while i = 0 or 3 runs. Bit 0 is
                // passed on separately.
                if (composer.shouldExecute((i and 3) != 2, i and 1)) {
                    // A column measure policy using Arrangement.Top and Alignment.Start stacks the
                    // two texts top to bottom, aligned to the start edge.
                    val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val compoundKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val companion = Modifier
                    val modifier = composer.materializeModifier(companion)
                    val constructor = ComposeUiNode.Constructor
                    // With no applier, invalidApplier reports the error before any node is
                    // touched.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // When inserting, a new UI node is created. Otherwise the node already in this
                    // slot is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set writes a value only when inserting or when the value differs
                    // from the last one, so unchanged policies and locals cost nothing.
                    Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(
                        currentCompositionLocalMap,
                        ComposeUiNode.SetResolvedCompositionLocals
                    )
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash follows the same rule: it is applied only on insert or when it
                    // differs from the remembered hash.
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        composer.updateRememberedValue(compoundKeyHash)
                        composer.apply(compoundKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    val texts = Texts
                    // The test tags let UI tests find the title and the subtitle.
                    val modifier1 = companion.testTag("AppBarTitle")
                    // The title shows state.screenTitle, aligned to the start.
                    texts.BodyBold(
                        state.screenTitle, modifier1, 0L, null, 1, 0, TextAlign.Start, false, 0,
                        null, composer, 24624, 0, 940
                    )
                    val modifier2 = companion.testTag("AppBarSubtitle")
                    // The subtitle shows orderDescription in textSecondary. The cast fails unless
                    // LocalAppColors holds PlatformColors.
                    texts.CaptionMedium(
                        state.orderDescription, modifier2,
                        (composer.consume(LocalAppColors) as PlatformColors).textSecondary,
                        null, 1, 0, TextAlign.Start, 0, 0L, null, null, composer, 24624, 0, 1960
                    )
                    // Closes the column node opened above.
                    composer.endNode()
                } else {
                    // When skipped, the earlier output of this group is kept.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Any kind other than zero lands here. This unchecked cast is why the class
                // carries the Suppress annotation.
                val function = captured as Function0<Unit>
                // updateChangedFlags(1) is passed whatever i is.
                WithoutADoorbellHowItWorksBottomSheet(function, composer, updateChangedFlags(1))
            }
        }
    }
}
