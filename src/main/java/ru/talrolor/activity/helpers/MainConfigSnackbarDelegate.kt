/*
 * Keeps the main-screen snackbar view and its id, together with the dependencies that
 * SnackbarActionHandler reads through this object. A press on the snackbar action builds a handler
 * that clears both fields and opens the action target. hide() detaches the view and clears the
 * same fields.
 */
package ru.talrolor.activity.helpers

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.main.analytics.MainAnalytics
import com.torletor.platform.preferences.PreferencesApi
import ru.talrolor.activity.NavigationActivity
import ru.talrolor.activity.SnackbarContainer
import ru.talrolor.navigation.deeplinks.routing.DeeplinkRoutingRepository

internal class MainConfigSnackbarDelegate(
    val activity: NavigationActivity,
    val snackbarContainer: SnackbarContainer,
    val preferencesApi: PreferencesApi,
    val analytics: MainAnalytics,
    val deeplinkRoutingRepository: DeeplinkRoutingRepository,
    val logger: LentaLogger,
    val lifecycleScope: LifecycleCoroutineScope
) {

    var snackbarView: View? = null
    var snackbarId: String? = null

    /**
     * A new handler is built for each press and run at once. The action string is the URL or
     * deeplink it opens.
     */
    fun onSnackbarAction(id: String, deliveryType: DeliveryType, action: String) =
        SnackbarActionHandler(this, id, deliveryType, action).invoke()

    fun hide() {
        // The view is removed only if its parent is a ViewGroup. A null or detached view falls
        // through to clearing the fields.
        snackbarView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
        }
        snackbarView = null
        snackbarId = null
    }
}
