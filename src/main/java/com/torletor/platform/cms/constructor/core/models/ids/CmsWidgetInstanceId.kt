/*
 * Wraps a widget instance's raw string id; equality compares that string.
 */
package com.torletor.platform.cms.constructor.core.models.ids

public data class CmsWidgetInstanceId(public val value: String)
