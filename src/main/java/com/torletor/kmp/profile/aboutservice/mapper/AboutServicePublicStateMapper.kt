/*
 * Exposes the internal screen state to outside callers by copying nine of its values, one-to-one
 * and unchanged, into the public state.
 */
package com.torletor.kmp.profile.aboutservice.mapper

import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceState
import com.torletor.kmp.profile.aboutservice.publicstate.AboutServicePublicState



/**
 * Nothing is renamed, transformed or defaulted, so a field added to both types must also be wired
 * in here.
 */
internal fun AboutServiceState.toPublicState(): AboutServicePublicState =
    AboutServicePublicState(
        isAuthorized = isAuthorized,
        rateAppShowIfNeeded = rateAppShowIfNeeded,
        devDialogShow = devDialogShow,
        passError = passError,
        articles = articles,
        error = error,
        isLoading = isLoading,
        appVersionName = appVersionName,
        appVersionCode = appVersionCode,
    )
