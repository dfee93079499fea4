// Stand-in for the SberPay SDK response wrapper, which no registry serves: a success with data or a failure with its error.
package spay.sdk.domain.model.response

sealed class ContentResponse<out T> {
    data class Success<out T>(val data: T?) : ContentResponse<T>()
    data class Failure(val error: ErrorEntity) : ContentResponse<Nothing>()
}
