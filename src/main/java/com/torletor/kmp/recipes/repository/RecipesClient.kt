package com.torletor.kmp.recipes.repository

/**
 * Data seam of the recipes feature that hides the concrete transport.
 */
public interface RecipesClient {

    /**
     * Recipe search on [query] for the given page count.
     */
    public suspend fun search(query: String, pages: Int): Any?

    /**
     * Loads the details of the recipe identified by [id].
     */
    public suspend fun getDetails(id: String): Any?
}
