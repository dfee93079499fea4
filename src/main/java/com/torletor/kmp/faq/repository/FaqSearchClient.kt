/*
 * Declares suspend lookups of an FAQ result by page id, by URL, or by either nullable key.
 */
package com.torletor.kmp.faq.repository

import com.torletor.kmp.faq.common.data.FaqResult

public interface FaqSearchClient {
    public suspend fun search(pageId: Int?, faqUrl: String?): FaqResult
    public suspend fun searchByPageId(pageId: Int): FaqResult
    public suspend fun searchByUrl(faqUrl: String): FaqResult
}
