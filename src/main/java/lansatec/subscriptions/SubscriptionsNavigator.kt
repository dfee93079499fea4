/*
 * Translates subscription navigation commands into screen changes. A router that has checked
 * canExecute hands over a SubscriptionsCommand. For subscription screens, execute builds the
 * fragment, packs the command's arguments into a parcelable stored in the fragment's arguments
 * bundle, and passes the fragment to SubscriptionsAndroidNavigation. For screens owned by other
 * features (LentaPay, auth web view, catalog scanner), it wraps the data in that feature's command
 * and sends it through the router from routerProvider. Back, FAQ, authentication and action-bar
 * commands map straight onto navigation calls.
 */
package lansatec.subscriptions

import lansatec.subscriptions.buysubscription.BuySubscriptionArgumentsParcelable
import lansatec.subscriptions.buysubscription.BuySubscriptionFragment
import lansatec.subscriptions.mysubscriptions.MySubscriptionsArgumentsParcelable
import lansatec.subscriptions.mysubscriptions.MySubscriptionsFragment
import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsArgumentsParcelable
import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsFragment
import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementArgumentsParcelable
import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementFragment
import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodFragment
import lansatec.subscriptions.subscriptions.SubscriptionsArgumentsParcelable
import lansatec.subscriptions.subscriptions.SubscriptionsFragment
import lansatec.subscriptions.subscriptionslentapayinfo.SubscriptionsLentaPayInfoFragment

import android.os.Bundle

import androidx.core.os.bundleOf

import com.lansatec.subscriptions.SubscriptionsCommand
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.lentapay.LentaPayCommand
import com.torletor.platform.lentapay.choosebank.ChooseBankArguments
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.subscriptions.api.SubscriptionsAndroidNavigation
import com.torletor.platform.subscriptions.api.toParcelable

/**
 * Holds no state besides its two collaborators, and each command is handled on its own, so
 * commands may arrive in any order.
 */
