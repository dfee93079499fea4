/*
 * Component that supplies the screen's view model and is built through its nested factory.
 */
package lansatec.subscriptions.subscriptionslentapayinfo

interface SubscriptionsLentaPayInfoComponent {
    fun viewModel(): SubscriptionsLentaPayInfoViewModel

    interface Factory {
        fun create(): SubscriptionsLentaPayInfoComponent
    }
}
