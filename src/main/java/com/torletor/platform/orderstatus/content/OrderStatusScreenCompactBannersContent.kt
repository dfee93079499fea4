/*
 * Emits one full-width column layout node whose children are, in order, the compact header block,
 * the central content block and, when weight is positive, the CMS banners. On first composition
 * the node is created, and on later ones the existing node is reused. The measure policy,
 * composition locals, key hash and modifier are then pushed into that node. The children must be
 * composed between the node start and endNode so they attach under this column. When the composer
 * reports nothing to recompute, the whole group is skipped.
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
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

@Suppress("MagicNumber")
class OrderStatusScreenCompactBannersContent(
    private val state: OrderStatusViewState,
    private val context: Context,
    private val onEffect: (OrderStatusEffect) -> Unit,
    private val weight: Float,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Runs the body when the low two bits of changed are not 2 or the composer declines to
        // skip, with bit 0 as the force flag; for changed = 2 the first argument is false and the
        // group may be skipped.
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            // Full-width, horizontally centered column node holding the blocks below
            val modifier = Modifier.fillMaxWidth(1.0f)
            val policy = columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
            val compoundKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(modifier)
            val nodeFactory = ComposeUiNode.Constructor
            // invalidApplier throws, so composition stops here unless the composer's applier is an
            // Applier.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // While inserting on first composition a new ComposeUiNode is built; otherwise the
            // node already in the slot table is reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // Updater.set writes a value into the node on insertion or when it differs from the
            // previous one, so unchanged properties cost nothing on recomposition.
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(policy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            updater.set(compoundKeyHash, ComposeUiNode.SetCompositeKeyHash)
            updater.set(materializedModifier, ComposeUiNode.SetModifier)
            CompactHeaderBlock(state, context, onEffect, composer, 0)
            // The central block always uses the compact new design here, regardless of any caller
            // config.
            CentralContentBlock(state, onEffect, DesignConfig.NEW_DESIGN_COMPACT, composer, 384)
            // A weight of 0.5 composes the banners, while 0, negative values or NaN fall to the
            // else branch; each branch opens its own keyed replace group, so toggling weight swaps
            // groups instead of confusing slot positions.
            if (weight > 0f) {
                composer.startReplaceGroup(1718751780)
                CmsBanners(state, onEffect, true, composer, 384)
                composer.endReplaceGroup()
            } else {
                // This group is left empty so both branches produce a balanced group structure.
                composer.startReplaceGroup(1719004832)
                composer.endReplaceGroup()
            }
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
