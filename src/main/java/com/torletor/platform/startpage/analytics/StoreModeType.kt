/*
 * A string mode label wrapped as its own type, with inline-class representation.
 */
package com.torletor.platform.startpage.analytics

@JvmInline
value class StoreModeType(val value: String)
