/*
 * View state for an upcoming subscription: identifier, optional platform Image, display texts and
 * counter text.
 */
package lansatec.subscriptions.subscriptions.viewstate.substates

import com.torletor.platform.entity.Image

data class NextSubscriptionViewState(
    val id: String,
    val image: Image?,
    val title: String,
    val subtitle: String,
    val counter: String
)
