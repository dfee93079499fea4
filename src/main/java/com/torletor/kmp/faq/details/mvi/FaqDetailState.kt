/*
 * Store state; the model maps error, isLoading, title and html into the public state.
 */
package com.torletor.kmp.faq.details.mvi

import com.torletor.kmp.faq.common.data.FaqError

data class FaqDetailState(
    val isLoading: Boolean = false,
    val error: FaqError? = null,
    val title: String = "",
    val html: String = "",
    val loadable: Boolean = false
)
