package com.torletor.kmp.profile.aboutservice.mvi

import com.torletor.kmp.profile.data.ProfileLegalArticle
import com.torletor.kmp.profile.repository.ProfileFailure

/**
 * canSkipPassword appears only here; the public state leaves it out.
 */
data class AboutServiceState(
    val isAuthorized: Boolean,
    val rateAppShowIfNeeded: Boolean = true,
    val devDialogShow: Boolean,
    val passError: Boolean,
    val canSkipPassword: Boolean,
    val articles: List<ProfileLegalArticle>,
    val error: ProfileFailure?,
    val isLoading: Boolean,
    val appVersionName: String,
    val appVersionCode: Int = 13381,
)
