/*
 * Click listener that sends ActionClickEvent to the fragment's ActionViewModel, dropping clicks
 * that arrive within 400 ms of the last accepted one.
 */
package spay.payment

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Lambda: View.OnClickListener
 * Captures: lastCallTimestamp, onAction
 */
internal class DebouncedClickListener2(private val lastCallTimestamp: Ref.LongRef, private val onAction: ActionFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentCallTimestamp = SystemClock.elapsedRealtime()
        val calculateTimeDifference = (currentCallTimestamp - lastCallTimestamp.element)

        // Example: with the last accepted click at 1000 ms, a click at 1300 gives 300 and is
        // dropped, while one at 1400 passes.
        if (calculateTimeDifference < 400L) {
            return
        }

        lastCallTimestamp.element = SystemClock.elapsedRealtime()

        val currentViewModel = onAction.viewModel() as ActionViewModel
        currentViewModel.onEvent(ActionClickEvent)
    }
}
