/*
 * Banner auto-scroll settings: an enabled flag, a counter and a rate.
 */
package com.torletor.platform.cms.constructor.widgets.banners

public data class AutoScroll(val enabled: Boolean, val counter: Long, val rate: Long)
