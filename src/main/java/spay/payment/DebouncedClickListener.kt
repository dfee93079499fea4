/*
 * Forwards clicks to a BNPL button view and drops those that come too soon after the last
 * forwarded one.
 */
package spay.payment

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import spay.sdk.view.BnplButtonCompositeView

class DebouncedClickListener(
    val lastClickTime: Ref.LongRef,
    val view: BnplButtonCompositeView,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val clickTime = SystemClock.elapsedRealtime()
        // Ignore clicks that come within 400 ms of the previous one
        if ((clickTime - lastClickTime.element) < 400) {
            return
        }
        // Only forwarded clicks update the shared LongRef, so listeners holding the same ref
        // debounce together.
        lastClickTime.element = SystemClock.elapsedRealtime()
        view.performClick()
    }
}
