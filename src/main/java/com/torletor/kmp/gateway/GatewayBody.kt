/*
 * A request body is either raw bytes or a multipart form that carries no fields.
 */
package com.torletor.kmp.gateway

sealed interface GatewayBody {
    class Bytes(val bytes: ByteArray) : GatewayBody
    class Multipart : GatewayBody
}
