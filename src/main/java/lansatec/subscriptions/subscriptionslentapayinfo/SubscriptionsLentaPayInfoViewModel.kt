/*
 * Holds the router and analytics that the fragment and composables read directly; it keeps no
 * state of its own.
 */
package lansatec.subscriptions.subscriptionslentapayinfo

import androidx.lifecycle.ViewModel
import com.torletor.platform.navigation.Router

class SubscriptionsLentaPayInfoViewModel(
    val router: Router,
    val analytics: SubscriptionsLentaPayInfoAnalytics
) : ViewModel()
