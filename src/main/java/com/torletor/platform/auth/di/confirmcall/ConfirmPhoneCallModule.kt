/*
 * Supplies the confirm-call screen's wiring: a subcomponent factory type and a module of provider
 * functions that turn the shared auth dependencies into what the platform middleware needs. The
 * central provider returns a two-argument lambda rather than a finished Dependencies object. The
 * caller supplies the websocket cleanup action and the dialer request holder later, while the
 * snapshot and auth dependencies are captured now. The remaining providers wrap single calls as
 * suspend lambdas or a bound function reference.
 */
package com.torletor.platform.auth.di.confirmcall

import com.icemobile.lenta.prod.R
import com.torletor.platform.auth.confirmcall.ConfirmPhoneCallComponent
import com.torletor.platform.auth.confirmcall.ConfirmPhoneCallSnapshot
import com.torletor.platform.auth.confirmcall.middleware.ConfirmPhoneCallPlatformMiddleware
import com.torletor.platform.auth.confirmcall.ui.ConfirmPhoneCallDialerRequestHolder
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.auth.di.AuthDependencies
import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger
import com.torletor.platform.receivemethod.ReceiveMethodCommand

class ConfirmPhoneCallModule {

    interface ConfirmPhoneCallSubComponent {
        interface Factory : ConfirmPhoneCallComponent.Factory
    }

    internal class ConfirmPhoneCallViewModelModule {

        // Builds the platform middleware dependencies from the auth dependencies and the dialer request holder.
        fun DependenciesFactory(
            snapshot: ConfirmPhoneCallSnapshot,
            dependencies: AuthDependencies,
        ): (() -> Unit, ConfirmPhoneCallDialerRequestHolder) -> ConfirmPhoneCallPlatformMiddleware.Dependencies =
            { cleanupWebSocket, dialerRequestHolder ->
                ConfirmPhoneCallPlatformMiddleware.Dependencies(
                    snapshot,
                    dependencies.router,
                    dependencies.authAnalytics,
                    dialerRequestHolder,
                    dependencies.authDeeplinkQueueDataSource,
                    { trigger: AvailableDiscountsNewbieOfferTrigger ->
                        dependencies.availableDiscountsRepository.setStateNewbieOffer(trigger)
                    },
                    ReceiveMethodCommand.BackToStartPage,
                    ReceiveMethodCommand.OpenCatalogFromStartPage,
                    dependencies.globalSnackbarNotificator,
                    dependencies.brandConfigProvider,
                    dependencies.context.getString(R.string.lp_auth_call_auth_success_snackbar),
                    dependencies.context.getString(R.string.lp_auth_call_auth_error),
                    dependencies.context.getString(R.string.lp_core_error_android_no_internet_error_text),
                    dependencies.context.getString(R.string.lp_core_error_android_timeout_error_text),
                    dependencies.context.getString(R.string.lp_core_error_android_unknown_error_text),
                    cleanupWebSocket,
                )
            }

        fun ResetNotificationsUnreadHandler(dependencies: AuthDependencies): suspend () -> Unit =
            { dependencies.resetNotificationsUnreadForContextChange() }

        fun LoadUserHandler(dependencies: AuthDependencies) =
            suspend { dependencies.userRepository.loadUser(true) }

        fun IsAuthorized(receiver: AuthStatusDataSource) = receiver::isAuthorized
    }
}
