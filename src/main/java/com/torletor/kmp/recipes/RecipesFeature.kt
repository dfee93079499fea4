package com.torletor.kmp.recipes

import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.recipes.details.mvi.RecipesDetailsConfig
import com.torletor.kmp.recipes.details.mvi.RecipesDetailsEffect
import com.torletor.kmp.recipes.details.mvi.RecipesDetailsState
import com.torletor.kmp.recipes.details.mvi.RecipesDetailsModel
import com.torletor.kmp.recipes.list.mvi.RecipesListConfig
import com.torletor.kmp.recipes.list.mvi.RecipesListEffect
import com.torletor.kmp.recipes.list.mvi.RecipesListState
import com.torletor.kmp.recipes.list.mvi.RecipesListModel

/**
 * Builds the screen models that share one lifecycle. Each model lives no longer than the feature.
 * After close(), creation returns null rather than throwing.
 */
interface RecipesFeature {

    /**
     * Создание MVI-модели экрана списка рецептов.
     *
     * @param middlewares дополнительные middleware Store, добавляемые к middleware фичи.
     *
     * Если [RecipesFeature.close] уже был вызван, этот метод вернёт null, новый [RecipesListModel] создан не будет.
     */
    fun createList(
        config: RecipesListConfig,
        middlewares: Set<Middleware<RecipesListEffect, RecipesListState>>,
    ): RecipesListModel?

    /**
     * Создание MVI-модели экрана деталей рецепта.
     *
     * @param middlewares дополнительные middleware Store, добавляемые к middleware фичи.
     *
     * Если [RecipesFeature.close] уже был вызван, этот метод вернёт null, новый [RecipesDetailsModel] создан не будет.
     */
    fun createDetails(
        config: RecipesDetailsConfig,
        middlewares: Set<Middleware<RecipesDetailsEffect, RecipesDetailsState>>,
    ): RecipesDetailsModel?

    /**
     * Закрытие фичи. После вызова [createList] и [createDetails] будут возвращать null.
     */
    fun close()

}
