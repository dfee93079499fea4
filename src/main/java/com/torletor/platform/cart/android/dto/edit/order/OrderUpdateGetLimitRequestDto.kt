/*
 * Request with no fields of its own; it only passes the method name orderUpdateGetLimit to its
 * base class.
 */
package com.torletor.platform.cart.android.dto.edit.order

import com.torletor.platform.netclient.wrapper.JrpcRequestDto
import kotlinx.serialization.Serializable

@Serializable
@Suppress("EmptyClassBlock")
class OrderUpdateGetLimitRequestDto : JrpcRequestDto(method = "orderUpdateGetLimit")
