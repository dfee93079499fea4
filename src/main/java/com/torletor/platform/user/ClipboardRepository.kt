package com.torletor.platform.user

/**
 * A repository to work with user clipboard
 *
 */
interface ClipboardRepository {
    fun copy(label: String, text: String)
}
