/*
 * Sorts each transition origin into managed closes (seven of them) and all others; JvmName fixes
 * the class name Java callers use for this function.
 */
@file:JvmName("AndroidSessionTransitionOriginKt")

package ru.talrolor.network.passport

fun AndroidSessionTransitionOrigin.isManagedClose(): Boolean = when (this) {
    AndroidSessionTransitionOrigin.ProfileLogout,
    AndroidSessionTransitionOrigin.AccountDeletion,
    AndroidSessionTransitionOrigin.RefreshRejection,
    AndroidSessionTransitionOrigin.AuthorizedForbidden,
    AndroidSessionTransitionOrigin.LegacyRestInvalidSession,
    AndroidSessionTransitionOrigin.LegacyJrpcInvalidSession,
    AndroidSessionTransitionOrigin.AutomaticTransportClosure -> true

    // The when has no else branch, so adding an origin to the sealed interface breaks compilation
    // here until it is put in one group.
    AndroidSessionTransitionOrigin.QaAutotestClear,
    AndroidSessionTransitionOrigin.UtkonosForceLogout,
    AndroidSessionTransitionOrigin.ConfirmPhoneInvalidation,
    AndroidSessionTransitionOrigin.RuntimeBrandReset,
    AndroidSessionTransitionOrigin.StartupNormalization,
    is AndroidSessionTransitionOrigin.RuntimeBrandTarget,
    is AndroidSessionTransitionOrigin.DeveloperServerChange -> false
}
