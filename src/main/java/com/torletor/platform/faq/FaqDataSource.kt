package com.torletor.platform.faq

import com.torletor.platform.entity.Question

interface FaqDataSource {

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun getFaqSearch(searchString: Int?): List<Question>
}
