/*
 * Everything the detail store handles: wrapped screen events, the start signal, and the loaded
 * content or the load failure.
 */
package com.torletor.kmp.faq.details.mvi

import com.torletor.kmp.faq.common.data.FaqError

sealed interface FaqDetailStoreEffect {
    data class Public(val effect: FaqDetailEffect) : FaqDetailStoreEffect

    data object Start : FaqDetailStoreEffect

    data class ContentLoaded(val title: String, val html: String) : FaqDetailStoreEffect

    data class LoadFailed(val error: FaqError) : FaqDetailStoreEffect
}
