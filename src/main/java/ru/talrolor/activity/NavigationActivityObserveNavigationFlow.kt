package ru.talrolor.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private class NavigationActivityObserveNavigationFlow(private val activity: NavigationActivity) {

    /**
     * Collection runs only while the activity is at least STARTED; each restart collects with a
     * new NavigationActivityNavigationFlowCollector.
     */
    suspend fun start() = this.activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.navigationFlowEmitter.collect(NavigationActivityNavigationFlowCollector(activity))
    }
}
