/*
 * Lists the effects the Store handles: the Start and ScreenShown signals, load results carrying
 * either content with its page data or a FaqError, and screen events that FaqListModel wraps in
 * Public.
 */
package com.torletor.kmp.faq.list.mvi

import com.torletor.kmp.faq.common.data.FaqError

sealed interface FaqListStoreEffect {
    data object Start : FaqListStoreEffect

    data object ScreenShown : FaqListStoreEffect

    data class ContentLoaded(
        val contentType: FaqListContentType,
        val plainQuestions: List<FaqQuestion>,
        val sections: List<FaqSection>,
        val page: FaqPageData,
    ) : FaqListStoreEffect

    data class LoadFailed(
        val error: FaqError,
    ) : FaqListStoreEffect

    data class Public(
        val effect: FaqListEffect,
    ) : FaqListStoreEffect
}
