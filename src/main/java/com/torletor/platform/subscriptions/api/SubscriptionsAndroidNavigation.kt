/*
 * Declares the navigation operations a host must provide for the subscription flow. Calls tied to
 * a specific screen take an already created fragment of that screen's type, while the rest take no
 * arguments, leaving back navigation, action-bar visibility, authentication and the FAQ
 * destination entirely to the implementation.
 */
package com.torletor.platform.subscriptions.api

import lansatec.subscriptions.buysubscription.BuySubscriptionFragment
import lansatec.subscriptions.mysubscriptions.MySubscriptionsFragment
import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsFragment
import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementFragment
import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodFragment
import lansatec.subscriptions.subscriptions.SubscriptionsFragment
import lansatec.subscriptions.subscriptionslentapayinfo.SubscriptionsLentaPayInfoFragment

interface SubscriptionsAndroidNavigation {
    fun navigateBack()
    fun hideActionBar()
    fun showActionBar()
    fun openSubscriptions(fragment: SubscriptionsFragment)
    fun navigateToSubscriptionDetails(fragment: SubscriptionDetailsFragment)
    fun openMySubscriptionsScreen(fragment: MySubscriptionsFragment)
    fun openLentaPayInfo(fragment: SubscriptionsLentaPayInfoFragment)
    fun openSubscriptionEntryAuthentication()
    fun navigateToBuySubscription(fragment: BuySubscriptionFragment)
    fun navigateToManageSubscription(fragment: SubscriptionManagementFragment)
    fun openPaymentMethods(fragment: SubscriptionPaymentMethodFragment)
    fun navigateToFaq()
    fun backToSubscriptions()
}
