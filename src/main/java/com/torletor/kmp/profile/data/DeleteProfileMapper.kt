/*
 * Maps any profile-deletion response to Unit and ignores every field it carries.
 */
package com.torletor.kmp.profile.data

import com.gateway.api.v1.DeleteUserProfileResponse

internal class DeleteProfileMapper : Mapper<Unit, DeleteUserProfileResponse> {
    override fun map(input: DeleteUserProfileResponse) = Unit
}
