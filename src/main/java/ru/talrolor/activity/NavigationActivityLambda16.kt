/*
 * Reacts to a fragment result, ignoring its key and bundle, by marking the splash finished, going
 * back, then running the passport flow's after-splash step with a permission request.
 */
package ru.talrolor.activity

import android.os.Bundle

import androidx.fragment.app.FragmentResultListener

internal class NavigationActivityLambda16(private val activity: NavigationActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        activity.isSplashFinished = true
        activity.navigator.back()
        activity.passportFlowController.runAfterSplash(
            true,
            { activity.requestPermission() }
        )
    }
}
