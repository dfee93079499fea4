package com.torletor.kmp.faq

import com.torletor.kmp.faq.details.mvi.FaqDetailContent
import com.torletor.kmp.faq.details.mvi.FaqDetailModel
import com.torletor.kmp.faq.list.mvi.FaqListConfig
import com.torletor.kmp.faq.list.mvi.FaqListModel

/**
 * Entry point for other features that want to show FAQ screens.
 */
public interface FaqFeature {
    /**
     * Options are typed as Any, so no element kind is checked at compile time.
     */
    public fun createList(
        config: FaqListConfig,
        middleware: Set<Any>,
    ): FaqListModel

    public fun createDetail(
        content: FaqDetailContent,
        extraMiddlewares: Set<Any>,
    ): FaqDetailModel

    public fun close()
}
