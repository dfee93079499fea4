/*
 * Defines the navigation commands of the subscriptions flow as a sealed hierarchy of Command, so a
 * when over SubscriptionsCommand can check every case. Commands without data, such as showing or
 * hiding the action bar or going back, are data objects. Commands that open a screen carry that
 * screen's argument object or the values it needs.
 */
package com.lansatec.subscriptions

import com.lansatec.subscriptions.buysubscription.BuySubscriptionArguments
import com.lansatec.subscriptions.mysubscriptions.MySubscriptionsArguments
import com.lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsArguments
import com.lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementArguments
import com.lansatec.subscriptions.subscriptions.SubscriptionsArguments
import com.torletor.platform.navigation.Command

sealed interface SubscriptionsCommand : Command {
    /**
     * As data objects these are singletons, so they compare equal by identity and print their own
     * name.
     */
    data object ShowActionBar : SubscriptionsCommand
    data object HideActionBar : SubscriptionsCommand
    data object Back : SubscriptionsCommand
    data object BackToSubscriptions : SubscriptionsCommand

    data object OpenSubscriptionEntryAuthentication : SubscriptionsCommand
    data object OpenLentaPayInfo : SubscriptionsCommand
    data object OpenPaymentMethods : SubscriptionsCommand
    data object OpenFaq : SubscriptionsCommand
    data class Subscriptions(val args: SubscriptionsArguments) : SubscriptionsCommand
    data class MySubscriptionsScreen(val arguments: MySubscriptionsArguments) : SubscriptionsCommand
    /**
     * The bank choice is opened from a url string that cannot be null.
     */
    data class OpenChooseBank(val url: String) : SubscriptionsCommand
    data class OpenSubscriptionDetails(val args: SubscriptionDetailsArguments) : SubscriptionsCommand
    data class OpenProductScanner(val source: SubscriptionScanSource) : SubscriptionsCommand
    data class OpenBuySubscription(val args: BuySubscriptionArguments) : SubscriptionsCommand
    data class OpenManageSubscription(val args: SubscriptionManagementArguments) : SubscriptionsCommand
    /**
     * title is always required. url and content are both nullable, and nothing here requires
     * either of them to be set.
     */
    data class OpenWebView(val title: String, val url: String?, val content: String?) : SubscriptionsCommand
}
