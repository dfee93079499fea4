/*
 * Composes one layout node and draws the order-details bottom-sheet overlay inside it. The node
 * uses a top-start box measure policy and an empty modifier. When the change flags let the group
 * be skipped, nothing is emitted. Otherwise the node is created on first insertion or reused
 * afterwards, its setters run, the overlay is composed as its child, and the node is closed.
 */
package com.torletor.platform.orderdetails

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import kotlinx.coroutines.CoroutineScope

class BottomSheetOverlayBoxLambda(
    val state: OrderDetailsViewState,
    val onEffect: Function1<OrderDetailsEffect, Unit>,
    val focusRequester: FocusRequester,
    val modalSheetState: ModalBottomSheetState,
    val switchProgress: Function0<Unit>,
    val coroutineScope: CoroutineScope
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        if (composer.shouldExecute((i and 3) != 2, i and 1)) {
            val topStart = Alignment.TopStart
            // Passing false means the box does not pass its own minimum constraints on to its
            // child.
            val maybeCachedBoxMeasurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(topStart, false)
            val compoundKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val materialize = composer.materializeModifier(Modifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // inserting is true on first composition, so a new node is built; on recomposition the
            // node already at this position is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(maybeCachedBoxMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied only on insertion or when it differs from the remembered
            // copy, so recompositions with an unchanged hash skip this setter.
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                composer.updateRememberedValue(compoundKeyHash)
                composer.apply(compoundKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialize, ComposeUiNode.SetModifier)
            // The content is composed after every setter has run, so it attaches as a child of the
            // configured node; endNode must follow to close the node that startReusableNode
            // opened.
            OrderDetailsBottomSheetOverlay(4096, modalSheetState, composer, focusRequester, state, switchProgress, onEffect, coroutineScope)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
