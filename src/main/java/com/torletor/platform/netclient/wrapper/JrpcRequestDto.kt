/*
 * Models a JSON-RPC request: id defaults to the creation time in milliseconds, version to 2.0, and
 * params is excluded from serialization here.
 */
package com.torletor.platform.netclient.wrapper

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
open class JrpcRequestDto(

    /**
     * ID запроса.
     */
    val id: Long = System.currentTimeMillis(),

    /**
     * Версии спецификации JSON-RPC, по умолчанию 2.0.
     */
    val jsonrpc: String = "2.0",

    /**
     * Название метода.
     */
    val method: String,

    /**
     * Параметры метода.
     */
    @Transient
    open val params: Any? = null,

    ) {

    /**
     * Lists method, params and id one per line; jsonrpc is not printed.
     */
    override fun toString(): String = StringBuilder()
        .apply {
            append("method").append(": ").append(method).appendLine()
            append("params").append(": ").append(params).appendLine()
            append("id").append(": ").append(id).appendLine()
        }
        .toString()
}
