/*
 * Reduces a device-session deletion response to its success flag.
 */
package com.torletor.kmp.profile.data

import com.gateway.api.v1.DeleteUserDeviceSessionResponse

internal class UserHttpClientMapper : Mapper<Boolean, DeleteUserDeviceSessionResponse> {
    override fun map(input: DeleteUserDeviceSessionResponse): Boolean = input.success
}
