/*
 * Builds a DefaultRecipesFeature for a given recipes client: analytics and logger are fixed when
 * the factory is made, while each create call obtains a new value from the scope provider and
 * passes that scope's coroutine context to the feature.
 */
package com.torletor.kmp.recipes;

import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.log.LentaLogger;
import com.torletor.kmp.recipes.repository.RecipesClient;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class RecipesFeatureFactory implements RecipesFactory {

    public final Analytics analytics;
    public final LentaLogger logger;
    public final Function0<?> coroutineScopeProvider;

    public RecipesFeatureFactory(
        Analytics analytics,
        LentaLogger logger,
        Function0<?> coroutineScopeProvider
    ) {
        this.analytics = analytics;
        this.logger = logger;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    @Override
    public DefaultRecipesFeature create(RecipesClient client) {
        RecipesClient client2 = client;
        // The cast fails with ClassCastException if the provider yields anything other than a
        // CoroutineScope.
        CoroutineScope scope = (CoroutineScope) coroutineScopeProvider.invoke();
        return new DefaultRecipesFeature(client2, analytics, logger, scope.getCoroutineContext());
    }
}
