/*
 * Carries out a press on the snackbar action for MainConfigSnackbarDelegate. It reports analytics,
 * stores the id in preferences as closed and clears the delegate's snackbar fields, then opens the
 * target. An http or https scheme, in any letter case, goes to a view intent. Anything else,
 * including a string with no scheme, is routed as a deeplink.
 */
package ru.talrolor.activity.helpers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.torletor.kmp.receivemethod.data.DeliveryType
import kotlinx.coroutines.launch
import ru.talrolor.navigation.deeplinks.DeeplinkData

/**
 * Handles a press on the snackbar action: web links open in a browser,
 * anything else is routed as a deeplink.
 */
internal class SnackbarActionHandler(
    private val delegate: MainConfigSnackbarDelegate,
    private val snackbarId: String,
    private val deliveryType: DeliveryType,
    private val url: String
) : () -> Unit {
    override fun invoke() {
        delegate.apply {
            // Inside apply, a bare snackbarId would mean the delegate's nullable field, so the
            // qualified this picks this handler's id.
            analytics.mainSnackbarActionPressed(this@SnackbarActionHandler.snackbarId, deliveryType.name)
            preferencesApi.addClosedMainSnackbarId(this@SnackbarActionHandler.snackbarId)
            snackbarView = null
            snackbarId = null
            // Trimming keeps surrounding whitespace from spoiling the scheme. With no scheme,
            // uri.scheme is null, neither equals check matches, and the deeplink branch runs.
            val uri = Uri.parse(url.trim())
            val scheme = uri.scheme
            if (scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)) {
                activity.startActivitySafely(intent = Intent(Intent.ACTION_VIEW, uri))
            } else {
                // Routing runs in the lifecycle scope, so it is cancelled if that lifecycle is
                // destroyed first.
                lifecycleScope.launch {
                    deeplinkRoutingRepository.processDeeplink(DeeplinkData(uri, null))
                }
            }
        }
    }

    private fun Activity.startActivitySafely(intent: Intent) {
        try {
            startActivity(intent)
        } catch (securityException: SecurityException) {
            delegate.logger.logError(securityException)
            // After a SecurityException, a chooser is tried once. A failure there is logged, not
            // thrown.
            runCatching {
                startActivity(Intent.createChooser(intent, null))
            }.onFailure { delegate.logger.logError(it) }
        } catch (activityNotFoundException: ActivityNotFoundException) {
            // A missing handler activity is only logged, with no retry.
            delegate.logger.logError(activityNotFoundException)
        }
    }
}
