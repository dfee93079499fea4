/*
 * Exposes one mutable Boolean state flow, starting false, shared by every holder of this instance.
 */
package lansatec.subscriptions.subscriptions.repository

import kotlinx.coroutines.flow.MutableStateFlow

class ScrollToAvailableSubscriptionsRepository {

    val scrollToAvailableSubscriptionsFlow : MutableStateFlow<Boolean> = MutableStateFlow(false)
}
