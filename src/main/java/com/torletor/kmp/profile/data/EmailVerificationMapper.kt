/*
 * Wraps the next allowed send time from an email-code response in an EmailVerification.
 */
package com.torletor.kmp.profile.data

import com.gateway.api.v1.SendEmailCodeResponse
import com.torletor.kmp.profile.repository.EmailVerification

internal class EmailVerificationMapper : Mapper<EmailVerification, SendEmailCodeResponse> {
    override fun map(input: SendEmailCodeResponse): EmailVerification {
        // Only the next-try time is carried over, and other response fields are dropped.
        return EmailVerification(input.nextTryAllowedAt)
    }
}
