package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.ClubsResponse
import org.openapitools.client.models.JoinBarClubRequest
import org.openapitools.client.models.SuccessResult
import org.openapitools.client.models.ZooClubStatusResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit endpoints for club statuses. Each call returns the raw Response, so a non-2xx status
 * does not throw and must be checked with isSuccessful; only transport failures throw. The paths
 * have no leading slash, so they resolve under the base URL's path. Every POST here except
 * joinUserToBarClub sends an empty body.
 */
interface UsersClubsApi {
    /**
     * Получение клубных статусов пользователя
     *
     * 
     * Responses:
     *  - 200: Информация по клубным статусам
     *
     * @return [Response]<[ClubsResponse]>
     */
    @GET("users/clubs")
    suspend fun getUserClubs(
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<ClubsResponse>

    /**
     * Получение зоо-клубного статуса
     *
     * 
     * Responses:
     *  - 200: Информация по клубному статусу
     *
     * @return [Response]<[ZooClubStatusResponse]>
     */
    @GET("users/clubs/zoo")
    suspend fun getUserZooClubStatus(
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<ZooClubStatusResponse>

    /**
     * Присоединение к bar-клубу по карте лояльности
     *
     * @param [joinBarClubRequest] A required parameter
     * @return [Response]<[SuccessResult]>
     */
    @POST("users/clubs/bar")
    suspend fun joinUserToBarClub(
        @retrofit2.http.Body joinBarClubRequest: JoinBarClubRequest,
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<SuccessResult>

    /**
     * Запись в discovery-клуб
     *
     * 
     * Responses:
     *  - 200: Успешный результат
     *
     * @return [Response]<[SuccessResult]>
     */
    @POST("users/clubs/discovery")
    suspend fun joinUserToDiscoveryClub(
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<SuccessResult>

    /**
     * Выход из бара
     *
     * @return [Response]<[SuccessResult]>
     */
    @POST("users/clubs/bar/leave")
    suspend fun userBarClubLeave(
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<SuccessResult>

}
