/*
 * Keeps the analytics, logger and feature toggle given to its constructor in public final fields,
 * each assigned once and never changed afterwards, so holders of this object share the same three
 * instances.
 */
package com.torletor.kmp.sbpbankselector;

import kotlin.jvm.functions.Function0;
import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.log.LentaLogger;
import com.torletor.kmp.toggle.api.kmp.Toggle;

public final class SbpBankSelectorLambda {

    public final Analytics analytics;
    public final LentaLogger lentaLogger;
    public final Toggle featureToggle;

    public SbpBankSelectorLambda(Function0<?> containerLambda, Analytics analytics, LentaLogger logger, Toggle toggle, Function0<?> featuresProvider) {
        this.analytics = analytics;
        this.lentaLogger = logger;
        this.featureToggle = toggle;
    }
}
