package com.torletor.platform.profile.aboutservice.viewstate

import androidx.compose.runtime.Stable
import kotlinx.collections.immutable.ImmutableList

/**
 * Класс с основными данными экрана «О сервисе»
 */
@Stable
data class AboutServiceViewState(
    val isAuthorized: Boolean,
    val rateAppShowIfNeeded: Boolean = true,
    val devDialogShow: Boolean,
    val devPassword: String,
    val passError: Boolean,
    val userLegalInfo: ImmutableList<UserLegalInfo>,
    val fullScreenErrorViewState: FullScreenErrorViewState,
    val isLoading: Boolean,
    val appVersionName: String,
    val appVersionCode: Int = 13381
)
