package com.torletor.kmp.faq

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.faq.details.middleware.FaqDetailEmptyCombiner
import com.torletor.kmp.faq.details.middleware.FaqDetailLoadCombiner
import com.torletor.kmp.faq.details.middleware.faqDetailAnalyticsMiddleware
import com.torletor.kmp.faq.details.mvi.FaqDetailContent
import com.torletor.kmp.faq.details.mvi.FaqDetailEffect
import com.torletor.kmp.faq.details.mvi.FaqDetailModel
import com.torletor.kmp.faq.details.mvi.FaqDetailState
import com.torletor.kmp.faq.details.mvi.FaqDetailStoreEffect
import com.torletor.kmp.faq.details.reducer.FaqDetailReducer
import com.torletor.kmp.faq.list.middleware.FaqListAnalyticsMiddlewareTransform
import com.torletor.kmp.faq.list.middleware.faqListLoadMiddleware
import com.torletor.kmp.faq.list.mvi.FaqListConfig
import com.torletor.kmp.faq.list.mvi.FaqListEffect
import com.torletor.kmp.faq.list.mvi.FaqListModel
import com.torletor.kmp.faq.list.mvi.FaqListState
import com.torletor.kmp.faq.list.mvi.FaqListStoreEffect
import com.torletor.kmp.faq.list.mvi.FaqLocation
import com.torletor.kmp.faq.list.reducer.FaqListReducer
import com.torletor.kmp.faq.mvi.FaqStoreFactory
import com.torletor.kmp.faq.mvi.FaqStoreFactoryDetailModelLambda
import com.torletor.kmp.faq.mvi.FaqStoreFactoryListModelLambda
import com.torletor.kmp.faq.repository.FaqSearchClient
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.mvi.StoreData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

class DefaultFaqFeature(
    client: FaqSearchClient,
    defaultListPageId: () -> Int,
    analytics: Analytics,
    logger: LentaLogger,
    context: CoroutineContext,
) : FaqFeature {

    val factory = FaqStoreFactory(client, analytics, logger, defaultListPageId)

    val scope = CoroutineScope(context + SupervisorJob(context[Job]))

    private fun screenScope(): CoroutineScope {
        val ctx = scope.coroutineContext
        return CoroutineScope(ctx + SupervisorJob(ctx[Job]) + Dispatchers.Main.immediate)
    }

    @Suppress("UNCHECKED_CAST")
    override fun createList(config: FaqListConfig, middleware: Set<Any>): FaqListModel {
        val location = config.destination ?: FaqLocation.PageId(factory.defaultListPageId())
        val storeMiddlewares =
            listOf<(Flow<FaqListStoreEffect>, StateFlow<FaqListState>) -> Flow<FaqListStoreEffect>>(
                faqListLoadMiddleware(location, factory.client),
                FaqListAnalyticsMiddlewareTransform(factory.analytics, config),
            ) + middleware.map {
                FaqStoreFactoryListModelLambda(it as (Flow<FaqListEffect>, Flow<FaqListState>) -> Flow<FaqListEffect>)
            }
        return FaqListModel(
            storeData = StoreData(
                storeMiddlewares,
                FaqListState(),
                emptyList(),
                factory.logger,
                FaqListReducer,
                factory.dispatchers,
            ),
            startEffects = listOf(FaqListStoreEffect.Start),
            scope = screenScope(),
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun createDetail(content: FaqDetailContent, extraMiddlewares: Set<Any>): FaqDetailModel {
        val initialState = when (content) {
            is FaqDetailContent.Inline -> FaqDetailState(title = content.title, html = content.html)
            is FaqDetailContent.Link -> FaqDetailState(loadable = true)
        }
        val load = when (content) {
            is FaqDetailContent.Inline -> FaqDetailEmptyCombiner()
            is FaqDetailContent.Link -> FaqDetailLoadCombiner(factory.client, content)
        }
        val storeMiddlewares =
            listOf<(Flow<FaqDetailStoreEffect>, StateFlow<FaqDetailState>) -> Flow<FaqDetailStoreEffect>>(
                { effects, _ -> load(effects, flowOf(null)) },
                faqDetailAnalyticsMiddleware(factory.analytics),
            ) + extraMiddlewares.map {
                FaqStoreFactoryDetailModelLambda(it as (Flow<FaqDetailEffect>, Flow<FaqDetailState>) -> Flow<FaqDetailEffect>)
            }
        return FaqDetailModel(
            data = StoreData(
                storeMiddlewares,
                initialState,
                emptyList(),
                factory.logger,
                FaqDetailReducer,
                factory.dispatchers,
            ),
            startEffects = listOf(FaqDetailStoreEffect.Start),
            scope = screenScope(),
        )
    }

    override fun close() {
        scope.cancel()
    }
}
