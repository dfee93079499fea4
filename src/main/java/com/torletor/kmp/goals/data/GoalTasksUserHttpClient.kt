/*
 * Implements GoalTasksUserRepository by sending single-field profile updates through UsersApi.
 * Each method builds an UpdateUserProfileRequest with only one field set. It then maps the
 * response to Unit through mapGoalTasks, discarding the response body.
 */
package com.torletor.kmp.goals.data

import com.gateway.api.v1.UpdateUserProfileRequest
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.v1.UsersApi
import com.torletor.kmp.goals.data.result.GoalTasksResult
import com.torletor.kmp.goals.repository.profile.GoalTasksUserRepository

class GoalTasksUserHttpClient(client: GatewayClient) : GoalTasksUserRepository {

    private val api = UsersApi(client)

    /**
     * The birth date string is sent as given, with no format check here.
     */
    override suspend fun updateUserBirthDate(
        birthDate: String,
    ): GoalTasksResult<Unit> {
        return api.updateUserProfile(
            UpdateUserProfileRequest(
                birthDate = birthDate,
            ),
        ).mapGoalTasks { }
    }

    override suspend fun updateUserGender(
        gender: String,
    ): GoalTasksResult<Unit> {
        // Accepts both numeric ("1"/"2") and letter ("m"/"f") codes
        val sex = when (gender.lowercase()) {
            "1", "m" -> UpdateUserProfileRequest.Sex.M
            "2", "f" -> UpdateUserProfileRequest.Sex.F
            else -> null
        }
        // Any other code, including empty text, leaves sex null, and the request is still sent.
        return api.updateUserProfile(
            UpdateUserProfileRequest(
                sex = sex,
            ),
        ).mapGoalTasks { }
    }

    override suspend fun updateUserHasVehicle(
        hasVehicle: Boolean,
    ): GoalTasksResult<Unit> {
        return api.updateUserProfile(
            UpdateUserProfileRequest(
                hasVehicle = hasVehicle,
            ),
        ).mapGoalTasks { }
    }
}
