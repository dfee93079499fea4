/*
 * On a click, hides the soft keyboard for the fragment's activity and then sends DefaultParameters
 * to the fragment's view model. The LongRef comes from the caller, so listeners built over the
 * same ref share one debounce window.
 */
package spay.payment

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlin.jvm.internal.Ref

// Helper class for handling keyboard dismissal on click
internal class KeyboardHidingClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: OneTimePasswordFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Clicks within 400 ms of the last handled one are ignored
        val currentTime = SystemClock.elapsedRealtime()
        // For example, if the last handled click was at 1000 ms, a click at 1300 is dropped (300 <
        // 400), while one at 1450 passes and is stored.
        if (currentTime - lastClickTime.element < 400) return
        lastClickTime.element = SystemClock.elapsedRealtime()

        val activity = fragment.requireActivity()
        val view = activity.currentFocus ?: View(activity)
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)

        fragment.viewModel.handleAction(DefaultParameters)
    }
}
