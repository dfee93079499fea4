/*
 * Suspending contract that updates gender, birth date and the vehicle flag, each returning a
 * wrapped result with no payload.
 */
package com.torletor.kmp.goals.repository.profile

import com.torletor.kmp.goals.data.result.GoalTasksResult

interface GoalTasksUserRepository {

    suspend fun updateUserGender(gender: String): GoalTasksResult<Unit>

    suspend fun updateUserBirthDate(birthDate: String): GoalTasksResult<Unit>

    suspend fun updateUserHasVehicle(hasVehicle: Boolean): GoalTasksResult<Unit>
}