class SubscriptionsNavigator(
    private val androidNavigation: SubscriptionsAndroidNavigation,
    private val routerProvider: () -> Router
) : Navigator {

    /**
     * Claims every SubscriptionsCommand subtype and nothing else; execute depends on this check
     * having been made first.
     */
    override fun canExecute(command: Command): Boolean {
        return command is SubscriptionsCommand
    }

    /**
     * The cast is unchecked, so passing any other Command throws ClassCastException.
     */
    override fun execute(command: Command) {
        when (val subscriptionsCommand = command as SubscriptionsCommand) {
            is SubscriptionsCommand.Back -> {
                androidNavigation.navigateBack()
            }
            is SubscriptionsCommand.BackToSubscriptions -> {
                androidNavigation.backToSubscriptions()
            }
            is SubscriptionsCommand.OpenFaq -> {
                androidNavigation.navigateToFaq()
            }
            is SubscriptionsCommand.OpenSubscriptionEntryAuthentication -> {
                androidNavigation.openSubscriptionEntryAuthentication()
            }
            is SubscriptionsCommand.OpenBuySubscription -> {
                // Domain subscriptions are converted with toParcelable; a missing active
                // subscription stays null instead of being converted.
                val args = subscriptionsCommand.args
                androidNavigation.navigateToBuySubscription(
                    BuySubscriptionFragment().apply {
                        // The fragment gets its arguments before it is handed over, so the
                        // purchase screen finds them under the key ARGUMENTS when it starts.
                        arguments = bundleOf(
                            "ARGUMENTS" to BuySubscriptionArgumentsParcelable(
                                subscription = args.subscription.toParcelable(),
                                contentGuid = args.contentGuid,
                                activeActualSubscription = args.activeActualSubscription?.toParcelable(),
                                analyticsSource = args.analyticsSource,
                                closeDetailsOnExit = args.closeDetailsOnExit
                            )
                        )
                    }
                )
            }
            is SubscriptionsCommand.OpenManageSubscription -> {
                val args = subscriptionsCommand.args
                androidNavigation.navigateToManageSubscription(
                    SubscriptionManagementFragment().apply {
                        arguments = bundleOf(
                            "ARGUMENTS" to SubscriptionManagementArgumentsParcelable(
                                contentGuid = args.contentGuid,
                                actualSubscription = args.actualSubscription.toParcelable(),
                                hasCouponSubscriptions = args.hasCouponSubscriptions
                            )
                        )
                    }
                )
            }
            is SubscriptionsCommand.OpenSubscriptionDetails -> {
                val args = subscriptionsCommand.args
                androidNavigation.navigateToSubscriptionDetails(
                    SubscriptionDetailsFragment().apply {
                        // This screen uses the lowercase key "arguments", unlike the uppercase
                        // keys used for the other fragments; Bundle keys are case sensitive, so
                        // the two spellings are different keys.
                        arguments = bundleOf(
                            "arguments" to SubscriptionDetailsArgumentsParcelable(
                                extraInfoCashback = args.extraInfoCashback,
                                extraInfoDiscount = args.extraInfoDiscount,
                                contentGuid = args.contentGuid,
                                subscription = args.subscription.toParcelable(),
                                activeActualSubscription = args.activeActualSubscription?.toParcelable(),
                                hasCouponSubscriptions = args.hasCouponSubscriptions,
                                source = args.source
                            )
                        )
                    }
                )
            }
            is SubscriptionsCommand.Subscriptions -> {
                val args = subscriptionsCommand.args
                androidNavigation.openSubscriptions(
                    SubscriptionsFragment().apply {
                        // Built with putParcelable instead of bundleOf and stored under the key
                        // "ARGS", giving the same kind of one-entry bundle.
                        arguments = Bundle().apply {
                            putParcelable(
                                "ARGS",
                                SubscriptionsArgumentsParcelable(
                                    subscriptionUrl = args.subscriptionUrl
                                )
                            )
                        }
                    }
                )
            }
            is SubscriptionsCommand.MySubscriptionsScreen -> {
                val args = subscriptionsCommand.arguments
                androidNavigation.openMySubscriptionsScreen(
                    MySubscriptionsFragment().apply {
                        arguments = bundleOf(
                            "ARGUMENTS" to MySubscriptionsArgumentsParcelable(
                                actualSubscriptions =
                                args.actualSubscriptions.map { it.toParcelable() },
                                hasCouponSubscriptions = args.hasCouponSubscriptions
                            )
                        )
                    }
                )
            }
            is SubscriptionsCommand.OpenLentaPayInfo -> {
                // The LentaPay info and payment method screens take no arguments, so bare
                // fragments are passed.
                androidNavigation.openLentaPayInfo(
                    SubscriptionsLentaPayInfoFragment()
                )
            }
            is SubscriptionsCommand.OpenPaymentMethods -> {
                androidNavigation.openPaymentMethods(
                    SubscriptionPaymentMethodFragment()
                )
            }
            is SubscriptionsCommand.OpenChooseBank -> {
                // Bank selection belongs to the LentaPay feature, so it is sent as that feature's
                // command. The router is fetched from routerProvider at call time rather than
                // held. The second ChooseBankArguments value is passed as null.
                routerProvider.invoke().navigate(
                    LentaPayCommand.OpenChooseBank(
                        ChooseBankArguments(subscriptionsCommand.url, null)
                    )
                )
            }
            is SubscriptionsCommand.OpenWebView -> {
                // Title, URL and content are forwarded in that order to the auth feature's web
                // screen command.
                routerProvider.invoke().navigate(
                        AuthCommand.OpenWeb(
                            subscriptionsCommand.title,
                            subscriptionsCommand.url,
                            subscriptionsCommand.content
                        )
                )
            }
            is SubscriptionsCommand.OpenProductScanner -> {
                // The first source maps to the subscriptions list, the second to subscription details
                val scanSource = when (subscriptionsCommand.source.ordinal) {
                    // The mapping depends on the declaration order of the source enum. Reordering
                    // its constants swaps the scan source, and a third constant (ordinal 2)
                    // reaches the branch that throws NoWhenBranchMatchedException.
                    0 -> ScanSource.SUBSCRIPTIONS
                    1 -> ScanSource.SUBSCRIPTION_DETAILS
                    else -> throw NoWhenBranchMatchedException()
                }
                // The scanner lives in the catalog feature and is reached through the router.
                routerProvider.invoke().navigate(
                    CatalogNavigationCommand.OpenScan(scanSource)
                )
            }
            is SubscriptionsCommand.HideActionBar -> androidNavigation.hideActionBar()
            is SubscriptionsCommand.ShowActionBar -> androidNavigation.showActionBar()
        }
    }

}
