/*
 * Click listener that ignores clicks within 400 ms of the last accepted one and otherwise sends
 * ProfileActionClicked to the owner's ProfileViewModel.
 */
package spay.payment

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ThrottledWebClickListener(
    private val lastClickTime: Ref.LongRef,
    private val owner: ProfileFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // ignore clicks that follow the previous one within 400 ms
        if (now - lastClickTime.element < 400L) {
            return
        }
        // elapsedRealtime is read a second time here, so the stored time can be slightly later
        // than now. Rejected clicks never update it.
        lastClickTime.element = SystemClock.elapsedRealtime()
        (owner.viewModel as ProfileViewModel).onEvent(ProfileActionClicked)
    }
}
