/*
 * View state for an informational section: a header and an optional list of title-subtitle items.
 */
package lansatec.subscriptions.subscriptions.viewstate.substates

import kotlinx.collections.immutable.ImmutableList

data class AboutSubscriptionViewState(
    val header: String,
    val items: ImmutableList<Item>?
) {

    data class Item(
        val title: String,
        val subtitle: String
    )
}
