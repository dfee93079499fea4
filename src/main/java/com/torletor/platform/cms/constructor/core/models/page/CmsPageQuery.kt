/*
 * Optional page-loading parameters. Each defaults to null, so a query may set any subset.
 */
package com.torletor.platform.cms.constructor.core.models.page

import com.torletor.kmp.receivemethod.data.DeliveryType

public data class CmsPageQuery(
    val typeId: Int? = null,
    val pageId: Long? = null,
    val preloadCount: Int? = null,
    val displayedDeliveryMode: DeliveryType? = null,
)
