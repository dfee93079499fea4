package com.torletor.kmp.rateapp;

import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.log.LentaLogger;
import com.torletor.kmp.root.app.AppContainer$features$27;

/**
 * Holds the analytics and logger used by the rate-app composition, each set once at construction.
 */
public final class RateAppCompositionLambda {

    public final Analytics analytics;

    public final LentaLogger logger;

    public RateAppCompositionLambda(Analytics analytics, LentaLogger logger, AppContainer$features$27 featuresProvider) {
        this.analytics = analytics;
        this.logger = logger;
    }
}
