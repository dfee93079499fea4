/*
 * Maps a user profile to a ProfileAccount by delegating to the toProfileAccount extension.
 */
package com.torletor.kmp.profile.data

import com.torletor.kmp.profile.repository.ProfileAccount
import com.gateway.api.v1.UserProfile

internal class ProfileAccountMapper : Mapper<ProfileAccount, UserProfile> {
    override fun map(input: UserProfile): ProfileAccount = input.toProfileAccount()
}
