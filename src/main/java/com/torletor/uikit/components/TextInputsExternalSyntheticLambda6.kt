/*
 * Draws a read-only text input that reacts to taps through onClick rather than by taking typed
 * text. It emits a column whose first child is a full-width clickable box holding the title, the
 * value text, the placeholder and a trailing icon area. An optional hint follows below that box.
 * Layout nodes are opened and closed by hand, so each startReusableNode needs an endNode in
 * reverse order: the icon box first, then the clickable box, then the column.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Applier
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes

/**
 * hint and hintColor are read only when showHint is true, and lines reaches the layout solely
 * through TextInputs.heightModifier.
 */
class TextInputsExternalSyntheticLambda6(
    val onClick: Function0<Unit>,
    val lines: Int,
    val showHint: Boolean,
    val hint: CharSequence,
    val hintColor: Long,
    val title: String,
    val text: String,
    val enabled: Boolean,
    val placeholder: String,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The body runs only when shouldExecute allows it from the low bits of changed. Otherwise
        // skipToGroupEnd keeps this group's earlier output, so nothing may be emitted in that
        // branch.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val dimensionsLocal = LocalAppDimens
            val smallSpacing = composer.consume(dimensionsLocal).smallSpacing
            val arrangement = Arrangement.spacedBy(smallSpacing, Alignment.Top)
            val unspecified = Color.Unspecified
            val rectangleShape = RectangleShape
            val companion = Modifier
            val modifier = companion.background(unspecified, rectangleShape)
            // The column spaces its children by the theme's smallSpacing, from the top, and aligns
            // them to the start.
            val policy = columnMeasurePolicy(arrangement, Alignment.Start, composer, 48)
            val compoundKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val modifier1 = composer.materializeModifier(modifier)
            val constructor = ComposeUiNode.Constructor
            // Nodes are created only when the composer holds an Applier; otherwise invalidApplier
            // is reached before any node work starts.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a new layout node is created; on recomposition the node already
            // at this position is reused. The Updater calls below then refresh its measure policy,
            // composition locals and modifier.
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
            // The key hash is written only on insertion or when it differs from the value
            // remembered in this slot, so an unchanged node is left alone.
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                composer.updateRememberedValue(compoundKeyHash)
                composer.apply(compoundKeyHash, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(modifier1, setModifier)
            val modifier2 = companion.fillMaxWidth(1.0f)
            val backgroundColor = TextInputs.getBackgroundColor_XeAY9LY(false, composer)
            val shapesLocal = LocalAppShapes
            // Background and clip both use the theme's buttonShape. Because the clip comes before
            // clickable, the click feedback is drawn inside that same shape.
            val modifier3 = modifier2.background(backgroundColor, composer.consume(shapesLocal).buttonShape)
                .clip(composer.consume(shapesLocal).buttonShape)
            val function = onClick
            // onClick is wrapped in a remembered TextInputsExternalSyntheticLambda16. The wrapper
            // is rebuilt only when onClick changes or the slot still holds Composer.Empty, so
            // clickable sees a stable instance across recompositions.
            val changedFunction = composer.changed(function)
            var remembered = composer.rememberedValue()
            if (changedFunction || remembered == Composer.Empty) {
                remembered = TextInputsExternalSyntheticLambda16(function, 0)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val modifier4 = modifier3.clickable(onClick = remembered as Function0<Unit>).testTag("LineTextInput")
                .then(TextInputs.heightModifier(composer, lines))
            val alignment = Alignment.TopStart
            // The box places its children from the top start unless a child sets its own alignment
            // with align.
            val policy1 = maybeCachedBoxMeasurePolicy(alignment, false)
            val compoundKeyHash1 = composer.compoundKeyHash
            val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
            val modifier5 = composer.materializeModifier(modifier4)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(policy1, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(currentCompositionLocalMap1, setResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash1) {
                composer.updateRememberedValue(compoundKeyHash1)
                composer.apply(compoundKeyHash1, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(modifier5, setModifier)
            val titleText: AnnotatedString = TextInputs.getTitle(title, false, composer)
            val inputs = TextInputs
            // Title always gets false for focus, error and readOnly and a null color; only the
            // text and enabled values vary with the inputs.
            inputs.Title_zYA1wlE(false, titleText, text, false, enabled, null, false, composer, 805527606, 192)
            val texts = Texts
            // The value text's width comes from getLinesWidth_DwT6o7Y for the current enabled
            // state. The text is anchored at the bottom start and padded 12 dp from the start and
            // 26 dp from the top, with the theme's mediumSpacing below.
            val modifier6 = companion.width(TextInputs.getLinesWidth_DwT6o7Y(enabled, composer))
            val alignment1 = Alignment.BottomStart
            val boxScope = BoxScopeInstance
            texts.BodyMedium_iWrv_uM(text,
                with(boxScope) { modifier6.align(alignment1) }.padding(start = 12.dp, top = 26.dp,
                    bottom = composer.consume(dimensionsLocal).mediumSpacing), 0L, null, 0, 0, null, 0, 0L, null,
                null, composer, 0, 48, 2044)
            // Placeholder receives the current text alongside the placeholder string, with focus
            // fixed to false.
            inputs.Placeholder(placeholder, text, false, enabled, composer, 1600518)
            // A third box, aligned to the center end and inset 12 dp from the end edge, holds the
            // trailing icon.
            val modifier7 = with(boxScope) { companion.padding(end = 12.dp).align(Alignment.CenterEnd) }
            val policy2 = maybeCachedBoxMeasurePolicy(alignment, false)
            val compoundKeyHash2 = composer.compoundKeyHash
            val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
            val modifier8 = composer.materializeModifier(modifier7)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(policy2, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(currentCompositionLocalMap2, setResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash2) {
                composer.updateRememberedValue(compoundKeyHash2)
                composer.apply(compoundKeyHash2, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(modifier8, setModifier)
            // A lock icon marks the input as not editable
            if (!enabled) {
                // Each branch opens its own replace group with a distinct key, even the empty one,
                // so toggling enabled swaps whole groups instead of misaligning slots.
                composer.startReplaceGroup(87029946)
                inputs.Lock(composer, 6)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1596937970)
                composer.endReplaceGroup()
            }
            // The first endNode closes the icon box and the second closes the clickable box, so
            // the hint below becomes that box's sibling inside the column.
            composer.endNode()
            composer.endNode()
            if (showHint) {
                composer.startReplaceGroup(-849262818)
                // The hint is emitted under the box only when showHint is true; the empty group
                // with its own key keeps the slot structure consistent when it is false.
                inputs.Hint_iJQMabo(hint, hintColor, composer, 3456)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-849082150)
                composer.endReplaceGroup()
            }
            // Closes the column opened first, which balances the three startReusableNode calls.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
