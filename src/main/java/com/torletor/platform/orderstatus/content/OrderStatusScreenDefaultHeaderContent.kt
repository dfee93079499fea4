/*
 * Emits one full-width, horizontally centered column node containing the default header block and
 * then the central content block. Every input comes from the constructor: enabled and the header
 * action callback go to the header, and config picks the central block's design, so callers decide
 * both. The node is created on first composition and reused later, with its measure policy,
 * locals, key hash and modifier written through Updater before the children. When nothing needs
 * recomputing, the group is skipped.
 */
package com.torletor.platform.orderstatus.content

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

class OrderStatusScreenDefaultHeaderContent(
    private val state: OrderStatusViewState,
    private val context: Context,
    private val enabled: Boolean,
    private val onEffect: (OrderStatusEffect) -> Unit,
    private val onHeaderAction: (Rect) -> Unit,
    private val config: DesignConfig,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is entered unless changed's low two bits are 2 and the composer permits
        // skipping; bit 0 forces execution.
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            // Full-width, horizontally centered column node holding the blocks below
            val modifier = Modifier.fillMaxWidth(1.0f)
            val policy = columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
            val compoundKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(modifier)
            val nodeFactory = ComposeUiNode.Constructor
            // invalidApplier throws, ending composition here unless the applier is an Applier.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // The first composition inserts a fresh ComposeUiNode; recompositions call useNode to
            // keep the existing node in place.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(policy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            updater.set(compoundKeyHash, ComposeUiNode.SetCompositeKeyHash)
            updater.set(materializedModifier, ComposeUiNode.SetModifier)
            // The header gets the caller's enabled flag and onHeaderAction, which receives a Rect
            // from the header.
            DefaultHeaderBlock(state, context, enabled, onEffect, onHeaderAction, composer, 0)
            // The caller-supplied config goes straight through, so the same class serves more than
            // one design of the central block.
            CentralContentBlock(state, onEffect, config, composer, 0)
            composer.endNode()
        } else {
            // When skipped, the column and both children keep their last composed state.
            composer.skipToGroupEnd()
        }
    }
}
