/*
 * Runs one of two deferred actions. For id 0 it blocks on the session transition runner with the
 * ConfirmPhoneInvalidation origin. For any other id it sends Reset to the range filter view model.
 */
package ru.talrolor.network

import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickViewModel
import com.torletor.platform.catalog.rangefilteroneclick.intent.RangeFilterOneClickIntent
import javax.inject.Provider
import ru.talrolor.network.passport.AndroidSessionTransitionOrigin
import ru.talrolor.network.passport.AndroidSessionTransitionRunner

internal class DeferredSessionAction(
    private val value: Any,
    private val classId: Int,
) : () -> Unit {
    // classId selects which of the merged actions runs on value
    override fun invoke() {
        when (classId) {
            // The value must match the id: a wrong type fails with ClassCastException only when
            // invoked, not when constructed.
            0 -> (value as Provider<AndroidSessionTransitionRunner>).get()
                .runBlocking(AndroidSessionTransitionOrigin.ConfirmPhoneInvalidation)
            else -> (value as RangeFilterOneClickViewModel).accept(RangeFilterOneClickIntent.Reset)
        }
    }
}
