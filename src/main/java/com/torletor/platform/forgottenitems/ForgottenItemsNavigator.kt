/*
 * Routes forgotten-items navigation commands either into a shared overlay sheet or into a fragment
 * screen. An Open command with bottom-sheet presentation claims the global overlay registry with
 * this class's owner token and places a composable in the registered host under the host's lock.
 * Any other Open command packs its arguments into a bundle and hands a new fragment to the Android
 * navigation. DismissSheet asks the registry to hide using the same owner token.
 */
package com.torletor.platform.forgottenitems

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import com.torletor.platform.forgottenitems.api.ForgottenItemsAndroidNavigation
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import com.torletor.uikit.bottomsheet.GlobalOverlayHostRegistry

class ForgottenItemsNavigator(
    private val androidNavigation: ForgottenItemsAndroidNavigation,
) : Navigator {

    override fun canExecute(command: Command): Boolean {
        return command is ForgottenItemsCommand
    }

    override fun execute(command: Command) {
        // The unchecked cast throws for any other command type, so callers must check canExecute
        // first.
        when (val forgottenItemsCommand = command as ForgottenItemsCommand) {
            is ForgottenItemsCommand.Open -> {
                val args = forgottenItemsCommand.arguments
                if (forgottenItemsCommand.arguments.uiConfig.presentation == ForgottenItemsPresentation.BottomSheet) {
                    val content: @Composable () -> Unit = { ForgottenItemsOverlay(args) }
                    // The owner is set even when no host is registered, and in that case the sheet
                    // is not shown.
                    GlobalOverlayHostRegistry.currentOwner = SHEET_OVERLAY_OWNER
                    val host = GlobalOverlayHostRegistry.host
                    if (host != null) {
                        synchronized(host.lock) {
                            host.pendingContent = content
                            host.overlayVisible = true
                            // If an apply is already posted, a further Open only replaces
                            // pendingContent and posts nothing new.
                            if (!host.applyScheduled) {
                                host.applyScheduled = true
                                // Applies the pending sheet content on the UI thread.
                                host.activity.runOnUiThread { host.applyContent() }
                            }
                        }
                    }
                } else {
                    val uiConfig = args.uiConfig
                    val fragment = ForgottenItemsFragment().apply {
                        // The constructor arguments are positional, so they must follow the
                        // parcelable's parameter order.
                        arguments = bundleOf(
                            "ARGUMENTS" to ForgottenItemsArgumentsParcelable(
                                args.cartId,
                                args.contextItemSkuIds,
                                args.deliveryType,
                                uiConfig.presentation,
                                uiConfig.ctaStyle,
                                uiConfig.showCloseButton,
                                uiConfig.closeNavigatesToCheckout,
                                uiConfig.isRedesignUi,
                            ),
                        )
                    }
                    androidNavigation.openForgottenItems(fragment)
                }
            }

            ForgottenItemsCommand.Back -> androidNavigation.navigateBack()
            ForgottenItemsCommand.DismissSheet -> {
                GlobalOverlayHostRegistry.hide(SHEET_OVERLAY_OWNER)
            }
        }
    }

    companion object {
        @JvmField
        val SHEET_OVERLAY_OWNER = Any()
    }
}
