package com.torletor.platform.profile.aboutservice.viewstate

import com.lansatec.core.error.ErrorTextFormatter
import com.torletor.kmp.profile.aboutservice.publicstate.AboutServicePublicState
import com.torletor.platform.profile.settings.mapper.toBaseError
import kotlinx.collections.immutable.toImmutableList

internal fun toViewState(
    state: AboutServicePublicState,
    platformState: AboutServicePlatformState,
    errorTextFormatter: ErrorTextFormatter,
): AboutServiceViewState {
    val mappedError = state.error?.toBaseError()
    return AboutServiceViewState(
        isAuthorized = state.isAuthorized,
        rateAppShowIfNeeded = state.rateAppShowIfNeeded,
        devDialogShow = state.devDialogShow,
        devPassword = platformState.devPassword,
        passError = state.passError,
        userLegalInfo = state.articles
            .map { UserLegalInfo(title = it.title, id = it.id, body = it.body) }
            .toImmutableList(),
        fullScreenErrorViewState = FullScreenErrorViewState(
            isVisible = state.error != null,
            title = mappedError?.let { errorTextFormatter.getFullscreenErrorTitle(it) }.orEmpty(),
            subTitle = mappedError?.let { errorTextFormatter.getFullscreenErrorSubtitle(it) }.orEmpty(),
            isLoading = state.isLoading,
        ),
        isLoading = state.isLoading,
        appVersionName = state.appVersionName,
        appVersionCode = state.appVersionCode,
    )
}
