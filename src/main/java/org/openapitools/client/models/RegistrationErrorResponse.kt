/*
 * Models an error body made of a code from a fixed set, a message and a list of detail messages,
 * all converted by kotlinx.serialization. No field has a default, so JSON missing any of the three
 * keys fails to decode, and an unrecognised code string fails too.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * レスポンス
 *
 * @param code エラーコード
 * @param message エラーメッセージ
 * @param errors エラー詳細
 */
@Serializable

data class RegistrationErrorResponse (

    /* エラーコード */
    @SerialName(value = "code") val code: Code,

    /* エラーメッセージ */
    @SerialName(value = "message") val message: kotlin.String,

    /* エラー詳細 */
    @SerialName(value = "errors") val errors: kotlin.collections.List<RegistrationErrorResponseErrorsInner>

) {

    /**
     * エラーコード
     *
     * Values: FMT_MISMATCH,TEL_DUPLICATE_FOUND,EMAIL_ALREADY_TAKEN,FORBIDDEN_EMAIL
     */
    @Serializable

    enum class Code(val value: kotlin.String) {
        /**
         * The SerialName, not the value property, fixes the JSON string, so keep both equal when
         * adding codes.
         */
        @SerialName(value = "FMT_MISMATCH") FMT_MISMATCH("FMT_MISMATCH"),
        @SerialName(value = "TEL_DUPLICATE_FOUND") TEL_DUPLICATE_FOUND("TEL_DUPLICATE_FOUND"),
        @SerialName(value = "EMAIL_ALREADY_TAKEN") EMAIL_ALREADY_TAKEN("EMAIL_ALREADY_TAKEN"),
        @SerialName(value = "FORBIDDEN_EMAIL") FORBIDDEN_EMAIL("FORBIDDEN_EMAIL")
    }
}
