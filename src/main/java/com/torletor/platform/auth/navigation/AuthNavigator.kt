/*
 * Carries out auth navigation commands by building the target fragment and passing it to
 * AuthAndroidNavigation. canExecute accepts only AuthCommand, and execute casts and then
 * dispatches on the command subtype. The enter-phone path reads a toggle to choose between the
 * method-selection screen and phone entry. Confirm-call and SMS screens receive a parcelable under
 * the "ARGUMENTS" key, while web screens receive title, url and content strings. Back, exit, root,
 * screen and deep-link commands map straight to navigation calls.
 */
package com.torletor.platform.auth.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.agreements.WebViewFragment
import com.torletor.platform.auth.api.AuthAndroidNavigation
import com.torletor.platform.auth.confirmcall.ConfirmPhoneCallArgumentsParcelable
import com.torletor.platform.auth.confirmcall.ConfirmPhoneCallFragment
import com.torletor.platform.auth.methodselection.AuthMethodSelectionArguments
import com.torletor.platform.auth.methodselection.AuthMethodSelectionFragment
import com.torletor.platform.auth.phone.EnterPhoneArguments
import com.torletor.platform.auth.phone.EnterPhoneFragment
import com.torletor.platform.auth.sms.EnterSmsArgumentsParcelable
import com.torletor.platform.auth.sms.EnterSmsFragment
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.ExpAuthVkYandexId

