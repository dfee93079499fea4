/*
 * Opens subscription screens and other destinations on behalf of the platform subscriptions
 * module. Screens that arrive as ready-made fragments go to the app Navigator, tagged with a
 * string key. The FAQ and phone-entry authentication go as commands to the Router returned by
 * routerProvider. The tab bar show and hide calls and back navigation are also handed to
 * Navigator. backToSubscriptions depends on the same "SubscriptionsFragment" key that
 * openSubscriptions uses.
 */
package ru.talrolor.ui.subscriptions.integration

import lansatec.subscriptions.buysubscription.BuySubscriptionFragment
import lansatec.subscriptions.mysubscriptions.MySubscriptionsFragment
import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsFragment
import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementFragment
import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodFragment
import lansatec.subscriptions.subscriptions.SubscriptionsFragment
import lansatec.subscriptions.subscriptionslentapayinfo.SubscriptionsLentaPayInfoFragment

import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.faq.FaqCommand
import com.torletor.platform.faq.faq.FaqSource
import com.torletor.platform.faq.faq.FaqTopic
import com.torletor.platform.navigation.Router
import com.torletor.platform.subscriptions.api.SubscriptionsAndroidNavigation

import ru.talrolor.navigation.Navigator

internal class SubscriptionsAndroidNavigationImpl(
    private val navigator: Navigator,
    private val routerProvider: () -> Router,
) : SubscriptionsAndroidNavigation {

    override fun navigateToManageSubscription(fragment: SubscriptionManagementFragment) {
        navigator.navigateToFullScreen(fragment, "SubscriptionManagementFragment")
    }

    override fun navigateToSubscriptionDetails(fragment: SubscriptionDetailsFragment) {
        navigator.navigateToFullScreen(fragment, "SubscriptionDetailsFragment")
    }

    override fun openLentaPayInfo(fragment: SubscriptionsLentaPayInfoFragment) {
        navigator.navigateToFullScreen(fragment, "SubscriptionsLentaPayInfoFragment")
    }

    /**
     * This is the only fragment opened with navigateTo rather than navigateToFullScreen.
     */
    override fun openPaymentMethods(fragment: SubscriptionPaymentMethodFragment) {
        navigator.navigateTo(fragment, "SubscriptionPaymentMethodFragment")
    }

    override fun openMySubscriptionsScreen(fragment: MySubscriptionsFragment) {
        navigator.navigateToFullScreen(fragment, "MySubscriptionsFragment")
    }

    override fun openSubscriptions(fragment: SubscriptionsFragment) {
        navigator.navigateToFullScreen(fragment, "SubscriptionsFragment")
    }

    override fun navigateToBuySubscription(fragment: BuySubscriptionFragment) {
        navigator.navigateToFullScreen(fragment, "BuySubscriptionFragment")
    }

    /**
     * The "action bar" calls in this interface control the Navigator's tab bar.
     */
    override fun hideActionBar() {
        navigator.hideTabBar()
    }

    override fun showActionBar() {
        navigator.showTabBar()
    }

    override fun navigateBack() {
        navigator.back()
    }

    /**
     * The key has to match the tag given in openSubscriptions. If either string changes alone,
     * this back navigation no longer finds the subscriptions screen.
     */
    override fun backToSubscriptions() = navigator.backTo("SubscriptionsFragment")

    override fun navigateToFaq() {
        routerProvider().navigate(
            FaqCommand.OpenFaq(
                source = FaqSource.SUBSCRIPTIONS,
                topic = FaqTopic.SUBSCRIPTIONS,
            )
        )
    }

    /**
     * Phone entry is opened with the START_PAGE source and "StartPageFragment" as its
     * back-navigation key, not a subscriptions screen key.
     */
    override fun openSubscriptionEntryAuthentication() {
        routerProvider().navigate(
            AuthCommand.OpenEnterPhone(EnterPhoneSource.START_PAGE, backNavigationScreenKey = "StartPageFragment")
        )
    }
}
