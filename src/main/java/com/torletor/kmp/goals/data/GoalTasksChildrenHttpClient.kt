/*
 * Saves whether the user has children as a one-field profile update through the gateway users API,
 * and returns a Unit domain result.
 */
package com.torletor.kmp.goals.data

import com.gateway.api.v1.UpdateUserProfileRequest
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.v1.UsersApi
import com.torletor.kmp.goals.repository.profile.GoalTasksChildrenRepository
import com.torletor.kmp.goals.data.result.GoalTasksResult

class GoalTasksChildrenHttpClient(client: GatewayClient) : GoalTasksChildrenRepository {
    private val api = UsersApi(client)
    /**
     * The empty block drops the response body, so success carries only Unit.
     */
    override suspend fun setHasChildren(hasChildren: Boolean): GoalTasksResult<Unit> =
        api.updateUserProfile(UpdateUserProfileRequest(hasChildren = hasChildren)).mapGoalTasks { }
}
