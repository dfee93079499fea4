/*
 * Reads analytics action details from a screen context's params, falling back to screenId for the
 * id.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set.analytics

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext

fun CmsScreenContext.actionIdOrNull(): Int? {
    // Any Number is accepted, so 3L and 3.7 both give 3.
    val fromParams = (params["actionId"] as? Number)?.toInt()
    if (fromParams != null) return fromParams
    return screenId?.toIntOrNull()
}

fun CmsScreenContext.actionNameOrNull(): String? {
    return params["actionName"] as? String
}
