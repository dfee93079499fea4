/*
 * Server error fields, all nullable; conditions and the three jrpc fields default to null.
 */
package com.lansatec.core.error.errors

data class ServerError(
    val code: Int?,
    val description: String?,
    val message: String?,
    val className: String?,
    val errorCode: String?,
    val conditions: String? = null,
    val jrpcDataCode: Int? = null,
    val jrpcDataMsg: String? = null,
    val jrpcErrCode: Int? = null
)
