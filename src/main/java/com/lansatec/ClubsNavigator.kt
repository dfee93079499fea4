/*
 * Routes club navigation commands to screens. A caller checks canExecute, then execute picks a
 * branch by command subtype. Web view commands go to a Router; every other command goes to
 * ClubsAndroidNavigation. Screens that take input get a new fragment whose bundle holds one
 * parcelable under the "ARGUMENTS" key. The other screens get a plain fragment, or the call passes
 * the command's fields straight through.
 */
package com.lansatec

import androidx.core.os.bundleOf
import com.lansatec.clubs.ClubsCommand
import com.lansatec.clubs.appdiscovery.AppDiscoveryClubArgumentsParcelable
import com.lansatec.clubs.appdiscovery.AppDiscoveryClubFragment
import com.lansatec.clubs.barclub.BarClubFragment
import com.lansatec.clubs.zooallcoupons.ZooAllCouponsArgumentsParcelable
import com.lansatec.clubs.zooallcoupons.ZooAllCouponsFragment
import com.lansatec.clubs.zooclub.ZooClubFragment
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.clubs.api.ClubsAndroidNavigation
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.navigation.Router

/**
 * routerProvider is invoked on every OpenWebView command, so the Router is looked up at call time
 * rather than captured when the navigator is built.
 */
class ClubsNavigator(
    val androidNavigation: ClubsAndroidNavigation,
    val routerProvider: () -> Router
) : Navigator {

    /**
     * Only ClubsCommand subtypes are accepted; any other Command gives false.
     */
    override fun canExecute(command: Command) = command is ClubsCommand

    override fun execute(command: Command) {
        // canExecute sets the precondition here: a command that is not a ClubsCommand fails this
        // cast with ClassCastException before any branch runs.
        command as ClubsCommand
        when (command) {
            is ClubsCommand.OpenWebView -> {
                // Only this branch uses the Router. The command's url goes in the second argument
                // of AuthCommand.OpenWeb, with an empty first argument and a null third.
                routerProvider.invoke().navigate(
                    AuthCommand.OpenWeb("", command.url, null)
                )
            }

            is ClubsCommand.CouponsList -> {
                // This local val shadows the fragment's own arguments property inside the apply
                // block below.
                val arguments = command.arguments
                androidNavigation.openCouponsList(
                    ZooAllCouponsFragment().apply {
                        // The explicit this receiver is required. Without it, the name would
                        // resolve to the read-only local val above, and the assignment would not
                        // compile.
                        this.arguments = bundleOf(
                            "ARGUMENTS" to ZooAllCouponsArgumentsParcelable(
                                source = arguments.source
                            )
                        )
                    }
                )
            }

            is ClubsCommand.NavigateBack -> {
                androidNavigation.navigateBack()
            }

            is ClubsCommand.OpenBarClub -> {
                androidNavigation.openBarClub(BarClubFragment())
            }

            is ClubsCommand.OpenAppDiscoveryClub -> {
                // No local name shadows arguments here, so the bare assignment sets the fragment's
                // property; only the isMember flag is forwarded.
                androidNavigation.openAppDiscoveryClub(
                    fragment = AppDiscoveryClubFragment().apply {
                        arguments = bundleOf(
                            "ARGUMENTS" to AppDiscoveryClubArgumentsParcelable(
                                isMember = command.isMember
                            )
                        )
                    }
                )
            }
            is ClubsCommand.OpenZooClub -> {
                androidNavigation.openZooClub(ZooClubFragment())
            }
            is ClubsCommand.OpenFaq -> {
                androidNavigation.openFaq(command.type)
            }

            is ClubsCommand.OpenDeepLink -> {
                // The command's fields pass through unchanged; marketingInstrumentPlace is
                // supplied as marketingPlacement.
                androidNavigation.navigateToDeeplink(
                    deeplink = command.url,
                    pageVisitSource = command.pageVisitSource,
                    marketingPlacement = command.marketingInstrumentPlace,
                    widgetAnalyticsData = command.widgetAnalyticsData
                )
            }

            is ClubsCommand.OpenWebBrowser -> {
                androidNavigation.navigateToWebBrowser(command.url)
            }

            is ClubsCommand.OpenPersonalPromotionList -> {
                androidNavigation.navigateToPromotionList()
            }

            is ClubsCommand.OpenPersonalPromotionDetails -> {
                androidNavigation.navigateToPromotionDetails()
            }

            is ClubsCommand.OpenAdvertisingBottomSheet -> {
                androidNavigation.openAdvertisingBottomSheet(
                    advtText = command.advtText,
                    advtReference = command.advtReference
                )
            }

            is ClubsCommand.OpenAddPet -> {
                androidNavigation.openAddPet()
            }

            is ClubsCommand.OpenAuthScreen -> {
                androidNavigation.navigateToAuth()
            }

            is ClubsCommand.ToLoyaltyRegistration -> {
                androidNavigation.navigateToCompleteRegistration()
            }
            is ClubsCommand.HideActionBar -> {
                androidNavigation.hideActionBar()
            }

            is ClubsCommand.ShowActionBar -> {
                androidNavigation.showActionBar()
            }
        }
    }
}
