/*
 * Starts the push collector worker for the held activity each time this no-argument callback is
 * invoked.
 */
package ru.talrolor.activity

import com.torletor.platform.push.collector.data.PushCollectorWorker

internal class NavigationActivityLambda0(private val activity: NavigationActivity) : () -> Unit {
    override fun invoke() {
        PushCollectorWorker.launchWorker(activity)
    }
}
