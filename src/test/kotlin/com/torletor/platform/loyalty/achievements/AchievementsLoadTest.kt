package com.torletor.platform.loyalty.achievements

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.cardnumberone.data.repository.AchievementsRepositoryImpl
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.loyalty.achievements.entity.WhereComeFromToAchievements
import com.torletor.platform.loyalty.achievements.mvi.AchievementsEffect
import com.torletor.platform.loyalty.achievements.mvi.AchievementsModel
import com.torletor.platform.loyalty.achievements.mvi.AchievementsState
import com.torletor.platform.loyalty.achievements.mvi.middleware.GetAchievementsMiddleware
import com.torletor.testing.cancelAndWait
import java.lang.reflect.Proxy
import java.math.BigDecimal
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.apis.UsersLoyaltyApi
import org.openapitools.client.infrastructure.Serializer
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import ru.talrolor.di.AppDispatchersImpl
import ru.talrolor.ui.loyalty.integrations.AchievementsDataSourceImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AchievementsLoadTest {

    private val models = mutableListOf<AchievementsModel>()
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger

    private fun category(id: String) = """{"id":"$id","title":"T $id","imageUrl":"i","pageId":"p","loyaltyCashback":5}"""

    private fun model(categories: String, nextMonth: String): AchievementsModel {
        val body = """{"month":3,"monthName":"March","selectCategoriesForMonth":4,"selectCategoriesForMonthName":"April",
            "currentMonthLoyaltyLevel":2,"nextLoyaltyLevel":3,"levelSpentMoney":1500,"levelNeedToSpendMoney":500.5,
            "nextLevelMoney":2000,"showLoyaltyCongratulation":false,"loyaltyBonusLevelReceived":0,
            "categories":[$categories],"nextMonthCategories":[$nextMonth]}"""
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://gateway.test/")
            .addConverterFactory(Serializer.kotlinxSerializationJson.asConverterFactory("application/json".toMediaType()))
            .client(client).build().create(UsersLoyaltyApi::class.java)
        val source = AchievementsDataSourceImpl(AchievementsRepositoryImpl(api, logger))
        return AchievementsModel(setOf(GetAchievementsMiddleware(source)), AppDispatchersImpl(), logger, WhereComeFromToAchievements.START_PAGE).also { models += it }
    }

    private fun AchievementsModel.stateWhen(done: (AchievementsState) -> Boolean) =
        runBlocking { withTimeout(20_000) { stateFlow.first(done) } }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    @Test
    fun decimalsKeepTheirPrintedDigitsAndAskingForNextMonthOpensItsTab() {
        val model = model(
            """{"category":${category("c1")},"bonuses":12.5,"isAchieved":true},{"category":${category("c2")},"bonuses":0,"isAchieved":false}""",
            category("n1"),
        )

        val loaded = model.stateWhen { !it.isLoading }
        with(loaded.achievements) {
            assertEquals(listOf(BigDecimal("12.5"), BigDecimal("0.0")), categories.map { it.bonuses })
            assertEquals(BigDecimal("500.5"), levelNeedToSpendMoney)
            assertEquals(true, healthMetricCategoriesIncorrect)
        }
        assertEquals(0, loaded.selectedTab)

        model.effect(AchievementsEffect.Data.FetchAchievements(showNextMonthTab = true))
        assertEquals(1, model.stateWhen { it.selectedTab != 0 }.selectedTab)
    }

    @Test
    fun oneCategoryWithoutDataEmptiesTheWholeListOfTheMonth() {
        val model = model(
            """{"category":${category("c1")},"bonuses":10,"isAchieved":true},{"category":null,"bonuses":0,"isAchieved":false}""",
            """${category("n1")},{"id":"","title":"","imageUrl":"","pageId":"","loyaltyCashback":null}""",
        )

        val loaded = model.stateWhen { !it.isLoading }
        assertTrue(loaded.achievements.categories.isEmpty())
        assertTrue(loaded.achievements.nextMonthCategories.isEmpty())
    }
}
