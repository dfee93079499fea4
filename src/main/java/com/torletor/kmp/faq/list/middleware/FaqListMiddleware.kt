/*
 * Turns start and retry effects into FAQ list loads: each trigger searches by the configured
 * location and emits a ContentLoaded or LoadFailed effect. The result is shaped into sections when
 * it has both child articles and questions, and into a flat question list otherwise. The page
 * article is carried along as page data in both shapes, and a newer trigger cancels a load still
 * in flight.
 */
package com.torletor.kmp.faq.list.middleware

import com.torletor.kmp.faq.common.data.FaqArticle
import com.torletor.kmp.faq.common.data.FaqError
import com.torletor.kmp.faq.common.data.FaqErrorKind
import com.torletor.kmp.faq.list.mvi.FaqListContentType
import com.torletor.kmp.faq.list.mvi.FaqListEffect
import com.torletor.kmp.faq.list.mvi.FaqListStoreEffect
import com.torletor.kmp.faq.list.mvi.FaqLocation
import com.torletor.kmp.faq.list.mvi.FaqPageData
import com.torletor.kmp.faq.list.mvi.FaqQuestion
import com.torletor.kmp.faq.list.mvi.FaqSection
import com.torletor.kmp.faq.repository.FaqSearchClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * The second input flow is ignored, so the output depends only on the trigger effects, the fixed
 * location and the client.
 */
internal fun faqListLoadMiddleware(
    location: FaqLocation,
    client: FaqSearchClient,
): (Flow<FaqListStoreEffect>, Flow<*>) -> Flow<FaqListStoreEffect> =
    { effects, _ ->
        effects
            // Only start and retry trigger a (re)load
            .mapNotNull {
                // Navigation and every other public effect are dropped here, so they never start a
                // search.
                if (it == FaqListStoreEffect.Start ||
                    (it is FaqListStoreEffect.Public && it.effect == FaqListEffect.Retry)
                ) {
                    it
                } else {
                    null
                }
            }
            .flatMapLatest {
                // flatMapLatest cancels the previous search when a new trigger passes the filter,
                // so a retry during a slow search emits only the latest result.
                flow {
                    val result = when (location) {
                        is FaqLocation.PageId -> client.searchByPageId(location.value)
                        is FaqLocation.Url -> client.searchByUrl(location.value)
                    }

                    val data = result.data
                    val error = result.error
                    // Content comes only when data is present and no error is set; data paired
                    // with an error counts as a failure.
                    if (data != null && error == null) {
                        emit(
                            if (data.children.isNotEmpty() && data.questions.isNotEmpty()) {
                                // Each child becomes a section holding the questions whose
                                // parentId equals its id: for children A and B and questions
                                // parented A, A and C, A gets two, B none, and the C question is
                                // dropped.
                                FaqListStoreEffect.ContentLoaded(
                                    contentType = FaqListContentType.SECTIONED,
                                    plainQuestions = emptyList(),
                                    sections = data.children.map { child ->
                                        FaqSection(
                                            id = child.id,
                                            title = child.title,
                                            url = child.url,
                                            questions = data.questions
                                                .filter { it.parentId == child.id }
                                                .mapTo(ArrayList()) { question ->
                                                    FaqQuestion(
                                                        id = question.id,
                                                        title = question.title,
                                                        content = question.content,
                                                        url = question.url,
                                                        sectionTitle = child.title,
                                                    )
                                                },
                                        )
                                    },
                                    page = data.page.toPageData(),
                                )
                            } else {
                                // Children serve as the question list when there are any,
                                // otherwise the questions do; with both empty the list is empty,
                                // and each entry's own title doubles as its section title.
                                FaqListStoreEffect.ContentLoaded(
                                    contentType = FaqListContentType.PLAIN,
                                    plainQuestions = data.children.ifEmpty { data.questions }.map { question ->
                                        FaqQuestion(
                                            id = question.id,
                                            title = question.title,
                                            content = question.content,
                                            url = question.url,
                                            sectionTitle = question.title,
                                        )
                                    },
                                    sections = emptyList(),
                                    page = data.page.toPageData(),
                                )
                            },
                        )
                    } else {
                        // A result with neither data nor error still fails, as an UNKNOWN error.
                        emit(
                            FaqListStoreEffect.LoadFailed(error ?: FaqError(FaqErrorKind.UNKNOWN)),
                        )
                    }
                }
            }
    }

/**
 * The article's content becomes the page body, and the other fields copy across by name.
 */
private fun FaqArticle.toPageData(): FaqPageData =
    FaqPageData(
        id = id,
        parentId = parentId,
        title = title,
        body = content,
        url = url,
    )
