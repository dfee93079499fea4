/*
 * Coroutine body that initializes RedirectActivity in a fixed order: prepare, inject dependencies
 * from the SDK component, notify injection, restore saved state, start collectors, then signal
 * initialization. Injection is skipped when SdkHolder.config is null, but every later step still
 * runs. The three lifecycle-bound collectors for payment state, events and labels start only if a
 * view model exists after restoreState.
 */
package spay.payment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import spay.sdk.RedirectActivity

internal class RedirectInitCoroutine(
    private val activity: RedirectActivity,
    private val savedState: Bundle?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RedirectActivity.prepare(activity)
        // Injects the activity's dependencies once the SDK component is available.
        SdkHolder.config?.let { component ->
            val appComponent = component.appComponent
            val componentScopeProvider = appComponent.componentScopeProvider
            // The factory is stored before the view model is read, so view models created later
            // can use it.
            activity.viewModelFactory = component.viewModelFactoryProvider.get()
            activity.authLauncher = BankAppAuthLauncher(
                componentScopeProvider.get(),
                appComponent.provideInProgressObserver(),
                component.analyticsProvider.get(),
                appComponent.preferencesProvider.get(),
                component.endpointProvider.get(),
                component.configHolderProvider.get(),
                ActivityHelper(),
            )
            activity.componentScope = componentScopeProvider.get()
            activity.subcomponent = component.buildSubcomponent()
            appComponent.dbProvider.get()
            activity.paymentRepository = appComponent.paymentRepositoryProvider.get()
        }
        RedirectActivity.onComponentsInjected(activity)
        RedirectActivity.restoreState(activity, savedState)
        // A null viewModel here skips onViewModelReady and all three collectors.
        activity.viewModel?.let { viewModel ->
            activity.onViewModelReady()
            activity.lifecycleScope.launch(
                block = StateCollector(activity, viewModel.paymentState.asStateFlow(), activity)
            )
            val main = viewModel.eventFlow
            activity.lifecycleScope.launch(
                block = LifecycleCollector5(activity, main.filterNotNull(), activity)
            )
            activity.lifecycleScope.launch(
                block = ActivityLifecycleCollector(
                    lifecycle = activity,
                    flow = viewModel.labelFlow.asStateFlow(),
                    collector = activity,
                )
            )
        }
        // Runs last, after injection, restoration and collector launch have all been attempted.
        RedirectActivity.onInitialized(activity)
    }
}
