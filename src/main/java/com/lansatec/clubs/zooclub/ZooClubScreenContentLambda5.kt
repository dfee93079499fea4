/*
 * Composes the status block lazy item: a full-width Box on the app's primary background that holds
 * StatusConfigurableBlock. The block receives the context, the status view state, onEvent and a
 * callback built from measuredWidth. The Box layout node is emitted by hand. Its steps must stay
 * in this order: create or reuse the node, set its measure policy, composition locals, key hash
 * and modifier, compose the child, then close the node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lansatec.clubs.zooclub

import lansatec.addpet.AddPetScreenContentOutline1
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import com.lansatec.clubs.zooclub.content.statusblock.StatusConfigurableBlockKt
import com.torletor.uikit.LocalAppColors

class ZooClubScreenContentLambda5(
    val viewState: ZooClubViewState,
    val onEvent: (Any?) -> Any?,
    val measuredWidth: MutableState<Rect>
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // When the changed bits report no parameter change, shouldExecute lets the item skip, and
        // skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val context = composer.consume(LocalContext)
            val modifier = Modifier.fillMaxWidth(1.0f)
                .background(composer.consume(LocalAppColors).backgroundPrimary, RectangleShape)
            // Expanded Box layout node holding the status block
            val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compoundKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(modifier)
            val constructor = ComposeUiNode.Constructor
            // A missing applier cannot host a layout node, so invalidApplier is called before any
            // node work.
            if (composer.applier == null) {
                invalidApplier()
            }
            // On first composition a new node is created, and on later compositions the existing
            // node is reused. The startReusableNode call must be matched by the endNode call
            // below.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on insertion or when the remembered value differs from the
            // current hash. An unchanged node therefore skips the write.
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                AddPetScreenContentOutline1.applyCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
            val statusDataViewState = viewState.statusDataViewState
            // The callback is created only when the slot is empty. Later compositions reuse the
            // instance built from the first measuredWidth state.
            var callback = composer.rememberedValue()
            if (callback === Composer.Empty) {
                callback = ZooClubScreenContentLambda10(measuredWidth)
                composer.updateRememberedValue(callback)
            }
            StatusConfigurableBlockKt.StatusConfigurableBlock(
                context, statusDataViewState, callback as (Any?) -> Any?, onEvent,
                composer, 384
            )
            // Closes the node opened by startReusableNode. The status block composed above becomes
            // its child.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
