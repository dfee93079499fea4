/*
 * Wraps a page key string whose toString returns the bare value.
 */
package com.torletor.platform.cms.constructor.core.models.page

public data class CmsPageKey(public val value: String) {
    public override fun toString(): String = value
}
