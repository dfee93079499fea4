/*
 * Pairs an authorization string with the SDK auth request body as one parameter object.
 */
package spay.payment

import spay.sdk.domain.model.request.SdkAuthRequestBody

data class GetSdkAuthUseCaseRequestParams(
    val authorization: String,
    val sdkAuthRequestBody: SdkAuthRequestBody
)
