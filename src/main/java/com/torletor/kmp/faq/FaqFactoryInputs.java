package com.torletor.kmp.faq;

import kotlin.jvm.functions.Function0;
import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.log.LentaLogger;

/**
 * Holds the inputs for the FAQ factory and does no work of its own.
 */
public final class FaqFactoryInputs {

    /**
     * Провайдер из AppContainer.
     */
    public final Function0<?> featureProvider;

    /**
     * Первый вспомогательный провайдер.
     */
    public final Function0<?> firstProvider;

    /**
     * Второй вспомогательный провайдер.
     */
    public final Function0<?> secondProvider;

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
        final Function0<?> featureProvider,
        final Function0<?> firstProvider,
        final Function0<?> secondProvider,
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
