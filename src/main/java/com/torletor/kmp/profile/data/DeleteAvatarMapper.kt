/*
 * Maps any avatar-deletion response to Unit and keeps none of its fields.
 */
package com.torletor.kmp.profile.data

import com.gateway.api.v1.DeleteAvatarResponse

internal class DeleteAvatarMapper : Mapper<Unit, DeleteAvatarResponse> {
    override fun map(input: DeleteAvatarResponse) = Unit
}
