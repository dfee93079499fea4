/*
 * Row content for the disabled checkout button: it emits one layout node that centres its child,
 * then draws the caption inside it. The caption style depends on enabled, with Footnote1Bold when
 * true and Headline when false, and both use the theme's tertiary text colour. Work is skipped
 * when the composer reports nothing changed.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

class StickyCheckoutButtonLambda26(
    private val enabled: Boolean,
    private val text: String
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // Masking with 0x11 keeps the force bit and the scope bits; changed = 16 gives 16, so the
        // content may be skipped, while changed = 17 gives 17 and it runs.
        if (composer.shouldExecute(parametersChanged = (changed and 0x11) != 16, flags = changed and 1)) {
            // Centered box node holding the caption
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val compoundKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val modifier = composer.materializeModifier(Modifier)
            val constructor = ComposeUiNode.Constructor
            // A node can only be emitted under an applier; without one invalidApplier fails first.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A first composition creates the node, while later ones reuse the node already in the
            // slot table.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            // The key hash is written only on insert or when it differs from the remembered one,
            // which avoids redundant node updates.
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                composer.updateRememberedValue(compoundKeyHash)
                composer.apply(compoundKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
            // Each branch has its own replace group key, so toggling enabled swaps the text
            // subtree instead of mismatching slots.
            if (enabled) {
                composer.startReplaceGroup(1111861284)
                Texts.Footnote1Bold(
                    text, null, composer.consume(LocalAppColors).textTertiary, null, 1,
                    0, null, 0L, 2, null, 0L, composer, 100687872, 0, 1770
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1112111113)
                Texts.Headline(
                    1, 0, 2, 12607488, 0, 874,
                    composer.consume(LocalAppColors).textTertiary, 0L,
                    composer, null, null, null, text, null
                )
                composer.endReplaceGroup()
            }
            // Closes the node opened by startReusableNode; every executed path must reach it.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
