/*
 * Builds the edit-address screen directly against the Composer. A full-size box holds a column
 * with the app bar and a weighted form, and the form holds a scrolling column (address text,
 * information fields, comment cell) above the save button. Callbacks are remembered in slot order
 * and keyed on the inputs they capture, so they keep their identity until those inputs change.
 * Every startLayoutNode call is closed by a matching endNode. The overlay and loader follow the
 * column inside the box, so they lie over it.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.internal.throwIllegalArgumentException
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.components.Overlay

/**
 * Holds the screen's state and callbacks so invoke can compose the content each time the composer
 * calls it.
 */
class EditAddressContentRecompose(
    private val state: EditAddressViewState,
    private val onBack: () -> Unit,
    private val onEffect: (EditAddressEffect) -> Unit,
) : (Composer, Int) -> Unit {

    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {

        // The low two bits of changed go to shouldExecute; when it returns false the else branch
        // calls skipToGroupEnd and the earlier output is kept.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {

            val focusManager = composer.consume(LocalFocusManager)
            val keyboardController = composer.consume(LocalSoftwareKeyboardController)
            // Uses non-short-circuit or so all three checks run every time; each reads and stores
            // its own slot, and skipping one would shift the slots read after it. changedInstance
            // compares focusManager by identity.
            val backKeysChanged = composer.changedInstance(focusManager) or
                composer.changed(keyboardController) or
                composer.changed(onBack)
            var rememberedBack = composer.rememberedValue()
            // A new ClearFocusAndHide is built on first composition (slot is Composer.Empty) or
            // when any key changed; otherwise the stored instance is reused.
            if (backKeysChanged || rememberedBack === Composer.Empty) {
                rememberedBack = ClearFocusAndHide(
                    focusManager,
                    keyboardController,
                    onBack,
                )
                composer.updateRememberedValue(rememberedBack)
            }
            // rememberedValue returns Any?, hence the unchecked cast; it holds because this slot
            // only ever stores a ClearFocusAndHide.
            val handleAndroidBack = rememberedBack as () -> Unit

            // The same handler is passed below as AppBar's back press, so both paths clear focus,
            // hide the keyboard and then call onBack.
            LifecycleFixedBackHandler(false, handleAndroidBack, composer, 0, 1)

            // Keyed on focusManager and keyboard only, since ClearFocus does not capture onBack.
            val hideKeysChanged = composer.changedInstance(focusManager) or composer.changed(keyboardController)
            var rememberedHide = composer.rememberedValue()
            if (hideKeysChanged || rememberedHide === Composer.Empty) {
                rememberedHide = ClearFocus(
                    focusManager,
                    keyboardController,
                )
                composer.updateRememberedValue(rememberedHide)
            }
            val hideKeyboard = rememberedHide as () -> Unit

            // Box
            startLayoutNode(composer, maybeCachedBoxMeasurePolicy(Alignment.TopStart, false), Modifier)

            // Column filling the screen
            val screenModifier = Modifier.fillMaxSize()
            // Fills the box; its children stack from the top, aligned to the start.
            startLayoutNode(
                composer,
                columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0),
                screenModifier,
            )

            AppBar(
                state = state,
                onEffect = onEffect,
                onBackPressed = handleAndroidBack,
                onAppbarMainIconClicked = hideKeyboard,
                composer = composer,
                changed = 0,
            )

            // Column taking the remaining height above the keyboard
            val weight = 1.0F
            // Same rule as weight(): !(weight > 0.0) also rejects NaN. With 1.0 the check passes
            // and the clamp leaves 1.0.
            if (!(weight > 0.0)) {
                throwIllegalArgumentException("invalid weight; must be greater than zero")
            }
            // Weight 1 with fill makes this column take all the height the screen column has left
            // after AppBar. imePadding then shrinks it by the keyboard height, keeping SaveButton
            // above the keyboard.
            val formModifier = Modifier
                .fillMaxWidth()
                .then(LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true))
                .imePadding()
            startLayoutNode(
                composer,
                columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0),
                formModifier,
            )

            // Scrollable column with the address fields
            if (!(weight > 0.0)) {
                throwIllegalArgumentException("invalid weight; must be greater than zero")
            }
            // Weight gives the scroller the height left after SaveButton, so long content scrolls
            // while the button stays at the bottom of the form column.
            val containerModifier = Modifier
                .fillMaxWidth()
                .then(LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true))
                .verticalScroll(rememberScrollState(composer))
                .testTag("EditAddressContainer")
            startLayoutNode(
                composer,
                columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0),
                containerModifier,
            )

            AddressText(
                state = state,
                composer = composer,
                changed = 0,
            )

            val informationBlock = state.informationBlock

            // Each of the six field callbacks below has its own changed check and slot, all keyed
            // on onEffect. They keep the same instances until onEffect stops comparing equal.
            val switchChanged = composer.changed(onEffect)
            var onSwitchPrivateHouseStatus = composer.rememberedValue()
            if (switchChanged || onSwitchPrivateHouseStatus === Composer.Empty) {
                onSwitchPrivateHouseStatus = SwitchPrivateHouseStatus(onEffect)
                composer.updateRememberedValue(onSwitchPrivateHouseStatus)
            }

            val flatFocusedChanged = composer.changed(onEffect)
            var onFlatFocused = composer.rememberedValue()
            if (flatFocusedChanged || onFlatFocused === Composer.Empty) {
                onFlatFocused = FlatFocused(onEffect)
                composer.updateRememberedValue(onFlatFocused)
            }

            val flatChanged = composer.changed(onEffect)
            var onFlat = composer.rememberedValue()
            if (flatChanged || onFlat === Composer.Empty) {
                onFlat = SetFlat(onEffect)
                composer.updateRememberedValue(onFlat)
            }

            val floorChanged = composer.changed(onEffect)
            var onFloor = composer.rememberedValue()
            if (floorChanged || onFloor === Composer.Empty) {
                onFloor = { value: String -> onEffect(EditAddressEffect.SetFloor(value)) }
                composer.updateRememberedValue(onFloor)
            }

            val entranceChanged = composer.changed(onEffect)
            var onEntrance = composer.rememberedValue()
            if (entranceChanged || onEntrance === Composer.Empty) {
                onEntrance = { value: String -> onEffect(EditAddressEffect.SetEntrance(value)) }
                composer.updateRememberedValue(onEntrance)
            }

            val intercomCodeChanged = composer.changed(onEffect)
            var onIntercomCode = composer.rememberedValue()
            if (intercomCodeChanged || onIntercomCode === Composer.Empty) {
                onIntercomCode = { value: String -> onEffect(EditAddressEffect.SetIntercomCode(value)) }
                composer.updateRememberedValue(onIntercomCode)
            }

            // The six casts hold because each slot above only ever stores the function type it is
            // cast to.
            DrawAddressInformationBlock(
                informationBlock = informationBlock,
                onSwitchPrivateHouseStatus = onSwitchPrivateHouseStatus as () -> Unit,
                onFlatFocused = onFlatFocused as () -> Unit,
                onFlat = onFlat as (String) -> Unit,
                onFloor = onFloor as (String) -> Unit,
                onEntrance = onEntrance as (String) -> Unit,
                onIntercomCode = onIntercomCode as (String) -> Unit,
                composer = composer,
                changed = 0,
            )

            OpenCommentCell(
                state = state,
                onEffect = onEffect,
                composer = composer,
                changed = 0,
            )
            // Closes the scrolling column, so SaveButton lands in the form column below it.
            composer.endNode()

            SaveButton(
                state = state,
                onEffect = onEffect,
                onBottomEndClick = hideKeyboard,
                composer = composer,
                changed = 0,
            )
            // Closes the form column, then the screen column, leaving the box open for the overlay
            // and loader.
            composer.endNode()
            composer.endNode()

            if (state.overlayVisible) {
                // Each branch opens its own keyed group, even the empty one, so the slots after
                // this block line up the same whichever branch ran.
                composer.startReplaceGroup(-545103442)
                var onClick = composer.rememberedValue()
                // Has no keys: the no-op click handler is created once and kept while this group
                // stays in the composition.
                if (onClick === Composer.Empty) {
                    onClick = {}
                    composer.updateRememberedValue(onClick)
                }
                Overlay(0f, false, onClick as () -> Unit, composer, 438, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-544958331)
                composer.endReplaceGroup()
            }

            if (state.showScreenLoading) {
                // Loader is composed last in the box, so it lies over the column and any overlay.
                composer.startReplaceGroup(-544906251)
                Loader(
                    composer = composer,
                    changed = 6,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-544860123)
                composer.endReplaceGroup()
            }
            // Closes the box opened first.
            composer.endNode()
        } else {
            // Reached when shouldExecute reports the body can be skipped.
            composer.skipToGroupEnd()
        }
    }
}

