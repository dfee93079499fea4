/*
 * Serializable notice groups: upsale is required, while other and snackbar default to null when
 * missing.
 */
package com.gateway.api.v2.model

import com.gateway.api.v2.BaseNotice
import kotlinx.serialization.Serializable

@Serializable
data class Notices(

    val upsale: List<NoticesUpsaleInner>,

    val other: List<BaseNotice>? = null,

    val snackbar: List<BaseNotice>? = null
)
