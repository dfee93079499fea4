package com.torletor.kmp.faq

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.faq.analytics.FaqEntrySource
import com.torletor.kmp.faq.common.data.FaqArticle
import com.torletor.kmp.faq.common.data.FaqContent
import com.torletor.kmp.faq.common.data.FaqResult
import com.torletor.kmp.faq.list.mvi.FaqListConfig
import com.torletor.kmp.faq.list.mvi.FaqTopic
import com.torletor.kmp.faq.list.publicstate.FaqListPublicState
import com.torletor.kmp.faq.repository.FaqSearchClient
import com.torletor.kmp.log.LentaLogger
import com.torletor.testing.stub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class FaqListTest {

    private val pages = mutableListOf<Int>()
    private fun article(id: String, title: String) = FaqArticle(id, "7", title, "", "/faq/$id")

    private val client = object : FaqSearchClient {
        override suspend fun search(pageId: Int?, faqUrl: String?): FaqResult = error("not asked")
        override suspend fun searchByUrl(faqUrl: String): FaqResult = error("not asked")
        override suspend fun searchByPageId(pageId: Int): FaqResult {
            pages += pageId
            return FaqResult(FaqContent(article("7", "Help"), arrayListOf(), arrayListOf(article("1", "Delivery"), article("2", "Payment"))))
        }
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theDefaultPageOpensWithItsQuestions() {
        val feature = DefaultFaqFeature(client, { 7 }, stub<Analytics>(), stub<LentaLogger>(), Dispatchers.Main)
        val model = feature.createList(FaqListConfig(FaqTopic.GENERAL, FaqEntrySource.PROFILE, null), emptySet())
        model.start()

        val state = runBlocking { withTimeout(5_000) { model.publicStateFlow.first { it is FaqListPublicState.Plain } } }
        assertEquals(listOf(7), pages)
        assertEquals(listOf("Delivery", "Payment"), (state as FaqListPublicState.Plain).questions.map { it.title })
    }
}
