/*
 * Holds the list of subscription items to render, each with a unique identifier, image, title and
 * subtitle as plain strings.
 */
package lansatec.subscriptions.mysubscriptions

import kotlinx.collections.immutable.ImmutableList

data class MySubscriptionsViewState(
    val actualSubscriptions: ImmutableList<MySubscriptionItem>
) {
    data class MySubscriptionItem(
        val uniqueIdentifier: String,
        val image: String,
        val title: String,
        val subtitle: String
    )
}
