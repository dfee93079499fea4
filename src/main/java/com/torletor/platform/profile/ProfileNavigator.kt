/*
 * Translates profile navigation commands into calls on the injected ProfileAndroidNavigation,
 * acting as a Navigator that accepts only ProfileCommand instances. For most screen commands it
 * builds the destination fragment here and attaches a Bundle under a fixed string key, copying the
 * command's fields into a parcelable argument class. Other commands pass plain values or a
 * prepared Intent, and the navigation object builds the destination itself. Dialog dismissal and
 * back-to commands name their target fragments by class simple-name strings. Callers are expected
 * to check canExecute before execute, because execute casts the command to ProfileCommand.
 */
package com.torletor.platform.profile

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArguments
import com.torletor.platform.lentapay.payment.types.PaymentTypeTab
import com.torletor.platform.mychoice.MyChoiceFragment
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.profile.aboutservice.AboutServiceArgumentsParcelable
import com.torletor.platform.profile.aboutservice.AboutServiceFragment
import com.torletor.platform.profile.api.ProfileAndroidNavigation
import com.torletor.platform.profile.authorized.AuthorizedFragment
import com.torletor.platform.profile.authorized.AuthorizedParcelable
import com.torletor.platform.profile.developsettings.android.DevelopSettingsFragment
import com.torletor.platform.profile.legalinfo.LegalInfoFragment
import com.torletor.platform.profile.loyaltyregistration.LoyaltyRegistrationArgumentsParcelable
import com.torletor.platform.profile.loyaltyregistration.LoyaltyRegistrationFragment
import com.torletor.platform.profile.maxAgeVerifyError.android.MaxAgeVerifyErrorArgumentsParcelable
import com.torletor.platform.profile.maxAgeVerifyError.android.MaxAgeVerifyErrorFragment
import com.torletor.platform.profile.mydata.MyDataFragment
import com.torletor.platform.profile.nps.NpsArgumentsParcelable
import com.torletor.platform.profile.nps.NpsFragment
import com.torletor.platform.profile.parcelable.RefferalPromocodeParcelable
import com.torletor.platform.profile.parcelable.UserParcelable
import com.torletor.platform.profile.refferal.android.RefferalSheetFragment
import com.torletor.platform.profile.requiredloyaltyregistration.RequiredLoyaltyRegistrationArgumentsParcelable
import com.torletor.platform.profile.requiredloyaltyregistration.RequiredLoyaltyRegistrationFragment
import com.torletor.platform.profile.sessions.ActiveSessionArguments
import com.torletor.platform.profile.sessions.ActiveSessionParcelable
import com.torletor.platform.profile.sessions.ActiveSessionsFragment
import com.torletor.platform.profile.settings.SettingsFragment
import com.torletor.platform.profile.unauthorized.UnAuthorizedFragment
import com.torletor.platform.profile.userEmail.addEmail.UserEmailArgumentsParcelable
import com.torletor.platform.profile.userEmail.addEmail.UserEmailFragment
import com.torletor.platform.profile.userEmail.confirmEmail.UserConfirmEmailFragment
import com.torletor.platform.profile.user_name.android.UserNameArgumentsParcelable
import com.torletor.platform.profile.user_name.android.UserNameFragment
import com.torletor.platform.profile.userpreferences.UserPreferencesFragment

/**
 * Holds no state of its own beyond profileNavigation; each execute call maps one command to
 * exactly one profileNavigation call, so any screen-building logic not done here lives behind that
 * interface.
 */
class ProfileNavigator(val profileNavigation: ProfileAndroidNavigation) : Navigator {
    /**
     * Accepts every subtype of ProfileCommand and nothing else, which is the precondition that
     * makes the cast in execute succeed.
     */
    override fun canExecute(command: Command): Boolean {
        return command is ProfileCommand
    }

