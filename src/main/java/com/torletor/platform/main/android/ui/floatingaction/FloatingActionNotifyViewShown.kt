/*
 * Suspending extension that forwards a view-shown notification to the delegate's onViewShown.
 */
package com.torletor.platform.main.android.ui.floatingaction

suspend fun FloatingActionCallbacksDelegate.notifyViewShown() {
    onViewShown()
}
