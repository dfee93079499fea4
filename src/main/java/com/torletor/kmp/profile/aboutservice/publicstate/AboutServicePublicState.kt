/*
 * Holds the state that AboutServiceModel.publicStateFlow exposes to observers.
 */
package com.torletor.kmp.profile.aboutservice.publicstate

import com.torletor.kmp.profile.data.ProfileLegalArticle
import com.torletor.kmp.profile.repository.ProfileFailure

/**
 * It has the same fields and defaults as AboutServiceState except canSkipPassword, so that flag
 * never reaches observers.
 */
data class AboutServicePublicState(
    val isAuthorized: Boolean,
    val rateAppShowIfNeeded: Boolean = true,
    val devDialogShow: Boolean,
    val passError: Boolean,
    val articles: List<ProfileLegalArticle>,
    val error: ProfileFailure?,
    val isLoading: Boolean,
    val appVersionName: String,
    val appVersionCode: Int = 13381,
)
