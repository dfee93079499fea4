/*
 * Reduces an email verification response to its success flag.
 */
package com.torletor.kmp.profile.data

import com.gateway.api.v1.VerifyEmailResponse

internal class VerifyEmailMapper : Mapper<Boolean, VerifyEmailResponse> {
    override fun map(input: VerifyEmailResponse): Boolean = input.success
}
