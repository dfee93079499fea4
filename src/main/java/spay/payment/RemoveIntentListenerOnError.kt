/*
 * Removes the new-intent listener from the redirect activity when invoked; the cause, null or not,
 * is ignored.
 */
package spay.payment

import android.content.Intent
import androidx.core.util.Consumer
import spay.sdk.RedirectActivity

class RemoveIntentListenerOnError(
    private val activity: RedirectActivity,
    private val listener: Consumer<Intent>,
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        activity.removeOnNewIntentListener(listener)
    }
}