internal class AuthNavigator(
    private val authAndroidNavigation: AuthAndroidNavigation,
    private val togglesRepository: TogglesRepository,
) : Navigator {

    /**
     * Both factories are stored as function values pointing at newInstance, so fragment creation
     * for these two screens goes through one field each.
     */
    private val methodSelectionFragmentFactory: (AuthMethodSelectionArguments) -> Fragment =
        AuthMethodSelectionFragment::newInstance
    private val enterPhoneFragmentFactory: (EnterPhoneArguments) -> Fragment = EnterPhoneFragment::newInstance

    /**
     * Callers are expected to check this before execute, which casts unconditionally.
     */
    override fun canExecute(command: Command): Boolean = command is AuthCommand

    override fun execute(command: Command) {
        // A non-AuthCommand passed here fails the cast with a ClassCastException.
        when (val authCommand = command as AuthCommand) {
            is AuthCommand.OpenEnterPhone -> {
                // The toggle is read even when openPhoneDirectly makes it irrelevant.
                val toggle = togglesRepository.expAuthVkYandexId()
                // A direct-phone request skips method selection entirely, whatever the toggle
                // says.
                if (!authCommand.openPhoneDirectly) {
                    // Only the three TEST values show method selection, and every other toggle
                    // value falls through to phone entry.
                    val showMethodSelection = toggle == ExpAuthVkYandexId.TEST_A ||
                        toggle == ExpAuthVkYandexId.TEST_B ||
                        toggle == ExpAuthVkYandexId.TEST_C
                    if (showMethodSelection) {
                        val args = AuthMethodSelectionArguments(
                            source = authCommand.source,
                            isNewbieOffer = authCommand.isNewbieOfferTrigger,
                            isStoresTabSelected = authCommand.isStoresTabSelected,
                            backNavigationScreenKey = authCommand.backNavigationScreenKey,
                        )
                        // Method selection is pushed through the same navigateToEnterPhone call as
                        // phone entry, told apart only by its tag.
                        authAndroidNavigation.navigateToEnterPhone(
                            fragment = methodSelectionFragmentFactory(args),
                            tag = "AuthMethodSelectionFragment"
                        )
                        // Returning here keeps the phone-entry screen from also being pushed
                        // below.
                        return
                    }
                }
                // hideConsentCheckboxes mirrors openPhoneDirectly. With openPhoneDirectly=false
                // and a non-TEST toggle, the screen opens with checkboxes shown. With
                // openPhoneDirectly=true, they are hidden.
                val args = EnterPhoneArguments(
                    source = authCommand.source,
                    isNewbieOffer = authCommand.isNewbieOfferTrigger,
                    isStoresTabSelected = authCommand.isStoresTabSelected,
                    backNavigationScreenKey = authCommand.backNavigationScreenKey,
                    hideConsentCheckboxes = authCommand.openPhoneDirectly,
                    initialAdvertisingMailingSelected = authCommand.advertisingMailingSelected,
                )
                authAndroidNavigation.navigateToEnterPhone(
                    fragment = enterPhoneFragmentFactory(args),
                    tag = "EnterPhoneFragment"
                )
            }
            is AuthCommand.OpenConfirmPhoneCall -> {
                val args = authCommand.args
                // Created with the no-argument constructor, so its inputs exist only in the bundle
                // set below, which must be attached before navigating.
                val fragment = ConfirmPhoneCallFragment()
                val parcelable = ConfirmPhoneCallArgumentsParcelable(
                    source = args.source,
                    backNavigationScreenKey = args.backNavigationScreenKey,
                    enteredPhone = args.enteredPhone,
                    confirmationNumber = args.confirmationNumber,
                    advertisingMailingSelected = args.advertisingMailingSelected,
                    permissionAdvCommunications = args.permissionAdvCommunications,
                    isNewbieOffer = args.isNewbieOffer,
                )
                fragment.arguments = bundleOf("ARGUMENTS" to parcelable)
                authAndroidNavigation.navigateToEnterPhone(
                    fragment = fragment,
                    tag = "ConfirmPhoneCallFragment"
                )
            }
            is AuthCommand.OpenEnterSms -> {
                val args = authCommand.args
                val fragment = EnterSmsFragment()
                // Same fields as the confirm-call parcelable, except timeoutSeconds replaces
                // confirmationNumber.
                val parcelable = EnterSmsArgumentsParcelable(
                    source = args.source,
                    backNavigationScreenKey = args.backNavigationScreenKey,
                    enteredPhone = args.enteredPhone,
                    timeoutSeconds = args.timeoutSeconds,
                    advertisingMailingSelected = args.advertisingMailingSelected,
                    permissionAdvCommunications = args.permissionAdvCommunications,
                    isNewbieOffer = args.isNewbieOffer,
                )
                fragment.arguments = bundleOf("ARGUMENTS" to parcelable)
                // Unlike the other phone-flow screens, the SMS screen uses its own navigation
                // call, which takes no tag.
                authAndroidNavigation.navigateToEnterSms(fragment)
            }
            is AuthCommand.OpenWeb -> {
                val fragment = WebViewFragment()
                // Null url or content is stored as an empty string, so those two keys never hold
                // null. The title is passed through as is.
                fragment.arguments = bundleOf(
                    "TITLE_ARG" to authCommand.title,
                    "URL_ARG" to (authCommand.url ?: ""),
                    "CONTENT_ARG" to (authCommand.content ?: "")
                )
                authAndroidNavigation.navigateToWebFullScreen(fragment)
            }
            is AuthCommand.OpenWebWithTabBar -> {
                // Builds the same bundle as OpenWeb, and only the navigation call that follows
                // differs.
                val fragment = WebViewFragment()
                fragment.arguments = bundleOf(
                    "TITLE_ARG" to authCommand.title,
                    "URL_ARG" to (authCommand.url ?: ""),
                    "CONTENT_ARG" to (authCommand.content ?: "")
                )
                authAndroidNavigation.navigateToWeb(fragment)
            }
            // These three are singleton commands, so they are matched by equality rather than by
            // type.
            AuthCommand.Back -> authAndroidNavigation.back()
            AuthCommand.Exit -> authAndroidNavigation.exit()
            AuthCommand.BackToRoot -> authAndroidNavigation.backToCurrentRoot()
            is AuthCommand.BackToScreen -> authAndroidNavigation.backToScreen(authCommand.screenName)
            is AuthCommand.HandleDeepLink -> authAndroidNavigation.handleDeepLink(authCommand.deeplink)
        }
    }
}
