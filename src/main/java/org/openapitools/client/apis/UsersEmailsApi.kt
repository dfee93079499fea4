package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.Email
import org.openapitools.client.models.SendEmailCodeResponse
import org.openapitools.client.models.VerifyEmailRequest
import org.openapitools.client.models.VerifyEmailResponse

import retrofit2.Response
import retrofit2.http.POST

/**
 * Sends a code and then checks it. Both request bodies are non-null. The Response is returned for
 * any status, so the caller checks isSuccessful before reading the body, which is null on failure.
 */
interface UsersEmailsApi {
    /**
     * Запросить код подтверждения email
     *
     * 
     * Responses:
     *  - 200: Успешный результат
     *
     * @param [email] A required parameter
     * @return [Response]<[SendEmailCodeResponse]>
     */
    @POST("users/emails/code/send")
    suspend fun sendUserEmailVerificationCode(
        @retrofit2.http.Body email: Email,
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<SendEmailCodeResponse>

    /**
     * Подтверждение email
     *
     * 
     * Responses:
     *  - 200: Успешный результат
     *
     * @param [verifyEmailRequest] A required parameter
     * @return [Response]<[VerifyEmailResponse]>
     */
    @POST("users/emails/code/verify")
    suspend fun verifyUserEmail(
        @retrofit2.http.Body verifyEmailRequest: VerifyEmailRequest,
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<VerifyEmailResponse>

}
