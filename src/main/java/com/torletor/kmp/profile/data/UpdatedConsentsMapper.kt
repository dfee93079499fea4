/*
 * Extracts the communication consents and the paper-receipt setting from an updated user profile.
 */
package com.torletor.kmp.profile.data

import com.gateway.api.v1.UserProfile
import com.torletor.kmp.profile.repository.UpdatedProfileConsents

internal class UpdatedConsentsMapper : Mapper<UpdatedProfileConsents, UserProfile> {
    override fun map(input: UserProfile): UpdatedProfileConsents =
        UpdatedProfileConsents(
            consents = input.communicationConsents.toProfileConsents(),
            suppressPaperReceipt = input.suppressPaperReceipt ?: false,
        )
}
