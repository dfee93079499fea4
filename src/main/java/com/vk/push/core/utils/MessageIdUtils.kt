/*
 * Builds colon-joined ids: 5L.formMessageId(7) gives "5:7", and syn() reads back 7, or 0 without a
 * second part.
 */
package com.vk.push.core.utils

fun Long.formMessageId(syn: Long): String = "$this:$syn"

fun String?.formPushId(messageId: String?): String {
    return "${this ?: ""}:${messageId?.syn() ?: ""}"
}

fun String.syn(): Long {
    return split(":").getOrNull(1)?.toLong() ?: 0L
}
