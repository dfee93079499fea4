/*
 * Runs RepeatBlock over the bank details flow whenever the holder is at least STARTED.
 */
package spay.payment

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class RepeatOnStartedLambda2(
    private val holder: LifecycleHost,
    private val flow: Flow<Map<String, BankDetails>>,
    private val viewModelHolder: LifecycleHost,
    private val context: Context,
) {
    /**
     * repeatOnLifecycle cancels the block when the holder drops below STARTED, starts it again on
     * the next start, and suspends until the holder is destroyed.
     */
    suspend operator fun invoke() = holder.repeatOnLifecycle(Lifecycle.State.STARTED) {
        RepeatBlock(flow, viewModelHolder, context)()
    }
}
