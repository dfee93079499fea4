package spay.payment

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import spay.sdk.RedirectActivity

internal class LifecycleCollector(
    private val activity: AppCompatActivity,
    private val stateFlow: Flow<Any>,
    private val redirectActivity: RedirectActivity
) {
    suspend operator fun invoke() {
        // Collects only while STARTED: cancelled when the activity stops, restarted with a new
        // collector on each start.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            RedirectStateCollector(stateFlow, redirectActivity)()
        }
    }
}
