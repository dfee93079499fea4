/*
 * Emits one full-width, horizontally centered column node with the default header block followed
 * by the central content block in the new design. The header is always enabled and is given a
 * no-op Rect callback that is created once and then kept in the composer's remembered slot. Node
 * creation, reuse and property updates follow the same order as the other content blocks, with the
 * children composed before endNode. The group is skipped when the composer has nothing to
 * recompute.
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

class OrderStatusScreenNewDesignContent(
    private val state: OrderStatusViewState,
    private val context: Context,
    private val onEffect: (OrderStatusEffect) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Runs the body when changed's low two bits are not 2 or the composer cannot skip, with
        // bit 0 as the force flag.
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            // Full-width, horizontally centered column node holding the blocks below
            val modifier = Modifier.fillMaxWidth(1.0f)
            val policy = columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
            val compoundKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(modifier)
            val nodeFactory = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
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
            // No-op header callback, remembered across recompositions
            var headerAction: Any? = composer.rememberedValue()
            // Composer.Empty appears only when nothing was stored in this slot yet, so the lambda
            // is built on first composition and later passes reuse the same instance, giving the
            // header a stable callback reference.
            if (headerAction == Composer.Empty) {
                headerAction = { _: Rect -> }
                composer.updateRememberedValue(headerAction)
            }
            @Suppress("UNCHECKED_CAST")
            DefaultHeaderBlock(state, context, true, onEffect, headerAction as (Rect) -> Unit, composer, 24960)
            // The central block is fixed to the new design here rather than taking a config from
            // the caller.
            CentralContentBlock(state, onEffect, DesignConfig.NEW_DESIGN, composer, 384)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
