/*
 * Builds the whole edit-address checkout screen inside one composable function value, from the
 * view state and an effect callback. It first remembers the callbacks, a coroutine scope, the
 * comment flag and the bottom sheet state, and starts its effects; the order of these remember
 * calls must stay fixed, because each call reads the next slot. It then emits a root box holding a
 * full-size column, and an overlay when one is requested. That column holds the app bar, then a
 * column that follows the keyboard, with the scrollable form above the save button. The
 * leave-at-door explanation sheet is composed after the box, and every user action leaves through
 * onEffect.
 */
package com.torletor.platform.cart.editaddresscheckout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.internal.throwIllegalArgumentException
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.lansatec.personalpromo.list.view.content.`PromoListContentKt$$ExternalSyntheticLambda1`
import com.torletor.platform.cart.editaddresscheckout.content.LeaveOrderAtDoorHowItWorks
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Overlay
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.openapitools.client.models.`AvailableGoalsResponse$$ExternalSyntheticLambda0`

/**
 * Holds the view state and the effect sink captured when the content was built; invoke reads both
 * on every composition.
 */
class EditAddressCheckoutScreenContentLambda(
    val state: EditAddressCheckoutViewState,
    val function: (EditAddressCheckoutEffect) -> Unit,
) : Function2<Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int) {
        // When the composer reports that the parameters are unchanged and skipping is allowed, the
        // whole body is bypassed through skipToGroupEnd at the bottom.
        if (composer.shouldExecute(parametersChanged = (changed and 3) != 2, flags = changed and 1)) {
            // The effect callback is stored only on first composition. Later recompositions use
            // that stored instance even if a different function is passed in, so the callbacks
            // built from it stay stable.
            var rememberedOnEffect = composer.rememberedValue()
            if (rememberedOnEffect === Composer.Empty) {
                rememberedOnEffect = function
                composer.updateRememberedValue(rememberedOnEffect)
            }
            val onEffect = rememberedOnEffect as (EditAddressCheckoutEffect) -> Unit
            var rememberedScope = composer.rememberedValue()
            if (rememberedScope === Composer.Empty) {
                rememberedScope = createCompositionCoroutineScope(composer.applyCoroutineContext, composer)
                composer.updateRememberedValue(rememberedScope)
            }
            val coroutineScope = rememberedScope as CoroutineScope
            // The focus manager and keyboard controller come from composition locals; the
            // controller may be null, and the lambdas then skip hiding the keyboard.
            val focusManager = composer.consume(LocalFocusManager)
            val keyboardController = composer.consume(LocalSoftwareKeyboardController)
            // The back callback is rebuilt only on first composition or when the focus manager
            // instance or keyboard controller changes; otherwise the same object is reused, so the
            // back handler sees a stable callback.
            val changedInstance = composer.changedInstance(focusManager) or composer.changed(keyboardController)
            var rememberedOnBack = composer.rememberedValue()
            if (changedInstance || rememberedOnBack === Composer.Empty) {
                rememberedOnBack = EditAddressCheckoutBackLambda(focusManager, keyboardController, onEffect)
                composer.updateRememberedValue(rememberedOnBack)
            }
            val onBack = rememberedOnBack as Function0<Unit>
            // Registers onBack with the back handler, so a system back press clears focus, hides
            // the keyboard and emits Navigation.Back.
            LifecycleFixedBackHandler(false, onBack, composer, 0, 1)
            // This uses the same rebuild rule as the back callback; onClearFocus is later handed
            // to SaveButton.
            val changedInstance2 = composer.changedInstance(focusManager) or
                    composer.changed(keyboardController)
            var rememberedOnClearFocus = composer.rememberedValue()
            if (changedInstance2 || rememberedOnClearFocus === Composer.Empty) {
                rememberedOnClearFocus = EditAddressCheckoutClearFocusLambda(focusManager, keyboardController)
                composer.updateRememberedValue(rememberedOnClearFocus)
            }
            val onClearFocus = rememberedOnClearFocus as Function0<Unit>
            // The comment flag starts false and is shared with Comment further down.
            var rememberedCommentState = composer.rememberedValue()
            if (rememberedCommentState === Composer.Empty) {
                rememberedCommentState = mutableStateOf(false)
                composer.updateRememberedValue(rememberedCommentState)
            }
            // The flag's value is read here so the effect key below changes with it; reading it
            // during composition also makes this content recompose on every change.
            val commentState = rememberedCommentState as MutableState<Boolean>
            val commentValue = commentState.value
            var commentEffectBlock = composer.rememberedValue()
            if (commentEffectBlock === Composer.Empty) {
                commentEffectBlock = `EditAddressCheckoutScreenKt$EditAddressCheckoutScreenContent$1$1$1$1`(
                    commentState,
                    null,
                    onEffect,
                )
                composer.updateRememberedValue(commentEffectBlock)
            }
            // The effect is keyed on the current flag value, so it is cancelled and started again
            // each time the flag flips; for example, going from false to true restarts it once.
            LaunchedEffect(composer, commentValue, commentEffectBlock as Function2<CoroutineScope, Continuation<Unit>, Any?>)
            // The confirm callback is remembered once, so the sheet state receives the same
            // instance on every recomposition.
            var rememberedConfirmValueChange = composer.rememberedValue()
            if (rememberedConfirmValueChange === Composer.Empty) {
                rememberedConfirmValueChange = `PromoListContentKt$$ExternalSyntheticLambda1`(1)
                composer.updateRememberedValue(rememberedConfirmValueChange)
            }
            val confirmValueChange = rememberedConfirmValueChange as Function1<ModalBottomSheetValue, Boolean>
            // The sheet state starts Hidden and is passed to LeaveOrderAtDoorHowItWorks at the end
            // of the body.
            val modalState = rememberModalBottomSheetState(
                ModalBottomSheetValue.Hidden,
                null,
                confirmValueChange,
                composer,
                3462,
                2,
            )
            // The state effect block is rebuilt whenever state changes, but the effect below is
            // keyed on Unit. It is therefore launched once when this content enters composition
            // and is not relaunched with a newer block.
            val stateChanged = composer.changed(state)
            var stateEffectBlock = composer.rememberedValue()
            if (stateChanged || stateEffectBlock === Composer.Empty) {
                stateEffectBlock = `EditAddressCheckoutScreenKt$EditAddressCheckoutScreenContent$1$1$2$1`(onEffect, state, null)
                composer.updateRememberedValue(stateEffectBlock)
            }
            LaunchedEffect(composer, Unit, stateEffectBlock as Function2<CoroutineScope, Continuation<Unit>, Any?>)

            // Root box holding the form and the overlay.
            val boxMeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            // Every layout node below follows the same pattern. The key hash, locals and
            // materialized modifier are read before the node starts; the node is created on first
            // insertion and reused afterwards; then the measure policy, locals, key hash and
            // modifier are pushed into it.
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val materializeModifier = composer.materializeModifier(Modifier)
            val constructor = ComposeUiNode.Constructor
            // Without an applier no UI node can be hosted, so invalidApplier fails before any node
            // is started.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(boxMeasurePolicy, setMeasurePolicy)
            val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(boxLocals, setResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insertion or when it differs from the value
            // remembered here, which avoids a redundant apply on each recomposition.
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                composer.updateRememberedValue(boxKeyHash)
                composer.apply(boxKeyHash, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materializeModifier, setModifier)

            // Full-size column: app bar on top, content below.
            val verticalArrangement = Arrangement.Top
            val alignment = Alignment.Start
            val columnMeasurePolicy = columnMeasurePolicy(verticalArrangement, alignment, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val materializeModifier2 =
                composer.materializeModifier(Modifier.fillMaxSize(1.0f))
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnMeasurePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, setResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash)
                composer.apply(columnKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materializeModifier2, setModifier)
            // The app bar receives the same onBack callback that is registered with the back
            // handler.
            AppBar(state, onBack, composer, 0)

            // Weighted column that follows the keyboard.
            val fillMaxWidth = Modifier.fillMaxWidth(1.0f)
            if (!(1.0f > 0.0)) {
                throwIllegalArgumentException("invalid weight; must be greater than zero")
            }
            // A weight of 1 with fill set makes this column take all the height the app bar
            // leaves, and imePadding then removes the keyboard height from the bottom. For
            // example, an 800 px screen with a 56 px app bar gives 744 px, and with a 300 px
            // keyboard open the content keeps 444 px, so SaveButton stays above the keyboard.
            val imePaddingModifier = fillMaxWidth.then(
                LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
            ).imePadding()
            val columnMeasurePolicy2 = columnMeasurePolicy(verticalArrangement, alignment, composer, 0)
            val imeColumnKeyHash = composer.compoundKeyHash
            val imeColumnLocals = composer.currentCompositionLocalMap
            val materializeModifier3 = composer.materializeModifier(imePaddingModifier)
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnMeasurePolicy2, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(imeColumnLocals, setResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != imeColumnKeyHash) {
                composer.updateRememberedValue(imeColumnKeyHash)
                composer.apply(imeColumnKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materializeModifier3, setModifier)

            // Scrollable address form.
            val fillMaxWidth2 = Modifier.fillMaxWidth(1.0f)
            if (!(1.0f > 0.0)) {
                throwIllegalArgumentException("invalid weight; must be greater than zero")
            }
            // Within the keyboard-following column, this weighted form takes the height SaveButton
            // leaves and scrolls vertically when its children are taller; the test tag identifies
            // it in UI tests.
            val verticalScroll = fillMaxWidth2.then(
                LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
            ).verticalScroll(rememberScrollState(composer)).testTag("AddressContainer")
            val columnMeasurePolicy3 = columnMeasurePolicy(verticalArrangement, alignment, composer, 0)
            val scrollColumnKeyHash = composer.compoundKeyHash
            val scrollColumnLocals = composer.currentCompositionLocalMap
            val materializeModifier4 = composer.materializeModifier(verticalScroll)
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnMeasurePolicy3, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(scrollColumnLocals, setResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != scrollColumnKeyHash) {
                composer.updateRememberedValue(scrollColumnKeyHash)
                composer.apply(scrollColumnKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materializeModifier4, setModifier)
            // The form runs in this order: address text, private-house switch, optional address
            // row, comment, optional leave-at-door section, optional doorbell option.
            AddressText(state, composer, 0)
            SwitchPrivateHouse(state, onEffect, composer, 48)
            val addressViewState = state.addressViewState
            val leaveOrderAtDoorViewState = state.leaveOrderAtDoorViewState
            // The address row appears only when the address is not a private house. Each branch
            // uses its own group key, and the empty else group keeps the group structure
            // consistent when the switch toggles.
            if (!addressViewState.isPrivateHouse) {
                composer.startReplaceGroup(-285701390)
                EditAddressRow(state, onEffect, composer, 48)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-285608173)
                composer.endReplaceGroup()
            }
            // Comment shares commentState with the launched effect above, so any change it makes
            // to the flag restarts that effect.
            Comment(state, onEffect, commentState, composer, 432)
            // The effect inside this group is keyed on Unit, so it runs each time the section
            // becomes visible. Hiding the section drops the group and cancels the effect, and
            // showing it again starts the effect anew.
            if (leaveOrderAtDoorViewState.isVisible) {
                composer.startReplaceGroup(-285261779)
                var onOpenSection = composer.rememberedValue()
                if (onOpenSection === Composer.Empty) {
                    onOpenSection =
                        `EditAddressCheckoutScreenKt$EditAddressCheckoutScreenContent$1$1$3$1$1$1$1$1`(
                            onEffect,
                            null,
                        )
                    composer.updateRememberedValue(onOpenSection)
                }
                LaunchedEffect(
                    composer,
                    Unit,
                    onOpenSection as Function2<CoroutineScope, Continuation<Unit>, Any?>,
                )
                val local = LocalAppDimens
                // The spacer height and the section's horizontal padding both use largeSpacing
                // from the app dimensions.
                Spacer(
                    composer,
                    Modifier.height(composer.consume(local).largeSpacing),
                )
                LeaveOrderAtDoorSection(
                    Modifier.fillMaxWidth(1.0f).padding(horizontal = composer.consume(local).largeSpacing),
                    leaveOrderAtDoorViewState,
                    onEffect,
                    composer,
                    384,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-284548717)
                composer.endReplaceGroup()
            }
            // The doorbell option appears only when expWithoutADoorbell is set, 20dp below the
            // content before it.
            if (state.expWithoutADoorbell) {
                composer.startReplaceGroup(-284450540)
                Spacer(
                    composer,
                    Modifier.height(20.0f.dp),
                )
                val all = Modifier.fillMaxWidth(1.0f)
                    .padding(horizontal = composer.consume(LocalAppDimens).largeSpacing)
                // Both callbacks are remembered once with no keys; this holds because onEffect
                // itself is fixed after the first composition.
                var visible = composer.rememberedValue()
                if (visible === Composer.Empty) {
                    visible = EditAddressCheckoutDoorbellSwitchLambda(onEffect)
                    composer.updateRememberedValue(visible)
                }
                var onDoorbellTitleClick = composer.rememberedValue()
                if (onDoorbellTitleClick === Composer.Empty) {
                    onDoorbellTitleClick = EditAddressCheckoutDoorbellNotEnabledLambda(onEffect)
                    composer.updateRememberedValue(onDoorbellTitleClick)
                }
                DontCallADoorbell(
                    all,
                    state,
                    visible as Function1<Boolean, Unit>,
                    onDoorbellTitleClick as Function0<Unit>,
                    composer,
                    3456,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-283375181)
                composer.endReplaceGroup()
            }
            // This closes the scroll column, so SaveButton lands in the keyboard-following column
            // below the scrolling form and stays in view while the form scrolls.
            composer.endNode()
            // SaveButton also receives onClearFocus, the focus-and-keyboard clearing callback
            // built above.
            SaveButton(state, onEffect, onClearFocus, composer, 48)
            // These two calls close the keyboard-following column and then the full-size column.
            composer.endNode()
            composer.endNode()
            // The overlay is the box's last child, so it is drawn over the columns while
            // overlayVisible is true.
            if (state.overlayVisible) {
                composer.startReplaceGroup(2141039386)
                var onClick = composer.rememberedValue()
                if (onClick === Composer.Empty) {
                    onClick = `AvailableGoalsResponse$$ExternalSyntheticLambda0`(1)
                    composer.updateRememberedValue(onClick)
                }
                Overlay(0.0f, false, onClick as Function0<Unit>, composer, 438, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(2141184497)
                composer.endReplaceGroup()
            }
            // This closes the root box; the explanation sheet is composed outside it and is driven
            // by modalState.
            composer.endNode()
            LeaveOrderAtDoorHowItWorks(modalState, onEffect, state, composer, 56)
        } else {
            // Nothing changed, so the previously emitted content is kept as it is.
            composer.skipToGroupEnd()
        }
    }
}
