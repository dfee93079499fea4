/*
 * Holds one FAQ question's id and title for display in the list.
 */
package com.torletor.platform.faq.list.viewstate

data class FaqListQuestion(
    val id: String,
    val title: String,
)
