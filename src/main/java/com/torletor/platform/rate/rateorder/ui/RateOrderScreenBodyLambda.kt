package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.rate.rateorder.RateOrderViewModel
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver

import kotlinx.coroutines.CoroutineScope

// kind 0 renders the rate order screen for a view model, any other kind forwards to a composable lambda
@Suppress("UNCHECKED_CAST")
class RateOrderScreenBodyLambda(
    val captured: Any,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val model = captured as RateOrderViewModel
                // Runs when the low bit forces it or the two low bits are not 2. For example,
                // changed = 2 skips and changed = 3 runs.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // coroutine scope remembered for the lifetime of the composition
                    var scopeValue = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (scopeValue == empty) {
                        scopeValue = CoroutineScope(composer.applyCoroutineContext)
                        composer.updateRememberedValue(scopeValue)
                    }
                    val scope = scopeValue as CoroutineScope
                    val state = model.uiState.collectAsState(composer)
                    val manager = composer.consume(LocalFocusManager) as FocusManager
                    val controller = composer.consume(LocalSoftwareKeyboardController) as SoftwareKeyboardController?
                    var senderValue = composer.rememberedValue()
                    if (senderValue == empty) {
                        // Built once and kept for the whole composition. A new model instance does
                        // not replace it.
                        senderValue = RateOrderIntentSender(model)
                        composer.updateRememberedValue(senderValue)
                    }
                    val intentSender = senderValue as Function1<Any, Unit>
                    // The non-short-circuit or makes both changed checks run and record their
                    // slots even when the first one is already true.
                    val focusChanged = composer.changedInstance(manager) or composer.changed(controller)
                    var pauseValue = composer.rememberedValue()
                    // Rebuilt when the focus manager or keyboard controller instance changes, so
                    // the pause handler never keeps an old pair.
                    if (focusChanged || pauseValue == empty) {
                        pauseValue = FocusClearOnPause(manager, controller)
                        composer.updateRememberedValue(pauseValue)
                    }
                    LifecycleObserver(pauseValue as Function1<LifecycleState, Unit>, composer, 0)
                    val modelChanged = composer.changedInstance(model)
                    var backValue = composer.rememberedValue()
                    // Rebuilt when the model instance changes, so back sends OpenRate to the
                    // current model.
                    if (modelChanged || backValue == empty) {
                        backValue = RateOrderOpenRateAction(model)
                        composer.updateRememberedValue(backValue)
                    }
                    LifecycleFixedBackHandler(false, backValue as Function0<Unit>, composer, 0, 1)
                    var effectValue = composer.rememberedValue()
                    if (effectValue == empty) {
                        // Keyed on Unit, so it is launched once per entry into the composition and
                        // uses the sender remembered above.
                        effectValue = RateOrderScreenEffect(intentSender, null)
                        composer.updateRememberedValue(effectValue)
                    }
                    LaunchedEffect(composer, Unit, effectValue as suspend CoroutineScope.() -> Unit)
                    RateOrderScreenContent(
                        state.value as RateOrderViewState,
                        intentSender,
                        scope,
                        controller,
                        composer,
                        48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val impl = captured as ComposableLambdaImpl
                // Same skip rule as kind 0. The wrapped lambda always gets 0 as its changed mask.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    impl.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
