/*
 * Routes update commands onto InAppUpdateAndroidNavigation. canExecute accepts only
 * InAppUpdateCommand values, and execute turns each command into either a fragment with bundled
 * arguments or a direct store or back call. The fragments read their arguments back by the same
 * string keys written here, so any key change has to be made on both sides.
 */
package com.torletor.platform.inappupdate

import androidx.core.os.bundleOf
import com.torletor.platform.inappupdate.InAppUpdateCommand.Back
import com.torletor.platform.inappupdate.InAppUpdateCommand.OpenInAppUpdate
import com.torletor.platform.inappupdate.InAppUpdateCommand.OpenStoreUseHardFlow
import com.torletor.platform.inappupdate.InAppUpdateCommand.OpenStoreUseUrl
import com.torletor.platform.inappupdate.InAppUpdateCommand.OpenUpdateApplication
import com.torletor.platform.inappupdate.api.InAppUpdateAndroidNavigation
import com.torletor.platform.inappupdate.hardupdate.HardUpdateFragment
import com.torletor.platform.inappupdate.updateapplication.UpdateApplicationArgumentsParcelable
import com.torletor.platform.inappupdate.updateapplication.UpdateApplicationFragment
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator

internal class InAppUpdateNavigator(
    private val inAppUpdateNavigation: InAppUpdateAndroidNavigation,
) : Navigator {
    override fun canExecute(command: Command): Boolean {
        return command is InAppUpdateCommand
    }

    override fun execute(command: Command) {
        // The unchecked cast throws ClassCastException for any other Command, so execute must only
        // be called after canExecute returned true.
        command as InAppUpdateCommand
        when {
            command is OpenInAppUpdate -> {
                val fragment = HardUpdateFragment().apply {
                    // OpenInAppUpdate opens HardUpdateFragment. The text may be null and is still
                    // stored under ARGUMENT_TEXT_KEY, so the fragment must handle a missing value.
                    arguments = bundleOf(
                        "ARGUMENT_TEXT_KEY" to command.text,
                    )
                }
                inAppUpdateNavigation.navigateToInAppUpdate(
                    fragment = fragment,
                    tag = "HardUpdateFragment",
                )
            }

            command is OpenUpdateApplication -> {
                val arguments = command.arguments
                val fragment = UpdateApplicationFragment().apply {
                    // The "this." qualifier is required because the local val named arguments
                    // would otherwise shadow the fragment's arguments property.
                    this.arguments = bundleOf(
                        "ARGUMENTS" to UpdateApplicationArgumentsParcelable(
                            type = arguments.type.name,
                            version = arguments.data.version,
                            updateUrl = arguments.data.updateUrl,
                            store = arguments.data.store,
                            title = arguments.data.title,
                            text = arguments.data.text,
                            promo = arguments.data.promo,
                            promoTitle = arguments.data.promoText?.title,
                            promoDescription = arguments.data.promoText?.description,
                            promoExplanation = arguments.data.promoText?.explanation,
                            promoCategoryId = arguments.data.promoCategoryId,
                            buttonName = arguments.data.buttonName,
                            image = arguments.data.image,
                            promocode = arguments.promocode
                        )
                    )
                }
                // The tag distinguishes this screen from HardUpdateFragment in the navigation back
                // stack.
                inAppUpdateNavigation.navigateToInAppUpdate(
                    fragment = fragment,
                    tag = "UpdateApplicationFragment",
                )
            }

            // The hard flow opens the store without a URL, while OpenStoreUseUrl below passes the
            // command's URL through unchanged.
            command is OpenStoreUseHardFlow -> {
                inAppUpdateNavigation.navigateToStore()
            }

            command is OpenStoreUseUrl -> {
                inAppUpdateNavigation.navigateToStoreUseUrl(command.url)
            }

            command is Back -> {
                inAppUpdateNavigation.back()
            }
        }
    }
}
