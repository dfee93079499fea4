/*
 * Posts an AcceptPushNotificationsRequest body to push/notifications/accept and returns the raw
 * Response wrapping SuccessResult. Retrofit attaches the ApiOptions argument to the request as a
 * tag, not to the URL or body.
 */
package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.AcceptPushNotificationsRequest
import org.openapitools.client.models.SuccessResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

@JvmSuppressWildcards
interface PushNotificationsApi {

    /**
     * Принятие или отклонение push-нотификаций
     * @return [Response]<[SuccessResult]>
     */
    @POST("push/notifications/accept")
    suspend fun acceptPushNotifications(@Body acceptPushNotificationsRequest: AcceptPushNotificationsRequest, @Tag apiOptions: ApiOptions): Response<SuccessResult>

}
