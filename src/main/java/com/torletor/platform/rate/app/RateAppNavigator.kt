/*
 * Routes RateAppCommand instances to platform navigation: the store, the rate-app sheet, support
 * chat, or dismissal of the sheet. execute casts any command to RateAppCommand, so canExecute must
 * be checked first.
 */
package com.torletor.platform.rate.app

import androidx.core.os.bundleOf
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.rate.app.api.RateAppAndroidNavigation
import com.torletor.platform.store.navigation.ToStoreNavigation

internal class RateAppNavigator(
    private val rateAppNavigation: RateAppAndroidNavigation,
    private val toStoreNavigation: ToStoreNavigation
) : Navigator {

    override fun canExecute(command: Command) = command is RateAppCommand

    override fun execute(command: Command) {
        // Any other Command type makes this cast throw ClassCastException.
        when (val command = command as RateAppCommand) {

            is RateAppCommand.OpenStore -> {
                toStoreNavigation.navigateToStore()
            }

            is RateAppCommand.DismissDialog -> {
                rateAppNavigation.dismissDialog(command.fragmentSimpleName)
            }

            is RateAppCommand.OpenRateApp -> {
                // The source travels as its enum name under SOURCE_ARGUMENT, so the fragment can
                // rebuild it with valueOf, even after recreation restores the arguments.
                val rateAppFragment = RateAppFragment().apply {
                    arguments = bundleOf(
                        SOURCE_ARGUMENT to command.source.name
                    )
                }
                rateAppNavigation.navigateToRateApp(rateAppFragment)
            }

            is RateAppCommand.OpenSupportChat -> {
                rateAppNavigation.navigateToHde()
            }
        }
    }
}
