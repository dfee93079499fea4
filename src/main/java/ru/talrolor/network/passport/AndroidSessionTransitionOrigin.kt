/*
 * Defines the closed set of origins a session transition can start from: most are plain objects
 * with no data, while brand targets and developer server changes carry the values that describe
 * them. Because the interface is sealed, a when over it can cover every case without an else
 * branch, which isManagedClose relies on.
 */
package ru.talrolor.network.passport

import com.torletor.platform.application.type.ApplicationType

sealed interface AndroidSessionTransitionOrigin {
    /**
     * Groups RuntimeBrandReset and RuntimeBrandTarget so both can be matched with a single
     * is-check against ContextChange.
     */
    sealed interface ContextChange : AndroidSessionTransitionOrigin

    data object ProfileLogout : AndroidSessionTransitionOrigin
    data object AccountDeletion : AndroidSessionTransitionOrigin
    data object RefreshRejection : AndroidSessionTransitionOrigin
    data object AuthorizedForbidden : AndroidSessionTransitionOrigin
    data object LegacyRestInvalidSession : AndroidSessionTransitionOrigin
    data object LegacyJrpcInvalidSession : AndroidSessionTransitionOrigin
    data object AutomaticTransportClosure : AndroidSessionTransitionOrigin
    data object QaAutotestClear : AndroidSessionTransitionOrigin
    data object UtkonosForceLogout : AndroidSessionTransitionOrigin
    data object ConfirmPhoneInvalidation : AndroidSessionTransitionOrigin
    data object RuntimeBrandReset : ContextChange
    data object StartupNormalization : AndroidSessionTransitionOrigin
    data class RuntimeBrandTarget(val applicationType: ApplicationType) : ContextChange
    /**
     * Both environment names are required while the custom URLs may be null; as a data class,
     * equality compares all four fields.
     */
    data class DeveloperServerChange(
        val monolithEnvironmentName: String,
        val apiGatewayEnvironmentName: String,
        val monolithCustomUrl: String?,
        val apiGatewayCustomUrl: String?
    ) : AndroidSessionTransitionOrigin
}
