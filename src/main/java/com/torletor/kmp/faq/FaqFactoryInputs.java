/*
 * Groups the inputs of the FAQ feature into one immutable holder: providers for a coroutine scope,
 * a FaqSearchClient and an Integer, plus analytics and a logger.
 */
package com.torletor.kmp.faq;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import com.torletor.kmp.faq.repository.FaqSearchClient;
import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.log.LentaLogger;

public final class FaqFactoryInputs {

    /**
     * Провайдер из AppContainer.
     */
    public final Function0<CoroutineScope> scopeProvider;

    /**
     * Первый вспомогательный провайдер.
     */
    public final Function0<FaqSearchClient> searchClientProvider;

    /**
     * Второй вспомогательный провайдер.
     */
    public final Function0<Integer> contentProvider;

    /**
     * Аналитика.
     */
    public final Analytics analytics;

    /**
     * Логгер.
     */
    public final LentaLogger logger;

    /**
     * Each argument is stored as given. The providers are not invoked here, so a scope, client or
     * number is produced only when a reader calls invoke on the field, and it may differ between
     * calls.
     */
    public FaqFactoryInputs(
        final Function0<CoroutineScope> scopeProvider,
        final Function0<FaqSearchClient> searchClientProvider,
        final Function0<Integer> contentProvider,
        final Analytics analytics,
        final LentaLogger logger
    ) {
        this.scopeProvider = scopeProvider;
        this.searchClientProvider = searchClientProvider;
        this.contentProvider = contentProvider;
        this.analytics = analytics;
        this.logger = logger;
    }
}
