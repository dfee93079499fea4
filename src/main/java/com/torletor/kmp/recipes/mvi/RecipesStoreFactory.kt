package com.torletor.kmp.recipes.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.recipes.repository.RecipesClient

/**
 * Holds the dependencies of the Recipes Store: the recipes client, analytics, logger and the
 * standard app dispatchers.
 */
public class RecipesStoreFactory(
    public val client: RecipesClient,
    public val analytics: Analytics,
    public val logger: LentaLogger,
) {
    /**
     * An object reference, not a constructor parameter, so callers cannot substitute dispatchers
     * and every factory shares the same instance.
     */
    public val dispatchers: StandardAppDispatchers = StandardAppDispatchers
}
