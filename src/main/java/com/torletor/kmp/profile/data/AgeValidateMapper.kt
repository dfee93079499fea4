/*
 * Reduces an age-validation response to one boolean: whether adult age was confirmed.
 */
package com.torletor.kmp.profile.data

import com.gateway.api.v1.UserProfileAgeValidate

internal class AgeValidateMapper : Mapper<Boolean, UserProfileAgeValidate> {
    override fun map(input: UserProfileAgeValidate): Boolean = input.adultAgeConfirmed
}
