/*
 * Covers user-level calls: a PATCH that edits the profile and returns the resulting UserProfile, a
 * POST that enrolls the user in segments, and two GETs for delivery-store settings and segment
 * stories. None of the four methods takes a user identifier parameter, so the URL and body name no
 * user. Each suspend call returns the raw Response for the caller to check.
 */
package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.DeliveryStores
import org.openapitools.client.models.SegmentsStoryResponse
import org.openapitools.client.models.SuccessResult
import org.openapitools.client.models.UpdateSegments
import org.openapitools.client.models.UpdateUserProfileRequest
import org.openapitools.client.models.UserProfile
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Tag

/**
 * Only updateUserProfile and updateUserSegments send a JSON body. The two GET methods take nothing
 * but the ApiOptions tag.
 */
@JvmSuppressWildcards
interface UsersApi {

    /**
     * Редактирование профиля пользователя
     * @return [Response]<[UserProfile]>
     */
    @PATCH("users/profile")
    suspend fun updateUserProfile(@Body updateUserProfileRequest: UpdateUserProfileRequest, @Tag apiOptions: ApiOptions): Response<UserProfile>

    /**
     * Зачисление пользователя на выбранный сегмент.
     * @return [Response]<[SuccessResult]>
     */
    @POST("users/segment")
    suspend fun updateUserSegments(@Body updateSegments: UpdateSegments, @Tag apiOptions: ApiOptions): Response<SuccessResult>

    /**
     * Настройки для ресторана доставки
     * @return [Response]<[DeliveryStores]>
     */
    @GET("users/delivery/stores")
    suspend fun usersDeliveryStores(@Tag apiOptions: ApiOptions): Response<DeliveryStores>

    /**
     * Получение сторис для пользователя
     * @return [Response]<[SegmentsStoryResponse]>
     */
    @GET("users/segments/story")
    suspend fun usersSegmentsStory(@Tag apiOptions: ApiOptions): Response<SegmentsStoryResponse>

}
