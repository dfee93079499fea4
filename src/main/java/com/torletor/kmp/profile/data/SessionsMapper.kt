/*
 * Converts each listed user session into a ProfileSession, keeping their order.
 */
package com.torletor.kmp.profile.data

import com.gateway.api.v1.UserSessionsResponse
import com.torletor.kmp.profile.repository.ProfileSession

internal class SessionsMapper : Mapper<List<ProfileSession>, UserSessionsResponse> {
    override fun map(input: UserSessionsResponse): List<ProfileSession> {
        return input.sessions.map {
            ProfileSession(
                guid = it.guid,
                deviceId = it.device,
                created = it.created.toSessionStamp(),
                updated = it.updated.toSessionStamp(),
                ip = it.ip,
            )
        }
    }
}
