/*
 * Row content for the loading state of the disabled button: it emits one centred layout node and
 * draws a CircularProgressIndicator inside it. The indicator's size comes from the captured button
 * dimensions, its colour from the theme's tertiary text colour and its stroke width from the app
 * dimens. The same skip check and node setup steps as the caption variant apply here.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons

class StickyCheckoutButtonLambda29(
    private val dimensions: Buttons.ButtonDimensions
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // For example changed = 16 masks to 16, which lets the composer skip, while any set force
        // bit such as 17 makes it run.
        if (composer.shouldExecute(parametersChanged = (changed and 0x11) != 16, flags = changed and 1)) {
            // Centered box node holding the loader
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val compoundKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val modifier = composer.materializeModifier(Modifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            // On insert a new node is created, otherwise the existing node at this slot is reused.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            // Updates the key hash only on insert or change, so unchanged recompositions avoid a
            // node write.
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                composer.updateRememberedValue(compoundKeyHash)
                composer.apply(compoundKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
            // requiredSize fixes the loader to the dimension's size even when the incoming
            // constraints are smaller or larger.
            CircularProgressIndicator(
                Modifier.requiredSize(dimensions.loaderSize(composer)),
                composer.consume(LocalAppColors).textTertiary,
                composer.consume(LocalAppDimens).loaderStrokeWidth, 0L, 0, composer, 0, 24
            )
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