/**
 * Starts a layout node with the given measure policy and modifier, as the inlined Layout does;
 * the caller closes it with [Composer.endNode].
 */
private fun startLayoutNode(composer: Composer, measurePolicy: MeasurePolicy, modifier: Modifier) {
    // The key hash and composition locals are captured here and written into the node below.
    val compoundKeyHash = composer.compoundKeyHash
    val localMap = composer.currentCompositionLocalMap
    // materializeModifier resolves composed modifier elements against the current composition,
    // giving the final chain that SetModifier installs.
    val materialized = composer.materializeModifier(modifier)
    // A null applier means this composer cannot build UI nodes; invalidApplier reports it.
    if (composer.applier == null) {
        invalidApplier()
    }
    composer.startReusableNode()
    // On first composition a new ComposeUiNode is created; on later ones useNode moves to the node
    // already in place.
    if (composer.inserting) {
        composer.createNode(ComposeUiNode.Constructor)
    } else {
        composer.useNode()
    }
    // Each Updater.set writes its value into the node only when inserting or when the value
    // differs from the one stored in its slot, so the order of these calls must stay fixed.
    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
    // The key hash follows the same rule by hand: it is stored and applied on insert, or when it
    // differs from the stored value.
    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
        composer.updateRememberedValue(compoundKeyHash)
        composer.apply(compoundKeyHash, ComposeUiNode.SetCompositeKeyHash)
    }
    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
}
