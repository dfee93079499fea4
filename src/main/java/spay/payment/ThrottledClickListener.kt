/*
 * Click listener that drops clicks arriving under 400 ms after the last accepted one. Other clicks
 * dispatch CloseAction through the owner fragment's view model event dispatcher.
 */
package spay.payment

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ThrottledClickListener(
    private val lastClickTime: Ref.LongRef,
    private val owner: SdkVersionDeprecatedFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // ignore clicks that follow the previous one within 400 ms
        if (now - lastClickTime.element < 400L) {
            return
        }
        // Only accepted clicks move the stored time. With a stored time of 1000, a click at 1300
        // is dropped and one at 1450 passes, because the dropped click did not reset the window.
        lastClickTime.element = SystemClock.elapsedRealtime()
        ((owner.viewModel as ErrorStateHandler).eventDispatcher as EventDispatcherImpl).dispatch(CloseAction)
    }
}
