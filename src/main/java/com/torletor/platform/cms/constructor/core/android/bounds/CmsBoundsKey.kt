/*
 * Registry identity of a tracked anchor: widget instance plus anchorId.
 */
package com.torletor.platform.cms.constructor.core.android.bounds

data class CmsBoundsKey(
    val scope: CmsBoundsScope.Widget,
    val anchorId: String
)
