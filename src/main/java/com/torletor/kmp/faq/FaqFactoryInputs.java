package com.torletor.kmp.faq;

import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.log.LentaLogger;
import com.torletor.kmp.root.app.AppContainer$$ExternalSyntheticLambda10;
import com.torletor.kmp.root.app.AppContainer$$ExternalSyntheticLambda11;
import com.torletor.kmp.root.app.AppContainer$features$3;

/**
 * Holds the inputs for the FAQ factory and does no work of its own.
 */
public final class FaqFactoryInputs {

    /**
     * Провайдер из AppContainer.
     */
    public final AppContainer$features$3 featureProvider;

    /**
     * Первый вспомогательный провайдер.
     */
    public final AppContainer$$ExternalSyntheticLambda10 firstProvider;

    /**
     * Второй вспомогательный провайдер.
     */
    public final AppContainer$$ExternalSyntheticLambda11 secondProvider;

    /**
     * Аналитика.
     */
    public final Analytics analytics;

    /**
     * Логгер.
     */
    public final LentaLogger logger;

    /**
     * Arguments are stored as given, with no null checks. The fields are final, so each instance
     * keeps these references for its whole lifetime.
     */
    public FaqFactoryInputs(
        final AppContainer$features$3 featureProvider,
        final AppContainer$$ExternalSyntheticLambda10 firstProvider,
        final AppContainer$$ExternalSyntheticLambda11 secondProvider,
        final Analytics analytics,
        final LentaLogger logger
    ) {
        this.featureProvider = featureProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.analytics = analytics;
        this.logger = logger;
    }
}
