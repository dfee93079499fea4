/*
 * Declares one suspend call fetching the available goal as a NetworkResult of AvailableGoalData or
 * BaseNetworkError.
 */
package com.torletor.platform.goals.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.goals.entity.AvailableGoalData
import com.torletor.platform.netcliententity.NetworkResult

interface GoalsRepository {
    suspend fun getAvailableGoal(): NetworkResult<AvailableGoalData, BaseNetworkError>
}
