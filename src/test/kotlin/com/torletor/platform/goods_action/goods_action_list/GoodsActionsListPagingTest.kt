package com.torletor.platform.goods_action.goods_action_list

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListEffect
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListModel
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListState
import com.torletor.platform.goods_action.goods_action_list.mvi.middleware.DecideGetNextPageGoodsActionsMiddleware
import com.torletor.platform.goods_action.goods_action_list.mvi.middleware.GetFirstPageGoodsActionsMiddleware
import com.torletor.platform.goods_action.goods_action_list.mvi.middleware.GetNextPageGoodsActionsMiddleware
import com.torletor.platform.goods_action.goods_action_list.mvi.middleware.InitialMiddleware
import com.torletor.platform.goods_action.goods_action_list.mvi.model.NextPageLoadingItemType
import com.torletor.platform.goods_action.repository.GoodsActionsRepositoryImpl
import com.torletor.platform.view.state.LifecycleState
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.apis.PagesApi
import org.openapitools.client.infrastructure.Serializer
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class GoodsActionsListPagingTest {

    private val asked = mutableListOf<String>()
    private var failingOffset = -1
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger
    private lateinit var model: GoodsActionsListModel

    private fun action(id: Int) = """{"pageId":$id,"name":"Sale $id","slug":"s$id","slugName":"s$id","markingToken":"t$id","markingAdvertiser":"",
        "images":[{"platformId":0,"image":{"id":1,"url":"https://img/web/{size}/$id.png","width":1,"height":1}},
                  {"platformId":1,"image":{"id":2,"url":"https://img/app/{size}/$id.png","width":1,"height":1}}]}"""

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url
            val offset = url.queryParameter("offset")!!.toInt()
            val limit = url.queryParameter("limit")!!.toInt()
            asked += "${url.encodedPath} $offset+$limit"
            val (code, body) = if (offset == failingOffset) 500 to """{"code":"X","message":"down"}""" else
                200 to """{"total":15,"items":[${(offset + 1..minOf(offset + limit, 15)).joinToString(",") { action(it) }}]}"""
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://gateway.test/")
            .addConverterFactory(Serializer.kotlinxSerializationJson.asConverterFactory("application/json".toMediaType()))
            .client(client).build().create(PagesApi::class.java)
        val dispatchers = object : AppDispatchers {
            override val io = Dispatchers.Unconfined
            override val default = Dispatchers.Unconfined
            override val main get() = Dispatchers.Main
        }
        val repository = GoodsActionsRepositoryImpl(api, logger, dispatchers, stub())
        model = GoodsActionsListModel(
            setOf(
                InitialMiddleware(),
                GetFirstPageGoodsActionsMiddleware(dispatchers, repository),
                DecideGetNextPageGoodsActionsMiddleware(),
                GetNextPageGoodsActionsMiddleware(dispatchers, repository),
            ),
            dispatchers, logger,
        )
    }

    @After
    fun tearDown() {
        if (::model.isInitialized) model.cancelAndWait()
        Dispatchers.resetMain()
    }

    private fun await(done: (GoodsActionsListState) -> Boolean) = runBlocking { withTimeout(20_000) { model.stateFlow.first(done) } }

    @Test
    fun openingShowsTheFirstTwelveActionsAndScrollingAddsTheRestUntilTheLastPage() {
        model.effect(GoodsActionsListEffect.LifecycleChanged(LifecycleState.RESUMED))
        val first = await { it.itemsState.items.isNotEmpty() }.itemsState
        assertEquals((1..12).map { it.toLong() }, first.items.map { it.actionId })
        assertEquals("https://img/app/900x900/1.png", first.items[0].image)
        assertEquals(NextPageLoadingItemType.Loading, first.nextPageLoadingItemType)

        model.effect(GoodsActionsListEffect.Items.NextPage.ScrolledToBottom)
        val all = await { it.itemsState.isLastPage }.itemsState
        assertEquals((1..15).map { it.toLong() }, all.items.map { it.actionId })
        assertEquals(null, all.nextPageLoadingItemType)
        model.effect(GoodsActionsListEffect.Items.NextPage.ScrolledToBottom)
        assertEquals(listOf("/pages/actions 0+12", "/pages/actions 12+12"), asked)
    }

    @Test
    fun aFailedNextPageShowsTheRetryFooterAndRetryLoadsFromTheSameOffset() {
        failingOffset = 12
        model.effect(GoodsActionsListEffect.LifecycleChanged(LifecycleState.RESUMED))
        await { it.itemsState.items.size == 12 }
        model.effect(GoodsActionsListEffect.Items.NextPage.ScrolledToBottom)
        val failed = await { it.commonError != null }
        assertEquals(NextPageLoadingItemType.Error(false), failed.itemsState.nextPageLoadingItemType)
        assertEquals(12, failed.itemsState.items.size)

        failingOffset = -1
        model.effect(GoodsActionsListEffect.Items.NextPage.OnRetryClicked)
        assertEquals(15, await { it.itemsState.isLastPage }.itemsState.items.size)
        assertEquals(listOf("/pages/actions 0+12", "/pages/actions 12+12", "/pages/actions 12+12"), asked)
    }

    @Test
    fun afterAFailedNextPageTheFullScreenRetryReloadsAndScrollingLoadsTheRest() {
        failingOffset = 12
        model.effect(GoodsActionsListEffect.LifecycleChanged(LifecycleState.RESUMED))
        await { it.itemsState.items.size == 12 }
        model.effect(GoodsActionsListEffect.Items.NextPage.ScrolledToBottom)
        await { it.commonError != null }

        failingOffset = -1
        // the full-screen error's retry button asks for the first page again
        model.effect(GoodsActionsListEffect.Items.FirstPage.Request)
        await { it.commonError == null && !it.itemsState.isFirstPageLoading }
        model.effect(GoodsActionsListEffect.Items.NextPage.ScrolledToBottom)
        assertEquals((1..15).map { it.toLong() }, await { it.itemsState.isLastPage }.itemsState.items.map { it.actionId })
        assertEquals(listOf("/pages/actions 0+12", "/pages/actions 12+12", "/pages/actions 0+12", "/pages/actions 12+12"), asked)
    }
}
