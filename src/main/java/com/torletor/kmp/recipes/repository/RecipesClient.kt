package com.torletor.kmp.recipes.repository

import com.torletor.kmp.recipes.common.data.RecipeDetailsData
import com.torletor.kmp.recipes.common.data.RecipesPage
import com.torletor.kmp.recipes.common.data.RecipesResult

/**
 * Data seam of the recipes feature that hides the concrete transport.
 */
public interface RecipesClient {

    public suspend fun search(categoryId: String?, offset: Int): RecipesResult<RecipesPage>

    /**
     * Loads the details of the recipe identified by [id].
     */
    public suspend fun getDetails(id: String): RecipesResult<RecipeDetailsData>
}
