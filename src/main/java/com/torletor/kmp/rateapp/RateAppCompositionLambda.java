/*
 * Keeps the analytics and logger it is built with in public final fields, which are set once in
 * the constructor and never reassigned.
 */
package com.torletor.kmp.rateapp;

import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.log.LentaLogger;
import kotlin.jvm.functions.Function0;

public final class RateAppCompositionLambda {

    public final Analytics analytics;

    public final LentaLogger logger;

    public RateAppCompositionLambda(Analytics analytics, LentaLogger logger, Function0<?> featuresProvider) {
        this.analytics = analytics;
        this.logger = logger;
    }
}
