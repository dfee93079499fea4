package com.torletor.platform.inappstories

import com.inappstory.sdk.InAppStoryManager
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidgetEffect
import com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidgetState
import com.torletor.platform.cms.constructor.widgets.stories.middleware.CmsStoriesInitMiddleware
import com.torletor.platform.inappstories.initialization.InAppStorySdkInitializerImpl
import com.torletor.platform.inappstories.model.InAppStoryPayload
import com.torletor.platform.inappstories.mvi.StoriesEffect
import com.torletor.platform.inappstories.mvi.middleware.StoriesInitialiseMiddleware
import com.torletor.platform.inappstories.reader.InAppStoryReaderCoordinatorImpl
import com.torletor.platform.inappstories.repository.StoriesRepository
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.talrolor.ui.main.integration.InAppConfigDataSourceImpl
import ru.talrolor.ui.receivemethod.integration.UserSegmentsDataSourceImpl

@RunWith(RobolectricTestRunner::class)
class StoriesFeedInitTest {

    private var card = "2770000000001"
    private var placeholderRequests = 0
    private val segments = UserSegmentsDataSourceImpl()
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, method, _ ->
        if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger
    private val repository = object : StoriesRepository {
        override suspend fun getFullscreenList(showedType: String) = emptyList<InAppStoryPayload>()
        override suspend fun getPlaceholders(): Map<String, String> = mapOf("name" to "Anna").also { placeholderRequests++ }
        override suspend fun fullscreenMarkClicked(id: Int) = Unit
        override suspend fun fullscreenMarkClosed(id: Int) = Unit
        override suspend fun fullscreenMarkWatched(id: Int) = Unit
    }
    private val middleware = CmsStoriesInitMiddleware(
        StoriesInitialiseMiddleware.Builder(
            logger,
            InAppStorySdkInitializerImpl(
                InAppConfigDataSourceImpl(), logger, repository, segments,
                InAppStoryReaderCoordinatorImpl(RuntimeEnvironment.getApplication(), CoroutineScope(Dispatchers.Unconfined), logger),
            ),
        ),
        object : AuthStatusDataSource by stub<AuthStatusDataSource>() {
            override fun isAuthorized() = true
        },
        CmsScreenContext(CmsScreenType.HOME),
    ) { card }
    private val state = CmsStoriesWidgetState(WidgetBaseState(CmsWidgetInstanceId("stories-1"), WidgetPhase.Loading), InAppStoryState())

    @Before
    fun resetSdk() {
        InAppStoryManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun start(vararg tags: String) = runBlocking {
        middleware(flowOf(CmsStoriesWidgetEffect.InAppStory(StoriesEffect.InAppStory.Init.Start("feed-main"), tags.toList())), flowOf(state)).toList()
    }

    @Test
    fun startingTheFeedInitialisesTheSdkForTheUserAndThenLoadsTheStories() {
        val effects = start("vip", "pets")

        assertEquals(
            listOf(
                CmsStoriesWidgetEffect.InAppStory(StoriesEffect.InAppStory.Init.Success, emptyList()),
                CmsStoriesWidgetEffect.InAppStory(StoriesEffect.InAppStory.LoadStories, emptyList()),
            ),
            effects,
        )
        val manager = InAppStoryManager.getInstance()!!
        assertEquals(card, manager.userId)
        assertEquals(listOf("vip", "pets"), manager.tags)
        assertEquals(mapOf("name" to "Anna"), manager.placeholders)
        assertEquals(mapOf("name" to "Anna"), segments.getUserSegments())
        assertNotNull(manager.showStoryCallback)
    }

    @Test
    fun aSecondStartUpdatesTheRunningSdkWithoutReloadingPlaceholders() {
        start("vip")
        val manager = InAppStoryManager.getInstance()
        card = "2770000000002"
        start("new")

        assertSame(manager, InAppStoryManager.getInstance())
        assertEquals("2770000000002", manager!!.userId)
        assertEquals(listOf("new"), manager.tags)
        assertEquals(1, placeholderRequests)
    }
}
