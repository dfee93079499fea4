/*
 * Identifies an FAQ target either by an integer page id or by a URL string.
 */
package com.torletor.kmp.faq.list.mvi

public sealed interface FaqLocation {
    public data class PageId(
        public val value: Int,
    ) : FaqLocation

    public data class Url(
        public val value: String,
    ) : FaqLocation
}
