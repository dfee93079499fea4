/*
 * Reacts to session transition outcomes by navigating the UI, acting as a plain function from
 * outcome to Unit. Completed and Failed outcomes act only when they carry a delivery check. A
 * Completed outcome also needs that check to return true, then clears the passport gate's
 * refresh-failed block and navigates: a refresh rejection goes to the profile after-logout flow,
 * and any other origin starts re-authorization. A Failed outcome opens the guest-token error
 * screen through the router, guarded by the same check, and every other outcome kind is ignored.
 */
package ru.talrolor.ui.auth.di

import com.torletor.platform.navigation.GuardedCommand
import com.torletor.platform.navigation.Router
import com.torletor.platform.netclient.PassportRequestGate
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.api.ProfileAndroidNavigation
import com.torletor.platform.receivemethod.api.ReceiveMethodAndroidNavigation

import javax.inject.Provider

import ru.talrolor.network.passport.AndroidSessionTransitionOrigin
import ru.talrolor.network.passport.AndroidSessionTransitionOutcome

internal class SessionTransitionOutcomeHandler(
    private val routerProvider: Provider<Router>,
    private val passportRequestGate: PassportRequestGate,
    private val profileNavigationProvider: Provider<ProfileAndroidNavigation>,
    private val receiveMethodNavigationProvider: Provider<ReceiveMethodAndroidNavigation>,
) : (AndroidSessionTransitionOutcome) -> Unit {

    override fun invoke(outcome: AndroidSessionTransitionOutcome) {
        when (outcome) {
            is AndroidSessionTransitionOutcome.Completed -> {
                // A missing delivery check or a check returning false ends handling here, so the
                // refresh-failed block is left in place and no navigation happens.
                val deliver = outcome.canDeliver ?: return
                if (!deliver()) {
                    return
                }

                passportRequestGate.clearRefreshFailedBlock()

                when (outcome.origin) {
                    AndroidSessionTransitionOrigin.RefreshRejection -> {
                        // The same delivery check is handed on to the navigation call.
                        profileNavigationProvider.get().navigateAfterLogout(
                            false,
                            deliver,
                            null,
                        )
                    }
                    else -> receiveMethodNavigationProvider.get().startReAuthorization(
                        deliver,
                    )
                }
            }
            is AndroidSessionTransitionOutcome.Failed -> {
                // The check is not called here; it is wrapped with the command in a GuardedCommand
                // for the router.
                val deliver = outcome.canDeliver ?: return
                routerProvider.get().navigate(
                    GuardedCommand(
                        ProfileCommand.NavigateToPassportGuestTokenError(
                            outcome.origin == AndroidSessionTransitionOrigin.AccountDeletion,
                        ),
                        deliver,
                    ),
                )
            }
            else -> Unit
        }
    }
}
