/*
 * Collects a state flow into an ActivityCollectorAction for the redirect activity while the
 * activity is started.
 */
package spay.payment

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import spay.sdk.RedirectActivity

suspend fun AppCompatActivity.collectActivityFlowWhenStarted(
    flow: StateFlow<*>,
    redirectActivity: RedirectActivity
) {
    // Collection is cancelled when the activity drops below STARTED and restarted each time it
    // returns to it.
    repeatOnLifecycle(state = Lifecycle.State.STARTED) {
        flow.collect(
            ActivityCollectorAction(
                null,
                redirectActivity
            )
        )
    }
}