    /**
     * Dispatches on the concrete ProfileCommand subtype; each branch either builds a fragment with
     * its arguments Bundle, builds an Intent, or forwards command fields unchanged to a single
     * profileNavigation method.
     */
    override fun execute(command: Command) {
        // Back is served before the cast and returns early, so a Back command goes straight to
        // profileNavigation.back() without entering the when.
        if (command is ProfileCommand.Back) {
            profileNavigation.back()
            return
        }
        // Unchecked cast: a Command that is not a ProfileCommand throws ClassCastException here,
        // which is why canExecute must be consulted first.
        command as ProfileCommand
        when (command) {
            ProfileCommand.Back -> profileNavigation.back()

            is ProfileCommand.OpenAboutService -> {
                profileNavigation.navigateToServiceAbout(
                    AboutServiceFragment().apply {
                        // The fragment reads its arguments by the key string, so "ARGUMENTS" here
                        // must match the key AboutServiceFragment looks up; only the two boolean
                        // flags are copied across.
                        arguments = bundleOf(
                            "ARGUMENTS" to AboutServiceArgumentsParcelable(
                                isNpsDeeplink = command.arguments.isNpsDeeplink,
                                isLegalInfoScreen = command.arguments.isLegalInfoScreen
                            )
                        )
                    }
                )
            }

            is ProfileCommand.OpenLegalInfo -> {
                // LegalInfoFragment is created without any arguments Bundle, so it must not rely
                // on one being present.
                profileNavigation.navigateToLegalInfo(
                    LegalInfoFragment(),
                )
            }

            is ProfileCommand.OpenAuthProfile -> {
                profileNavigation.navigateToAuthorizedProfile(
                    AuthorizedFragment().apply {
                        // This key is lowercase "arguments", unlike the "ARGUMENTS" key used by
                        // most other screens here; changing either side alone leaves
                        // AuthorizedFragment without its source.
                        arguments = bundleOf(
                            "arguments" to AuthorizedParcelable(command.source)
                        )
                    }
                )
            }

            is ProfileCommand.OpenRateService -> {
                // The three rating titles are copied as-is, while source is reduced to its name
                // property so the parcelable stores a string rather than the source object.
                profileNavigation.navigateToNps(
                    NpsFragment().apply {
                        arguments = bundleOf(
                            "ARGUMENTS" to NpsArgumentsParcelable(
                                lowRatingTitle = command.arguments.lowRatingTitle,
                                mediumRatingTitle = command.arguments.mediumRatingTitle,
                                highRatingTitle = command.arguments.highRatingTitle,
                                source = command.arguments.source.name
                            )
                        )
                    }
                )
            }

            is ProfileCommand.OpenAuthScreen -> {
                // Like several branches below, this one passes only plain command values, so the
                // navigation implementation chooses and builds the destination screen.
                profileNavigation.navigateToAuth(command.source)
            }

            is ProfileCommand.OpenAgreementsWeb -> {
                profileNavigation.navigateToAgreementsWeb(command.title, command.url)
            }

            is ProfileCommand.OpenAgreementsWebWithTabBar -> {
                // Unlike OpenAgreementsWeb, this passes content instead of a url, and routes to
                // the variant that keeps the tab bar.
                profileNavigation.navigateToAgreementsWebWithTabBar(command.title, command.content)
            }

            is ProfileCommand.OpenWebView -> {
                profileNavigation.navigateToWebView(command.url)
            }

            is ProfileCommand.UnAuthProfile -> {
                // The unauthorized profile gets a fresh fragment with no arguments on every call.
                profileNavigation.navigateToUnAuthProfile(
                    UnAuthorizedFragment()
                )
            }

            is ProfileCommand.OpenActionDetail -> {
                profileNavigation.navigateToActionDetail()
            }

            is ProfileCommand.OpenRateApp -> {
                profileNavigation.navigateToRateApp(command.source)
            }

            is ProfileCommand.DismissDialog -> {
                // The dialog is identified by the fragment's simple class name string carried in
                // the command, not by an instance reference.
                profileNavigation.dismissDialog(command.fragmentSimpleName)
            }

            is ProfileCommand.OpenMyData -> {
                // MyDataFragment is created without arguments; BackToMyData later returns to it by
                // the name "MyDataFragment".
                profileNavigation.navigateToMyData(MyDataFragment())
            }

            is ProfileCommand.OpenEditNameAndSurname -> {
                // user may be null; in that case every field of the UserParcelable below is null
                // rather than the branch failing, so UserNameFragment must tolerate an all-null
                // user.
                val user = command.arguments.user
                // The user is copied field by field into UserParcelable so it can travel in the
                // Bundle under "ARGUMENTS" alongside the app bar text.
                profileNavigation.navigateToSetNameAndSurname(
                    fragment = UserNameFragment().apply {
                        arguments = bundleOf(
                            "ARGUMENTS" to UserNameArgumentsParcelable(
                                appBarText = command.arguments.appBarText,
                                userParcelable = UserParcelable(
                                    avatar = user?.avatar,
                                    cardNumber = user?.cardNumber,
                                    login = user?.login,
                                    name = user?.name,
                                    surname = user?.surname,
                                    sexId = user?.sexId,
                                    birthDate = user?.birthDate,
                                    birthday = user?.birthday,
                                    email = user?.email,
                                    emailConfirmed = user?.emailConfirmed,
                                    phone = user?.phone,
                                    phoneConfirmed = user?.phoneConfirmed
                                )
                            )
                        )
                    }
                )
            }

            is ProfileCommand.OpenEmail -> {
                // All seven email arguments, including backCommand, are copied into
                // UserEmailArgumentsParcelable so the email screen receives them through its
                // Bundle.
                profileNavigation.navigateToEmail(
                    UserEmailFragment().apply {
                        arguments = bundleOf(
                            "ARGUMENTS" to UserEmailArgumentsParcelable(
                                email = command.arguments.email,
                                nextTryAllowedAt = command.arguments.nextTryAllowedAt,
                                goToConfirmIfEmailPresent = command.arguments.goToConfirmIfEmailPresent,
                                backCommand = command.arguments.backCommand,
                                source = command.arguments.source,
                                isFromProfileReceiptBanner = command.arguments.isFromProfileReceiptBanner,
                                openConfirmEmailAfterSave = command.arguments.openConfirmEmailAfterSave
                            )
                        )
                    }
                )
            }

            is ProfileCommand.OpenConfirmEmail -> {
                // The confirm-email screen reuses UserEmailArgumentsParcelable with the same seven
                // fields as OpenEmail, so both fragments read one argument type under the same
                // key.
                profileNavigation.navigateToConfirmEmail(
                    UserConfirmEmailFragment().apply {
                        arguments = bundleOf(
                            "ARGUMENTS" to UserEmailArgumentsParcelable(
                                email = command.arguments.email,
                                nextTryAllowedAt = command.arguments.nextTryAllowedAt,
                                goToConfirmIfEmailPresent = command.arguments.goToConfirmIfEmailPresent,
                                backCommand = command.arguments.backCommand,
                                source = command.arguments.source,
                                isFromProfileReceiptBanner = command.arguments.isFromProfileReceiptBanner,
                                openConfirmEmailAfterSave = command.arguments.openConfirmEmailAfterSave
                            )
                        )
                    }
                )
            }

            is ProfileCommand.OpenMaxAgeVerifyError -> {
                // Only the phone is carried to the age verification error screen.
                profileNavigation.navigateToMaxAgeVerifyError(
                    MaxAgeVerifyErrorFragment().apply {
                        arguments = bundleOf(
                            "ARGUMENTS" to MaxAgeVerifyErrorArgumentsParcelable(
                                phone = command.arguments.phone
                            )
                        )
                    }
                )
            }

            is ProfileCommand.RefferalSheet -> {
                // The promo is copied positionally, so the argument order must match
                // RefferalPromocodeParcelable's constructor; the matching CloseRefferalSheet
                // command dismisses this sheet by the literal name "RefferalSheetFragment", which
                // must stay equal to this class's simple name.
                profileNavigation.navigateToRefferalSheet(
                    RefferalSheetFragment().apply {
                        arguments = bundleOf(
                            "promoParcel" to with(command) {
                                RefferalPromocodeParcelable(
                                    promo.discount,
                                    promo.minPrice,
                                    promo.promocode,
                                    promo.description,
                                    promo.bonusDescription,
                                    promo.bonusDiscount,
                                    promo.refferalForwardMessage
                                )
                            }
                        )
                    }
                )
            }

            is ProfileCommand.CloseRefferalSheet ->
                profileNavigation.dismissDialog("RefferalSheetFragment")

            is ProfileCommand.OpenFaq -> {
                profileNavigation.navigateToFaq()
            }

            is ProfileCommand.OpenChat -> {
                profileNavigation.navigateToChat()
            }

            is ProfileCommand.OpenWriteSettings -> {
                // Builds the system screen for managing the app's permission to modify system
                // settings; assigning flags replaces any flags rather than adding to them.
                val intent =
                    Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS).apply {
                        // FLAG_ACTIVITY_NEW_TASK lets the activity be started from a context that
                        // is not an Activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                profileNavigation.navigateOpenWriteSettings(intent)
            }

            is ProfileCommand.OpenLentaSuperapp -> {
                // Uri.parse does not validate the text, so a malformed url still yields a Uri and
                // any failure shows up only when the navigation side starts the intent.
                val intentUri = Uri.parse(command.url)
                val intent = Intent(Intent.ACTION_VIEW, intentUri)
                // addFlags here ORs the flag in, giving the same result as assignment on a fresh
                // Intent and allowing a start from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                profileNavigation.navigateToLentaSuperapp(intent)
            }

            is ProfileCommand.OpenMyChoice -> {
                // The fragment is built through its own factory from the command's arguments
                // rather than by setting a Bundle here.
                profileNavigation.navigateToMyChoice(MyChoiceFragment.newInstance(command.arguments))
            }

            is ProfileCommand.OpenPaymentMethods -> {
                // Only the snackbar type is forwarded; the navigation side builds the payment
                // methods screen.
                profileNavigation.navigateToPaymentMethodsFragment(command.initialPaymentSnackbarType)
            }

            is ProfileCommand.OpenAchievements -> {
                profileNavigation.navigateToAchievementsFragment()
            }

            is ProfileCommand.NavigateAfterLogout -> {
                // A null canDeliver is replaced by a lambda that always returns true, so, for
                // example, a command with canDeliver = null behaves as if delivery were always
                // allowed; callerIsActive is forwarded unchanged as extraCheck.
                profileNavigation.navigateAfterLogout(
                    isAccountDeleted = command.isAccountDeleted,
                    canDeliver = command.canDeliver ?: { true },
                    extraCheck = command.callerIsActive
                )
            }

            is ProfileCommand.NavigateToPassportGuestTokenError -> {
                // clearStack is always true for this command, so this path never keeps the
                // existing back stack regardless of the command's contents.
                profileNavigation.navigateToPassportTokenError(
                    isAccountDeleted = command.isAccountDeleted,
                    clearStack = true
                )
            }

            is ProfileCommand.DevelopSettings -> {
                profileNavigation.navigateDevelopSettings(DevelopSettingsFragment())
            }

            is ProfileCommand.OpenActiveSessionsScreen -> {
                // Sessions travel under the "args" key; otherSessions is mapped in order into a
                // new ArrayList, and an empty list simply yields an empty ArrayList while the
                // current session is still passed.
                profileNavigation.navigateToActiveSessions(ActiveSessionsFragment().apply {
                    arguments = bundleOf(
                        "args" to ActiveSessionArguments(
                            // The current session is passed without id and device type
                            ActiveSessionParcelable(
                                "",
                                command.currentSession.created,
                                command.currentSession.updated,
                                0,
                                command.currentSession.deviceId,
                                command.currentSession.guid,
                                command.currentSession.ip
                            ),
                            ArrayList(command.otherSessions.map {
                                // Arguments are positional in the order id, created, updated,
                                // deviceType, deviceId, guid, ip, matching the placeholder current
                                // session above, so reordering the constructor would silently swap
                                // values.
                                ActiveSessionParcelable(
                                    it.id,
                                    it.created,
                                    it.updated,
                                    it.deviceType,
                                    it.deviceId,
                                    it.guid,
                                    it.ip
                                )
                            })
                        )
                    )
                })
            }

            is ProfileCommand.OpenSettings -> {
                // openBottomSheet is always false from this command, so opening settings here
                // never asks the fragment to show its bottom sheet.
                profileNavigation.navigateToSettings(
                    fragment = SettingsFragment().apply {
                        arguments = bundleOf("openBottomSheet" to false)
                    }
                )
            }

            is ProfileCommand.OpenUserPreferences -> {
                // The preferences screen receives no arguments.
                profileNavigation.navigateToUserPreferences(
                    UserPreferencesFragment()
                )
            }

            is ProfileCommand.OpenDeeplink -> {
                // The uri and all three source fields are forwarded unchanged; nothing is parsed
                // or checked here.
                profileNavigation.navigateToDeeplink(
                    deeplink = command.uri,
                    pageVisitSource = command.pageVisitSource,
                    productPageSource = command.productPageSource,
                    marketingInstrumentPlace = command.marketingInstrumentPlace
                )
            }

            is ProfileCommand.OpenLoyaltyRegistration -> {
                // Only the source is copied into the registration arguments under "ARGUMENTS".
                profileNavigation.navigateToAddLoyaltyCard(
                    LoyaltyRegistrationFragment().apply {
                        arguments = bundleOf(
                            "ARGUMENTS" to LoyaltyRegistrationArgumentsParcelable(
                                source = command.arguments.source
                            )
                        )
                    }
                )
            }

            is ProfileCommand.OpenRequiredLoyaltyRegistration -> {
                // All eight fields, including the continuation and its screen key and both check
                // flags, are copied so the required-registration screen can resume the flow that
                // sent the user there.
                profileNavigation.navigateToRequiredLoyaltyRegistration(
                    RequiredLoyaltyRegistrationFragment().apply {
                        arguments = bundleOf(
                            "ARGUMENTS" to
                                RequiredLoyaltyRegistrationArgumentsParcelable(
                                    phone = command.arguments.phone,
                                    firstName = command.arguments.firstName,
                                    birthdayMillis = command.arguments.birthdayMillis,
                                    sexId = command.arguments.sexId,
                                    continuation = command.arguments.continuation,
                                    continuationScreenKey = command.arguments.continuationScreenKey,
                                    checkFailed = command.arguments.checkFailed,
                                    checkPending = command.arguments.checkPending
                                )
                        )
                    }
                )
            }

            // backTo targets the back-stack entry by the string "AuthorizedFragment", so renaming
            // that class without updating this string breaks the return.
            ProfileCommand.BackToProfile -> {
                profileNavigation.backTo("AuthorizedFragment")
            }

            // Same string-based lookup as BackToProfile, here tied to the SettingsFragment class
            // name.
            ProfileCommand.BackToSettings -> {
                profileNavigation.backTo("SettingsFragment")
            }

            is ProfileCommand.OpenBrowser -> {
                // Same construction as OpenLentaSuperapp: the url is wrapped in an ACTION_VIEW
                // intent with FLAG_ACTIVITY_NEW_TASK added before being handed off.
                val intentUri = Uri.parse(command.url)
                val intent = Intent(Intent.ACTION_VIEW, intentUri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                profileNavigation.navigateToBrowser(intent)
            }

            is ProfileCommand.OpenLentaPay -> {
                // Start screen, origin and preselected tab are fixed to PROFILE, OTHER and
                // DELIVERY here; only the snackbar type comes from the command.
                profileNavigation.navigateToLentaPay(
                    LentaPayPaymentTypesArguments(
                        startScreen = PaymentStartScreen.PROFILE,
                        fromScreen = LentaPayPaymentTypesArguments.FromScreen.OTHER,
                        preselectedTab = PaymentTypeTab.DELIVERY,
                        initialPaymentSnackbarType = command.initialPaymentSnackbarType
                    )
                )
            }

            // Returns to the entry named "MyDataFragment", the screen opened by OpenMyData.
            ProfileCommand.BackToMyData -> {
                profileNavigation.backTo("MyDataFragment")
            }

            is ProfileCommand.OpenCatalog -> {
                // No arguments are passed; the navigation side decides which catalog screen to
                // show.
                profileNavigation.navigateToCatalog()
            }
        }
    }
}
