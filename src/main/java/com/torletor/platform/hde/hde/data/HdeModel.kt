/*
 * Holds the helpdesk address as an optional string.
 */
package com.torletor.platform.hde.hde.data

data class HdeModel(
    val url: String?
)
