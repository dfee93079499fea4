/*
 * Serializable notice groups in which upsale must be present, while other and snackbar become null
 * when missing.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class Notices (
    val upsale: List<NoticesUpsaleInner>,

    val other: List<BaseNotice>? = null,

    val snackbar: List<BaseNotice>? = null
)
