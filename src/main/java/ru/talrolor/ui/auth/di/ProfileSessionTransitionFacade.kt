/*
 * Turns profile-level requests for logout, account deletion and developer server change into
 * session transitions run by the runner, and maps each outcome to profile result types. Logout and
 * deletion go through requestManaged, whose delivery object carries the result plus the completed
 * outcome's delivery check; the plain variants return only the result from it. Developer server
 * changes go through request, which reports to the guest-token error repository whenever the
 * transition does not complete or throws. The class keeps no state beyond the runner and
 * repository.
 */
package ru.talrolor.ui.auth.di

import com.torletor.platform.auth.datasource.PassportGuestTokenErrorRepository
import com.torletor.platform.profile.session.ProfileDeveloperServerChangeCapability
import com.torletor.platform.profile.session.ProfileSessionTransitionDelivery
import com.torletor.platform.profile.session.ProfileSessionTransitionResult

import ru.talrolor.network.passport.AndroidSessionTransitionOrigin
import ru.talrolor.network.passport.AndroidSessionTransitionOutcome
import ru.talrolor.network.passport.AndroidSessionTransitionRunner

class ProfileSessionTransitionFacade(
    private val runner: AndroidSessionTransitionRunner,
    private val repository: PassportGuestTokenErrorRepository,
) : ProfileDeveloperServerChangeCapability {

    override suspend fun requestProfileLogout(): ProfileSessionTransitionResult {
        return requestManaged(AndroidSessionTransitionOrigin.ProfileLogout).result
    }

    override suspend fun requestProfileLogoutDelivery(): ProfileSessionTransitionDelivery {
        return requestManaged(AndroidSessionTransitionOrigin.ProfileLogout)
    }

    override suspend fun requestAccountDeletion(): ProfileSessionTransitionResult {
        return requestManaged(AndroidSessionTransitionOrigin.AccountDeletion).result
    }

    override suspend fun requestAccountDeletionDelivery(): ProfileSessionTransitionDelivery {
        return requestManaged(AndroidSessionTransitionOrigin.AccountDeletion)
    }

    override suspend fun requestDeveloperServerChange(
        server: String,
        endpoint: String,
        secondaryServer: String,
        secondaryEndpoint: String,
    ): ProfileSessionTransitionResult {
        return request(
            origin = AndroidSessionTransitionOrigin.DeveloperServerChange(
                server,
                endpoint,
                secondaryServer,
                secondaryEndpoint,
            ),
        )
    }

    override suspend fun requestDeveloperServerChange(
        server: String,
        endpoint: String,
    ): ProfileSessionTransitionResult {
        // The two-argument form passes null for the secondary server and endpoint.
        return request(
            origin = AndroidSessionTransitionOrigin.DeveloperServerChange(
                server,
                endpoint,
                null,
                null,
            ),
        )
    }

    suspend fun request(
        origin: AndroidSessionTransitionOrigin.DeveloperServerChange,
    ): ProfileSessionTransitionResult {
        // Here a Refused outcome is not told apart: any non-Completed outcome emits an error and
        // maps to NOT_COMPLETED.
        return try {
            val outcome = runner.run(origin)
            if (outcome is AndroidSessionTransitionOutcome.Completed) {
                ProfileSessionTransitionResult.COMPLETED
            } else {
                repository.emitError()
                ProfileSessionTransitionResult.NOT_COMPLETED
            }
        } catch (throwable: Throwable) {
            repository.emitError()
            throw throwable
        }
    }

    /**
     * Unlike request, this path emits no error and lets runner exceptions propagate; only
     * Completed passes its delivery check on, Refused maps to REFUSED, and any other outcome maps
     * to NOT_COMPLETED.
     */
    suspend fun requestManaged(
        origin: AndroidSessionTransitionOrigin,
    ): ProfileSessionTransitionDelivery = when (val outcome = runner.run(origin)) {
        is AndroidSessionTransitionOutcome.Completed -> ProfileSessionTransitionDelivery(
            ProfileSessionTransitionResult.COMPLETED,
            outcome.canDeliver,
        )
        is AndroidSessionTransitionOutcome.Refused -> ProfileSessionTransitionDelivery(
            ProfileSessionTransitionResult.REFUSED,
            null,
        )
        else -> ProfileSessionTransitionDelivery(
            ProfileSessionTransitionResult.NOT_COMPLETED,
            null,
        )
    }
}
