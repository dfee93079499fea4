/*
 * Discards the avatar response and maps any body to Unit.
 */
package com.torletor.kmp.profile.data

import com.gateway.api.v1.AvatarResponse

internal class AvatarResponseMapper : Mapper<Unit, AvatarResponse> {
    override fun map(input: AvatarResponse) = Unit
}
