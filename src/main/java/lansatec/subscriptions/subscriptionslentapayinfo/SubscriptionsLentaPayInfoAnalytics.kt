/*
 * Interface with one no-argument, no-result analytics method for this screen.
 */
package lansatec.subscriptions.subscriptionslentapayinfo

interface SubscriptionsLentaPayInfoAnalytics {
    fun viewAboutLentaPay()
}
