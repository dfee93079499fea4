/*
 * Fixes the request method to noproductactions and adds no fields of its own.
 */
package com.torletor.platform.cart.android.dto.noproduct

import com.torletor.platform.netclient.wrapper.JrpcRequestDto

import kotlinx.serialization.Serializable

@Serializable
class NoPoductactionsRequestDto : JrpcRequestDto(method = "noproductactions")
