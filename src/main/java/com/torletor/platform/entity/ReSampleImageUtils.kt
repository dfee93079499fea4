/*
 * Replaces every {size} placeholder in a URL, e.g. with 300x300.
 */
package com.torletor.platform.entity

fun String.getUrlBySize(size:ImageSize) = replace("{size}", size.size)
