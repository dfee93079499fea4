/*
 * Builds, by direct composer calls, a 14 dp layout node that uses the box measure policy and draws
 * one achievement indicator for a category index. It draws the indicator icon, then the one-based
 * number centred on it, and both pick their look from categories[index].isAchieved. The node is
 * opened with startReusableNode and must be closed by endNode on the same path, and the skip path
 * uses skipToGroupEnd instead. The captured state is read on every run and is never copied.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package com.torletor.platform.startpage.startpage.ui.topsection

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.platform.startpage.startpage.AchievementsViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppFonts

// Draws one numbered achievement indicator: the icon with the category number centred on it.
class LoyaltySectionLambda20(private val state: AchievementsViewState.Success) : (Int, Composer, Int) -> Unit {
    /**
     * index must be a valid position in state.categories, or the lookups below throw.
     */
    override fun invoke(index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // When the low two bits of changed are zero, the change state of index is worked out here:
        // 4 if composer.changed reports a new value, otherwise 2.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(index)) 4 else 2
        }
        // The body runs unless dirty masked with 0x13 equals 18. For example, dirty 18 gives 18
        // and may skip, while dirty 20 gives 16 and counts as changed. dirty and 1 is passed as
        // the second argument.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val modifier = Modifier.size(14.dp)
            // Top-start alignment, with propagateMinConstraints set to false.
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compoundKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(modifier)
            val factory = ComposeUiNode.Constructor
            // A node can only be emitted when the composer has an applier.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // The first composition creates the node, and later compositions reuse the existing
            // one.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is applied only on insert or when it differs from the
            // remembered value, which avoids redundant updates.
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                composer.updateRememberedValue(compoundKeyHash)
                composer.apply(compoundKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
            // The enabled or disabled vector is chosen by isAchieved.
            Image(
                vectorResource(
                    composer,
                    if (state.categories[index].isAchieved)
                        R.drawable.lp_core_uikit_ic_achievements_indicator_enabled
                    else
                        R.drawable.lp_core_uikit_ic_achievements_indicator_disabled
                ),
                null,
                composer,
                48,
                124
            )
            val alignment = Alignment.Center
            // Centres the number within the 14 dp box, above the icon.
            val textModifier = with(BoxScopeInstance) { Modifier.align(alignment) }
            // Numbers are one-based, so index 0 shows "1" and index 4 shows "5".
            val text = (index + 1).toString()
            val family = composer.consume(LocalAppFonts).FootnoteBold.toFontFamily()
            val style = TextStyle(letterSpacing = 0.sp)
            val fontSize = 9.sp
            val textColor: Color
            // Separate replace groups keep each colour branch in its own group, so a change of
            // isAchieved swaps groups cleanly.
            if (state.categories[index].isAchieved) {
                composer.startReplaceGroup(105122233)
                textColor = composer.consume(LocalAppColors).textPrimary
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(105223479)
                textColor = composer.consume(LocalAppColors).textSecondary
                composer.endReplaceGroup()
            }
            Text(
                text, textModifier, textColor, fontSize, null, family, 0L, null, 0L, 0, false, 0, 0, null,
                style, composer, 3072, 1572864, 65456
            )
            // This closes the node opened by startReusableNode.
            composer.endNode()
        } else {
            // Keeps the previous content when nothing relevant changed.
            composer.skipToGroupEnd()
        }
    }
}
