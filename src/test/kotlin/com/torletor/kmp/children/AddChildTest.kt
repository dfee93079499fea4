package com.torletor.kmp.children

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.children.childprofile.mvi.ChildProfileConfig
import com.torletor.kmp.children.childprofile.mvi.ChildProfileEffect
import com.torletor.kmp.children.childprofile.mvi.ChildProfileMode
import com.torletor.kmp.children.data.Child
import com.torletor.kmp.children.data.ChildrenError
import com.torletor.kmp.children.data.ChildrenResult
import com.torletor.kmp.children.data.Gender
import com.torletor.kmp.children.repository.ChildrenRepository
import com.torletor.kmp.log.LentaLogger
import com.torletor.platform.children.data.CachedChildrenRepositoryBridge
import com.torletor.platform.children.repository.CachedChildrenRepository
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.torletor.platform.entity.children.Child as PlatformChild

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AddChildTest {

    private val added = mutableListOf<String>()
    private val cached = mutableListOf<List<PlatformChild>>()
    private val seen = MutableStateFlow(listOf<ChildProfileEffect>())

    private val server = object : ChildrenRepository {
        override suspend fun addChild(firstName: String, dateOfBirth: String, gender: Gender): ChildrenResult<List<Child>> {
            added += "$firstName $dateOfBirth $gender"
            return ChildrenResult(listOf(Child("7", firstName, dateOfBirth, gender)))
        }
        override suspend fun editChild(child: Child) = ChildrenResult<List<Child>>(error = ChildrenError())
        override suspend fun deleteChild(childId: String) = ChildrenResult<List<Child>>(error = ChildrenError())
    }

    @Suppress("UNCHECKED_CAST")
    private val platformCache = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CachedChildrenRepository::class.java)) { _, method, args ->
        if (method.name == "replaceAll") cached += args[0] as List<PlatformChild>
        null
    } as CachedChildrenRepository

    private val features = SupervisorJob()

    private val feature = DefaultChildrenFeature(
        server, CachedChildrenRepositoryBridge(platformCache), stub<Analytics>(), stub<LentaLogger>(), Dispatchers.Main + features,
    )

    private fun save(vararg input: ChildProfileEffect) {
        val model = feature.createChildProfile(
            ChildProfileConfig(isSkipButtonVisible = false, shouldOpenListAfterAdding = true, mode = ChildProfileMode.AddNew),
            setOf({ effects, _ -> effects.onEach { e -> seen.update { it + e } }.filter { false } }),
        )
        input.forEach(model::effect)
        model.effect(ChildProfileEffect.Save.Start)
        runBlocking {
            withTimeout(20_000) {
                seen.first { list -> list.any { it is ChildProfileEffect.Navigation || it is ChildProfileEffect.Save.Error } }
            }
        }
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        CoroutineScope(features).cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun aChildWithoutABirthdateIsNotSent() {
        save(ChildProfileEffect.Name.Changed("Mia"))

        assertEquals(emptyList<String>(), added)
        assertEquals(emptyList<List<PlatformChild>>(), cached)
        assertEquals(ChildProfileEffect.Save.Error(ChildrenError("Birthdate is required")), seen.value.last())
    }
}
