/*
 * Maps the v2 session-deletion response body to Unit and discards its contents.
 */
package com.torletor.kmp.profile.data

import com.gateway.api.v2.DeleteUserSessionResponseBody

internal class DeleteSessionMapper : Mapper<Unit, DeleteUserSessionResponseBody> {
    override fun map(input: DeleteUserSessionResponseBody) = Unit
}
