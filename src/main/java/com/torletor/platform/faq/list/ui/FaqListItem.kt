/*
 * Models FAQ list rows as either a header title or a question.
 */
package com.torletor.platform.faq.list.ui

import com.torletor.platform.faq.list.viewstate.FaqListQuestion

/**
 * Sealed, so an exhaustive when must handle both row kinds.
 */
sealed interface FaqListItem {

    data class Header(val title: String) : FaqListItem

    data class Question(val value: FaqListQuestion) : FaqListItem
}
