/*
 * Renders one horizontal row for a cart address: an optional label, the address text, a chevron
 * when the row is clickable, and a store type badge when the state has one. Values come from two
 * sources: the display argument decides the label and the text, and the captured state supplies
 * the title, the badge text and the badge color. The row is built as a reusable layout node that
 * is opened here and closed by the final endNode. The badge is a second node nested inside it and
 * closed by its own endNode.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.finish.CartFinishViewState.CartMissionsViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

/** Row with the receive address, an optional chevron and an optional store type badge. */
class AddressDisplayLambda(
    val clickable: Boolean,
    val onAddressClick: Function0<Unit>,
    val state: CartMissionsViewState
) : Function3<CartMissionAddressDisplay, Composer, Int, Unit> {

    override fun invoke(display: CartMissionAddressDisplay, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller's flags leave the display bits (mask 6) unset, the composer compares
        // display itself. The result is 4 when display changed and 2 when it is unchanged.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(display)) 4 else 2
        }
        // The body is skipped only when the bits under 0x13 equal exactly 18, meaning display is
        // unchanged (2), 16 is set and 1 is clear. With 4 instead of 2, or with bit 1 set (giving
        // 19), the body runs.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val companion = Modifier
            val modifier = companion.fillMaxWidth(1.0f).testTag("ReceiveMethodInfo")
            // The click handler is added only when clickable is true, so a non-clickable row
            // ignores taps and also shows no chevron.
            val rowModifier = modifier.then(
                if (clickable) companion.clickableWithoutIndication(onAddressClick) else companion
            )
            val policy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
            val compoundKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(rowModifier)
            val constructor = ComposeUiNode.Constructor
            // invalidApplier() stops with an error, so a node is never created without an applier.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new layout node is created on first insertion and the existing one is reused on
            // recomposition. Either way it must be closed by the endNode after the badge.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(policy, setMeasurePolicy)
            val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(currentCompositionLocalMap, setResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insertion or when it differs from the remembered
            // value, which avoids a node update on every recomposition.
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                composer.updateRememberedValue(compoundKeyHash)
                composer.apply(compoundKeyHash, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materializedModifier, setModifier)
            val showLabel = display.showLabel
            if (showLabel) {
                // Each branch gets its own replace group key, so flipping showLabel swaps the
                // group's content. The empty group keeps the slot layout consistent.
                composer.startReplaceGroup(125215020)
                val addressTitle = state.addressTitle
                Texts.Footnote1Medium(
                    0, 0, 0, 0, 0, 1018,
                    composer.consume(LocalAppColors).textSecondary, 0L,
                    composer, null, null, null, addressTitle, null
                )
                CartMissionAddressLabelSpacer(composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(125440855)
                composer.endReplaceGroup()
            }
            // Weight 1 without fill makes the address take only the width left after the
            // unweighted children. A long address therefore shrinks instead of pushing the chevron
            // or the badge out of the row.
            val element = LayoutWeightElement(1.0f, false)
            val addressText = display.addressText
            Texts.Footnote1Medium(
                1, 0, 1, 12607488, 0, 872,
                composer.consume(LocalAppColors).textPrimary, 0L,
                composer, element, null, null, addressText, null
            )
            if (clickable) {
                composer.startReplaceGroup(125949255)
                // A 2dp gap and a 16dp chevron appear only for clickable rows, matching the click
                // handler above.
                Spacer(composer, companion.width(2.0f.dp))
                val iconModifier = companion.size(16.0f.dp)
                Icon(
                    painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24, composer, 0),
                    null,
                    iconModifier,
                    composer.consume(LocalAppColors).textPrimary,
                    composer, 432, 0
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(126364407)
                composer.endReplaceGroup()
            }
            val storeTypeLabel = state.storeTypeLabel
            // A null storeTypeLabel skips the whole badge, including its spacer.
            if (storeTypeLabel == null) {
                composer.startReplaceGroup(126441069)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(126441070)
                Spacer(composer, companion.width(composer.consume(LocalAppDimens).smallSpacing))
                // The badge color comes from a composable function held in state, so it is
                // resolved during composition.
                val backgroundColor = state.storeTypeLabelBackgroundColor.invoke(composer, 0)
                var textColor = composer.consume(LocalAppColors).textPrimary
                val textTertiary = composer.consume(LocalAppColors).textTertiary
                // A filled badge uses the tertiary text color
                if (backgroundColor != Color.Transparent) {
                    textColor = textTertiary
                }
                // Clipping before background rounds the colored area to 12dp corners, and the 6dp
                // by 2dp padding lies inside that color.
                val labelModifier = companion
                    .clip(RoundedCornerShape(12.0f.dp))
                    .background(backgroundColor, RectangleShape)
                    .padding(6.0f.dp, 2.0f.dp)
                    .testTag("StoreType")
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val compoundKeyHash1 = composer.compoundKeyHash
                val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
                val materializedModifier1 = composer.materializeModifier(labelModifier)
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                // The badge box reuses the row's node constructor and setters, but with its own
                // box policy, locals and modifier.
                Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(currentCompositionLocalMap1, setResolvedCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != compoundKeyHash1) {
                    composer.updateRememberedValue(compoundKeyHash1)
                    composer.apply(compoundKeyHash1, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materializedModifier1, setModifier)
                Texts.Caption1Bold(
                    storeTypeLabel, null, textColor, null, 1, 0, null, 0, null,
                    composer, 24576, 490
                )
                // This closes the badge box, while the next endNode closes the row.
                composer.endNode()
                composer.endReplaceGroup()
            }
            composer.endNode()
        } else {
            // When the flags show nothing changed, the previous output of this group is kept.
            composer.skipToGroupEnd()
        }
    }
}
