/*
 * Carries the optional phone number handed to the max-age verification error screen.
 */
package com.torletor.platform.profile.maxAgeVerifyError

data class MaxAgeVerifyErrorArguments(val phone: String?)
