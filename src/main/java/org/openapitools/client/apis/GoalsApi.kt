/*
 * Retrofit interface for goals: one GET lists the available goals, and another lists one goal's
 * items using both a schedule id and a goal id in the path, so 3 and 15 give goals/items/3/15.
 */
package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.AvailableGoalsResponse
import org.openapitools.client.models.GoalsItemsResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Tag

interface GoalsApi {

    @GET("goals/available")
    suspend fun getAvailableGoals(@Tag apiOptions: ApiOptions): Response<AvailableGoalsResponse>

    @GET("goals/items/{scheduleId}/{goalId}")
    suspend fun getGoalItems(
        @Path("scheduleId") scheduleId: Long,
        @Path("goalId") goalId: Long,
        @Tag apiOptions: ApiOptions
    ): Response<GoalsItemsResponse>

}
