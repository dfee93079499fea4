/*
 * Parcelable form of a FAQ detail body, either inline HTML or a link, so it can be stored in a
 * fragment's arguments bundle.
 */
package com.torletor.platform.faq.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface FaqDetailArgumentsContent : Parcelable {

    /**
     * HTML-контент
     */
    @Parcelize
    data class Default(
        val html: String,
    ) : FaqDetailArgumentsContent

    /**
     * Контент в виде ссылки
     */
    @Parcelize
    data class Link(
        val link: String,
    ) : FaqDetailArgumentsContent
}
