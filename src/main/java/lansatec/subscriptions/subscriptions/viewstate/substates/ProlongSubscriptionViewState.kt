/*
 * Holds just a title and subtitle string for the prolong subscription section.
 */
package lansatec.subscriptions.subscriptions.viewstate.substates

data class ProlongSubscriptionViewState(
    val title: String,
    val subtitle: String
)
