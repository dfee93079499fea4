/*
 * Builds the whole stamps product screen as one composable body. It collects the view model's
 * state, creates a modal sheet state, and wires effects, lifecycle and back handling before
 * emitting the layout. Three LaunchedEffects are keyed on the rules sheet state, the sheet's
 * current value and the sticky button's visibility, so each restarts when its key changes.
 * Callback objects live in the composer's remembered slots and are rebuilt only when a value they
 * captured changes. The layout is a full-size box holding a column with the app bar and content,
 * followed by the optional sticky button, the rules sheet and the buy-with-stamps sheet.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import lansatec.addpet.AddPetScreenContentOutline1
import androidx.compose.animation.`SharedTransitionScopeKt$SharedTransitionScope$1$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import com.lansatec.cardnumberone.stamps.details.ProductForStampsViewModel
import com.lansatec.cardnumberone.stamps.details.view.content.botomsheet.ProductForStampsRulesBottomSheet
import com.lansatec.core.ui.components.LentaAppBar_JPTfBtg
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.listing.android.BuyWithStamps
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver

import kotlinx.coroutines.CoroutineScope

class ProductForStampsScreenLambda(
    private val model: ProductForStampsViewModel,
    private val callbacks: ProductForStampsScreenCallbacks
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The body runs unless the low two bits of changed equal 2, which lets Compose skip the
        // call; a skipped call jumps to the group end in the else branch.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // Reading state.value during composition subscribes this body to the view model's
            // state, so each new state recomposes it.
            val state = model.viewState.collectAsState(composer)
            // Remembered slots are read in a fixed order, and each rememberedValue call takes the
            // next slot. Adding, removing or reordering a remember step shifts every later slot.
            val rememberedScope = composer.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty marks a slot being filled for the first time; only then is a scope
            // built from the composer's apply coroutine context, and otherwise the earlier scope
            // is reused.
            val scope = (if (rememberedScope == empty) {
                `SharedTransitionScopeKt$SharedTransitionScope$1$$ExternalSyntheticOutline0`.m(
                    composer.applyCoroutineContext,
                    composer
                )
            } else {
                rememberedScope
            }) as CoroutineScope
            // The guard captures nothing, so it is created once and never rebuilt.
            var confirmValueChange = composer.rememberedValue()
            if (confirmValueChange == empty) {
                confirmValueChange = ModalSheetNotHalfExpandedLambda()
                composer.updateRememberedValue(confirmValueChange)
            }
            // The sheet starts hidden and uses the guard, so it moves only between hidden and
            // fully expanded.
            val sheetState = rememberModalBottomSheetState(
                ModalBottomSheetValue.Hidden,
                null,
                confirmValueChange as (ModalBottomSheetValue) -> Boolean,
                composer,
                3462,
                2
            )
            val rulesSheet = state.value.rulesBottomSheetViewState
            // The effect object is rebuilt when the state holder or sheet state instance changes.
            // The rulesSheet key relaunches it whenever the rules sheet state changes, including
            // to or from null.
            val rulesSheetChanged = composer.changed(state) or composer.changedInstance(sheetState)
            var rulesSheetEffect = composer.rememberedValue()
            if (rulesSheetChanged || rulesSheetEffect == empty) {
                rulesSheetEffect = SyncRulesSheetEffect(sheetState, state, null)
                composer.updateRememberedValue(rulesSheetEffect)
            }
            LaunchedEffect(composer, rulesSheet, rulesSheetEffect as suspend CoroutineScope.() -> Unit)
            // Keying the next effect on currentValue relaunches SyncSheetValueEffect each time the
            // sheet settles at a new value, and the model goes with it.
            val currentValue = sheetState.currentValue
            val sheetValueChanged = composer.changedInstance(sheetState) or composer.changedInstance(model)
            var sheetValueEffect = composer.rememberedValue()
            if (sheetValueChanged || sheetValueEffect == empty) {
                sheetValueEffect = SyncSheetValueEffect(sheetState, model, null)
                composer.updateRememberedValue(sheetValueEffect)
            }
            LaunchedEffect(composer, currentValue, sheetValueEffect as suspend CoroutineScope.() -> Unit)
            // The lifecycle callback captures only the model, so it is rebuilt only when the model
            // instance changes.
            val modelChanged = composer.changedInstance(model)
            var lifecycleObserver = composer.rememberedValue()
            if (modelChanged || lifecycleObserver == empty) {
                lifecycleObserver = LifecycleChangedLambda(model)
                composer.updateRememberedValue(lifecycleObserver)
            }
            LifecycleObserver(lifecycleObserver as (LifecycleState) -> Unit, composer, 0)
            // The back callback captures the state holder, scope, sheet state and model, so a
            // change to any of them builds a new BackClickLambda. Its sheet check still reads
            // state.value at press time.
            val backClickChanged = composer.changed(state) or composer.changedInstance(scope) or
                composer.changedInstance(sheetState) or composer.changedInstance(model)
            var backClick = composer.rememberedValue()
            if (backClickChanged || backClick == empty) {
                backClick = BackClickLambda(scope, model, state, sheetState)
                composer.updateRememberedValue(backClick)
            }
            LifecycleFixedBackHandler(false, backClick as () -> Unit, composer, 0, 1)

            // Root box node
            val companion = Modifier
            // testTag lets UI tests find the screen root by this string; renaming it breaks any
            // lookup that uses the old tag.
            val modifier = companion.fillMaxSize(1.0f).testTag("ProductForStampsScreen")
            val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compoundKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(modifier)
            val constructor = ComposeUiNode.Constructor
            // Emitting a node needs an applier; without one, invalidApplier is called and
            // composition stops with an exception.
            if (composer.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            // On first composition a new layout node is created. On recomposition the existing
            // node in this slot is reused, and only its properties are set again below.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // The box measure policy places children at the top start, so every child emitted
            // before the closing endNode stacks from that corner.
            Updater<ComposeUiNode>(composer).set(policy, setMeasurePolicy)
            val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(currentCompositionLocalMap, setResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written when the node is new or when the stored value
            // differs from the current hash.
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                AddPetScreenContentOutline1.updateCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materializedModifier, setModifier)

            // Column with the app bar and the content
            val columnModifier = companion.fillMaxSize(1.0f)
            // A top-arranged, start-aligned column stacks the app bar above the content.
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val columnCompoundKeyHash = composer.compoundKeyHash
            val columnCompositionLocalMap = composer.currentCompositionLocalMap
            val materializedColumnModifier = composer.materializeModifier(columnModifier)
            if (composer.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnCompositionLocalMap, setResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != columnCompoundKeyHash) {
                AddPetScreenContentOutline1.updateCompositeKeyHash(columnCompoundKeyHash, composer, columnCompoundKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materializedColumnModifier, setModifier)
            val title = stringResource(composer, R.string.products_for_chips)
            val backNavigationChanged = composer.changedInstance(model)
            var backNavigation = composer.rememberedValue()
            if (backNavigationChanged || backNavigation == empty) {
                backNavigation = BackNavigationLambda(model)
                composer.updateRememberedValue(backNavigation)
            }
            // The app bar's back arrow always navigates back directly, unlike a system back press,
            // which first hides an open rules sheet.
            val back = NavigationAction.Back(backNavigation as () -> Unit)
            LentaAppBar_JPTfBtg(companion.testTag("ProductForStampsAppBar"), title, null, back, false, 0L, null, 0L, false, 0L, null, composer, 6, 0, 2036)
            // Content receives the current state snapshot and the model, and is recomposed with
            // each new state.
            Content(state.value, model, composer, 0)
            // This closes the column. Nodes emitted after it are later children of the root box,
            // so they draw over the column.
            composer.endNode()

            // Visible only when isNoTabContent is true and isNoStocksContent is false. For
            // example, true and false shows the button, while true and true hides it.
            val isStickyButtonVisible = state.value.isNoTabContent && !state.value.isNoStocksContent
            val stickyButtonChanged = composer.changedInstance(model) or composer.changed(state)
            var stickyButtonEffect = composer.rememberedValue()
            if (stickyButtonChanged || stickyButtonEffect == empty) {
                stickyButtonEffect = StickyButtonVisibilityEffect(model, state, null)
                composer.updateRememberedValue(stickyButtonEffect)
            }
            // The effect relaunches each time the visibility flips between true and false.
            LaunchedEffect(composer, isStickyButtonVisible, stickyButtonEffect as suspend CoroutineScope.() -> Unit)
            if (state.value.isNoTabContent && !state.value.isNoStocksContent) {
                // Each branch opens a replace group with its own key, so the button and its
                // absence are kept apart in composition; the two keys must stay distinct.
                composer.startReplaceGroup(1913526758)
                StickyBottomSwitchButton(model, composer, 6)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1913598833)
                composer.endReplaceGroup()
            }
            // The rules sheet gets the same sheetState that the effects and back handler drive,
            // plus the current rules state, which may be null.
            ProductForStampsRulesBottomSheet(sheetState, state.value.rulesBottomSheetViewState, composer, 8)
            BuyWithStamps(state.value.stampsBottomSheetViewState, callbacks.buyWithStamps, composer, 0)
            // This closes the root box; every startReusableNode above must be matched by an
            // endNode.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
