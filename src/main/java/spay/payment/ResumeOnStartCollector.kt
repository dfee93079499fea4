/*
 * While the fragment is at least STARTED, collects the flow and installs a new SingleClickHandler
 * on the button for each event. Collection is cancelled when the fragment stops and starts again
 * on the next start.
 */
package spay.payment

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ResumeOnStartCollector(
    private val lifecycleOwner: OneTimePasswordFragment,
    private val flow: Flow<Any>,
    private val handler: ButtonBinding,
    private val appContext: Context
) {
    private var teardownObserver: TeardownObserver? = null

    suspend operator fun invoke() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { event ->
                if (appContext is LifecycleOwner && teardownObserver == null) {
                    val aware = appContext
                    // A single TeardownObserver is registered on the first collected event.
                    appContext.lifecycle.addObserver(
                        TeardownObserver(
                            aware as Any?,
                            handler
                        ).also { teardownObserver = it }
                    )
                }
                handler.setOnClickListener(
                    SingleClickHandler(
                        event,
                        appContext,
                        handler
                    )
                )
            }
        }
    }
}
