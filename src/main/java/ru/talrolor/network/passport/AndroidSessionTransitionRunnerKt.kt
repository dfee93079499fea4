/*
 * Translates between the Android-side origins of a session transition and the shared
 * SessionEndReason values, in both directions. The two mappings do not round-trip: several origins
 * share one reason, and the reverse falls back to AutomaticTransportClosure.
 */
package ru.talrolor.network.passport

import com.torletor.kmp.auth.tokens.SessionEndReason

internal fun AndroidSessionTransitionOrigin.endReason(): SessionEndReason =
    when (this) {
        AndroidSessionTransitionOrigin.ProfileLogout -> SessionEndReason.USER_REQUEST
        AndroidSessionTransitionOrigin.AccountDeletion -> SessionEndReason.ACCOUNT_DELETED
        AndroidSessionTransitionOrigin.RefreshRejection -> SessionEndReason.REFRESH_REJECTED
        AndroidSessionTransitionOrigin.AuthorizedForbidden -> SessionEndReason.PERMISSION_DENIED
        // Both legacy invalid-session origins and automatic transport closure collapse into
        // LOGOUT_CODE, so the reverse mapping cannot tell them apart.
        AndroidSessionTransitionOrigin.LegacyRestInvalidSession,
        AndroidSessionTransitionOrigin.LegacyJrpcInvalidSession,
        AndroidSessionTransitionOrigin.AutomaticTransportClosure,
        -> SessionEndReason.LOGOUT_CODE
        AndroidSessionTransitionOrigin.StartupNormalization -> SessionEndReason.INCONSISTENT_STATE
        // Each of these environment-driven origins maps to ENVIRONMENT_CHANGED, including the two
        // origin types matched with "is" because they carry data.
        AndroidSessionTransitionOrigin.ConfirmPhoneInvalidation,
        is AndroidSessionTransitionOrigin.DeveloperServerChange,
        is AndroidSessionTransitionOrigin.ContextChange,
        AndroidSessionTransitionOrigin.QaAutotestClear,
        AndroidSessionTransitionOrigin.UtkonosForceLogout,
        -> SessionEndReason.ENVIRONMENT_CHANGED
    }

/**
 * Only five reasons map back to a specific origin. For example, LOGOUT_CODE or ENVIRONMENT_CHANGED
 * both yield AutomaticTransportClosure through the else branch.
 */
internal fun SessionEndReason.androidTransitionOrigin(): AndroidSessionTransitionOrigin =
    when (this) {
        SessionEndReason.USER_REQUEST -> AndroidSessionTransitionOrigin.ProfileLogout
        SessionEndReason.ACCOUNT_DELETED -> AndroidSessionTransitionOrigin.AccountDeletion
        SessionEndReason.REFRESH_REJECTED -> AndroidSessionTransitionOrigin.RefreshRejection
        SessionEndReason.PERMISSION_DENIED -> AndroidSessionTransitionOrigin.AuthorizedForbidden
        SessionEndReason.INCONSISTENT_STATE -> AndroidSessionTransitionOrigin.StartupNormalization
        else -> AndroidSessionTransitionOrigin.AutomaticTransportClosure
    }
