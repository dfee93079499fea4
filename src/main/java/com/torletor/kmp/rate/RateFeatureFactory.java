/*
 * Builds a DefaultRateFeature on request: the analytics, logger and toggle are fixed when the
 * factory is made, while each create call asks the scope provider for a new value and passes that
 * scope's coroutine context, together with the given lookup, to the new feature.
 */
package com.torletor.kmp.rate;

import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.log.LentaLogger;
import kotlin.jvm.functions.Function0;
import com.torletor.kmp.toggle.api.kmp.Toggle;
import com.torletor.platform.rate.startrateorder.data.AndroidStartRateLookup;

import kotlinx.coroutines.CoroutineScope;

public final class RateFeatureFactory implements RateFactory {

    public final Analytics analytics;
    public final LentaLogger logger;
    public final Function0<?> coroutineScopeProvider;
    public final Toggle toggle;

    public RateFeatureFactory(
        Analytics analytics,
        LentaLogger logger,
        Function0<?> coroutineScopeProvider,
        Toggle toggle
    ) {
        this.analytics = analytics;
        this.logger = logger;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.toggle = toggle;
    }

    @Override
    public DefaultRateFeature create(AndroidStartRateLookup startRateRepository) {
        // The provider is invoked on every create call and its result is not cached; a result that
        // is not a CoroutineScope throws ClassCastException here.
        CoroutineScope scope = (CoroutineScope) coroutineScopeProvider.invoke();
        return new DefaultRateFeature(startRateRepository, analytics, logger, scope.getCoroutineContext(), toggle);
    }
}
