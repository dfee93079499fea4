package com.torletor.kmp.faq.repository

/**
 * Each lookup returns its outcome wrapped in Result, success or failure.
 */
public interface FaqSearchClient {
    public suspend fun search(categoryId: Int?, query: String): Result<List<com.torletor.kmp.cms.api.FaqCategoryDto>>
    public suspend fun searchByPageId(pageId: Int): Result<List<com.torletor.kmp.cms.api.FaqArticleDto>>
    public suspend fun searchByUrl(url: String): Result<List<com.torletor.kmp.cms.api.FaqArticleDto>>
}
