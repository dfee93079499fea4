/*
 * Mutable holder for an auth result, where every field starts null until set.
 */
package spay.payment

data class SidAuthResultModel(
    var isSuccess: Boolean? = null,
    var state: String? = null,
    var nonce: String? = null,
    var authCode: String? = null,
    var errorDescription: String? = null,
    var errorCode: String? = null
)
