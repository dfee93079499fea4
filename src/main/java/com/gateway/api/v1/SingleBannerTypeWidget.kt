/*
 * Defines a serializable data record for one banner widget.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Property names become the serialized keys; only storeId may hold null.
 */
@Serializable
data class SingleBannerTypeWidget(
    val relationId:Long,
    val name:String,
    val canBeHidden:Boolean,
    val link:String,
    val images:List<ImageWithPlatformFull>,
    val storeId:List<Long>?,
    val markingToken:String,
    val markingAdvertiser:String
)
