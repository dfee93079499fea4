/*
 * Holds the screen's domain state, which is the optional phone from the arguments.
 */
package com.torletor.platform.profile.maxAgeVerifyError

data class MaxAgeVerifyErrorState(
    val phone: String?
)
