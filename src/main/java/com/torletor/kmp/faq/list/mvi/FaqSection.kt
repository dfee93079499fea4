/*
 * Groups FAQ questions under one section, keeping generated equality but overriding hashing and
 * string form.
 */
package com.torletor.kmp.faq.list.mvi

import java.util.ArrayList

data class FaqSection(
    val id: String,
    val title: String,
    val url: String,
    val questions: ArrayList<FaqQuestion>
) {
    // Questions come before the url here, unlike the constructor order.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        // Hash covers list contents, so adding or removing questions changes it.
        result = 31 * result + questions.hashCode()
        return 31 * result + url.hashCode()
    }

    override fun toString(): String =
        "FaqSection(id=$id, title=$title, questions=$questions, url=$url)"
}
