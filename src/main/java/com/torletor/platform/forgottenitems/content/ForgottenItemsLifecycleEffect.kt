/*
 * Builds the body for a DisposableEffect. The body registers a new ForgottenItemsLifecycleObserver
 * for the given view model on the process-wide lifecycle and removes it when the effect leaves
 * composition.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.ProcessLifecycleOwner
import com.torletor.platform.forgottenitems.ForgottenItemsViewModel

// Observes the process lifecycle while the effect is active.
private fun forgottenItemsLifecycleEffect(
    viewModel: ForgottenItemsViewModel
): DisposableEffectScope.() -> DisposableEffectResult {
    return {
        val lifecycleObserver = ForgottenItemsLifecycleObserver(viewModel)
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        // Removing the same observer instance on dispose stops it from outliving the effect and
        // keeping the view model reachable from the process lifecycle.
        onDispose {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
        }
    }
}
