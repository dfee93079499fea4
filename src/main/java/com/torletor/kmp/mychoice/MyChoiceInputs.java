/*
 * Holds analytics, toggle and logger for the "My choice" factory as public final fields, each set
 * once in the constructor.
 */
package com.torletor.kmp.mychoice;

import kotlin.jvm.functions.Function0;
import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.coroutine.StandardAppDispatchers;
import com.torletor.kmp.log.LentaLogger;
import com.torletor.kmp.toggle.api.kmp.Toggle;

/**
 * Входные параметры фабрики «Мой выбор».
 */
public final class MyChoiceInputs {
    public final Analytics analytics;
    public final Toggle toggle;
    public final LentaLogger logger;

    public MyChoiceInputs(Function0<?> scopeProvider, Analytics analytics, Toggle toggle,
            Function0<?> provider, LentaLogger logger) {
        StandardAppDispatchers dispatchers = StandardAppDispatchers.INSTANCE;
        // Since the fields are final, an instance always exposes the same three objects it was
        // built with.
        this.analytics = analytics;
        this.toggle = toggle;
        this.logger = logger;
    }
}
