/*
 * Shows the forgotten-items screen as bottom-sheet content outside any fragment, so it builds its
 * own view-model scope. A ViewModelStore remembered for the composition holds a view model created
 * by the application component's factory. The store is cleared once the composable leaves
 * composition.
 */
package com.torletor.platform.forgottenitems

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.lansatec.core.feature.getComponent
import com.torletor.platform.forgottenitems.content.ForgottenItemsScreenContentRedesign

@Composable
fun ForgottenItemsOverlay(arguments: ForgottenItemsArguments) {
    val context = LocalContext.current
    // The store survives recomposition but not leaving composition, which ties the view model's
    // life to this call.
    val viewModelStore = remember { ViewModelStore() }
    val model = remember(viewModelStore) {
        val applicationComponent = (context.applicationContext as Application)
            .getComponent(ForgottenItemsApi::class.java)
        val componentFactory = applicationComponent.forgottenItemsComponentFactory
        val factory = ForgottenItemsViewModelFactory(componentFactory, arguments)
        ViewModelProvider(
            store = viewModelStore,
            factory = factory,
            defaultCreationExtras = CreationExtras.Empty,
        ).get(ForgottenItemsViewModel::class)
    }
    DisposableEffect(model) {
        onDispose {
            // Clearing is posted to the main looper rather than run inline, so it happens after
            // the dispose pass.
            mainHandler.post { viewModelStore.clear() }
        }
    }

    ForgottenItemsScreenContentRedesign(
        model = model,
        isBottomSheet = true,
    )
}

private val mainHandler = Handler(Looper.getMainLooper())
