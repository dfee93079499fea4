/*
 * Retry action for the passport check error: hides the error container, clears the refresh-failed
 * block, sends a retry effect, then waits for the passport check before running after-splash work.
 */
package ru.talrolor.activity

import android.view.View

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import ru.talrolor.main.mvi.MainActivityEffect
import ru.talrolor.ui.storeautodetection.awaitPassportCheckThenRunAfterSplash

internal class NavigationActivityLambda21(private val activity: NavigationActivity) : () -> Unit {
    override fun invoke() {
        // The container may be null, in which case no view is hidden.
        activity.passportAuthErrorContainer?.visibility = View.GONE
        activity.passportRequestGate.clearRefreshFailedBlock()
        activity.mainActivityInteractor.effect(MainActivityEffect.RetryPassportCheck)
        // Launched in the activity's lifecycle scope, so the wait is cancelled when that lifecycle
        // is destroyed.
        activity.lifecycleScope.launch {
            activity.awaitPassportCheckThenRunAfterSplash()
        }
    }
}
