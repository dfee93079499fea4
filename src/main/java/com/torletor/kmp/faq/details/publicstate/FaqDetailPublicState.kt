/*
 * Describes what the detail screen shows: loading, a titled HTML article, or a failure with an
 * error kind and optional message.
 */
package com.torletor.kmp.faq.details.publicstate

import com.torletor.kmp.faq.common.data.FaqErrorKind

sealed class FaqDetailPublicState {

    data object Loading : FaqDetailPublicState()

    data class Content(
        val title: String,
        val html: String,
    ) : FaqDetailPublicState()

    data class Failed(
        val kind: FaqErrorKind,
        val message: String?,
    ) : FaqDetailPublicState()
}
