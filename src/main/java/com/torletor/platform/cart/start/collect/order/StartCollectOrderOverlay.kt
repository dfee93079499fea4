/*
 * Shows the start-collect-order overlay, backed by a view model that lives only while the overlay
 * is in composition. The view model is built in a private ViewModelStore from a factory taken from
 * the cart component on the Application. It is told when the screen is shown and when it closes.
 * Its state flow is mapped to view state, and that view state drives both the content and the call
 * to onDismissed.
 */
package com.torletor.platform.cart.start.collect.order

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.CartApi
import com.torletor.platform.cart.start.collect.order.mvi.StartCollectOrderEffect

@Composable
internal fun StartCollectOrderOverlay(
    arguments: StartCollectOrderArguments,
    onDismissed: () -> Unit
) {
    val context = LocalContext.current
    // The store is remembered by this composable alone, so the view model lives only as long as
    // the overlay is in composition.
    val owner = remember { ViewModelStore() }
    // This is keyed on the store, so the factory is built once and captures the arguments from the
    // first composition; later argument values are not passed to it.
    val model = remember(owner) {
        val factory = StartCollectOrderViewModelFactory(
            (context.applicationContext as Application)
                .getComponent(CartApi::class.java)
                .startCollectOrderComponentFactory,
            arguments
        )
        ViewModelProvider(owner, factory, CreationExtras.Empty)[StartCollectOrderViewModel::class]
    }
    DisposableEffect(model) {
        // The model key never changes, so ScreenShown is sent once on entry and Closed once on
        // disposal.
        model.interactor.effect(StartCollectOrderEffect.ScreenShown)
        onDispose {
            // Closed is sent before the posted clear runs, so the view model is still alive when
            // it handles this effect.
            model.interactor.effect(StartCollectOrderEffect.Closed)
            // The store is cleared on the next main loop pass, after disposal has finished
            Handler(Looper.getMainLooper()).post { owner.clear() }
        }
    }

    val scope = rememberCoroutineScope()
    // The result is a StateFlow, since collectAsState without an initial value needs one; the
    // mapping runs in the composition's scope and stops when the overlay leaves.
    val state = remember(model) {
        model.stateFlow.map(scope, model.stateToViewStateMapper)
    }.collectAsState()

    // Keyed on the flag, so onDismissed fires once when it turns true and is not repeated while it
    // stays true.
    LaunchedEffect(state.value.isDismissRequested) {
        if (state.value.isDismissRequested) onDismissed()
    }

    StartCollectOrderScreenContent(
        state = state.value,
        onAction = remember(model) {
            // A remembered method reference passes the same callback instance on every
            // recomposition.
            model::outcome
        }
    )
}
