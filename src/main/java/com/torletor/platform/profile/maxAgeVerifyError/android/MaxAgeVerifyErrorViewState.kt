/*
 * Display-ready state whose phone is non-null and is empty when no number was available.
 */
package com.torletor.platform.profile.maxAgeVerifyError.android

data class MaxAgeVerifyErrorViewState(
    val phone: String
)
