package com.torletor.kmp.recipes

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.recipes.analytics.RecipesListEntrySource
import com.torletor.kmp.recipes.common.data.RecipeCategory
import com.torletor.kmp.recipes.common.data.RecipeDetailsData
import com.torletor.kmp.recipes.common.data.RecipeSummary
import com.torletor.kmp.recipes.common.data.RecipesPage
import com.torletor.kmp.recipes.common.data.RecipesResult
import com.torletor.kmp.recipes.list.mvi.RecipesListConfig
import com.torletor.kmp.recipes.repository.RecipesClient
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
class RecipesListTest {

    private val requests = mutableListOf<Pair<String?, Int>>()
    private val soup = RecipeSummary("1", "/recipes/1", "Soup", "", "", "", null, null, "Hot soup")
    private val salad = RecipeSummary("2", "/recipes/2", "Salad", "", "", "", "easy", "2", "Green salad")

    private val client = object : RecipesClient {
        override suspend fun search(categoryId: String?, offset: Int): RecipesResult<RecipesPage> {
            requests += categoryId to offset
            return RecipesResult.Success(RecipesPage(listOf(soup, salad), listOf(RecipeCategory("10", "Soups", "1")), 5))
        }
        override suspend fun getDetails(id: String): RecipesResult<RecipeDetailsData> = error("not asked")
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theFirstPageLoadsOnStartWithItsCategories() {
        val feature = DefaultRecipesFeature(client, stub<Analytics>(), stub<LentaLogger>(), Dispatchers.Main)
        val model = feature.createList(RecipesListConfig(RecipesListEntrySource.RECIPE_CAROUSEL), emptySet())!!
        model.start()

        val state = runBlocking { withTimeout(20_000) { model.publicStateFlow.first { !it.recipeItemsState.isFirstPageLoading } } }
        assertEquals(listOf<Pair<String?, Int>>(null to 0), requests)
        assertEquals(listOf(soup, salad), state.recipeItemsState.items)
        assertEquals(5, state.recipeItemsState.totalItemsCount)
        assertEquals(listOf(RecipeCategory("10", "Soups", "1")), state.chipsState.chips)
    }
}
