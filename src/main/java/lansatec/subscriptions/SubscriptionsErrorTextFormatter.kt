/*
 * Adapts the Android error formatter for subscriptions by returning null from both external
 * snackbar error overloads, for a BaseError and for any Throwable.
 */
package lansatec.subscriptions

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError

class SubscriptionsErrorTextFormatter(
    context: Context
) : AndroidErrorTextFormatter(context) {
    override fun handleExternalSnackbarError(e: BaseError): String? {
        return null
    }

    override fun handleExternalSnackbarError(e: Throwable): String? {
        return null
    }
}
