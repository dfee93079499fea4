/*
 * Produces a ProfileAccount from a user profile through the same toProfileAccount conversion that
 * ProfileAccountMapper uses.
 */
package com.torletor.kmp.profile.data

import com.torletor.kmp.profile.repository.ProfileAccount
import com.gateway.api.v1.UserProfile

internal class ProfileAccountMapper2 : Mapper<ProfileAccount, UserProfile> {
    override fun map(input: UserProfile): ProfileAccount {
        return input.toProfileAccount()
    }
}
