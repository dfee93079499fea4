package com.torletor.platform.adult

import com.lansatec.core.log.LentaLogger
import com.lansatec.database.dao.UserDao
import com.torletor.kmp.user.cache.DefaultUserCache
import com.torletor.platform.adult.middleware.AdultMiddleware
import com.torletor.platform.application.type.runtime.RetailBrandProvider
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.middleware.adapter.AdultMiddlewareAdapter
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.personalpromo.PersonalPromotionsStore
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import com.torletor.platform.sharedoverlays.adult.AdultApprovalHandler
import com.torletor.testing.stub
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.talrolor.ui.core.integration.CachedUserRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class AdultConfirmationTest {

    private val repository = CachedUserRepositoryImpl(
        DefaultUserCache(), stub<PreferencesApi>(), stub<PersonalPromotionsStore>(), stub<UserDao>(), stub<RetailBrandProvider>(),
        TestScope(),
    )
    private val commands = CommandBuffer(CompositeNavigator(emptySet()), stub<LentaLogger>()) { it() }
    private val handler = AdultApprovalHandler(
        repository, stub<CartRepository>(), Router(commands), ShouldShowGoodsToOrderChecker(stub(), stub()),
    )

    private fun screenSeesAdult(action: suspend () -> Unit): List<GoodsDetailsEffect> {
        val effects = mutableListOf<GoodsDetailsEffect>()
        runTest(UnconfinedTestDispatcher()) {
            val job = launch {
                AdultMiddleware<GoodsDetailsEffect, Unit>(repository, AdultMiddlewareAdapter())(emptyFlow(), emptyFlow()).toList(effects)
            }
            action()
            job.cancel()
        }
        return effects
    }

    @Test
    fun closingTheSheetKeepsAdultGoodsHiddenAndResumesNothing() {
        val effects = screenSeesAdult { handler.close() }

        assertEquals(false, repository.isAdult)
        assertEquals(listOf(GoodsDetailsEffect.AdultChanged(false)), effects)
        assertEquals(listOf(SharedOverlayCommand.DismissAdult), commands.pendingCommands.toList())
    }
}
