package com.torletor.kmp.sbpbankselector;

import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.log.LentaLogger;
import com.torletor.kmp.root.app.AppContainer$$ExternalSyntheticLambda15;
import com.torletor.kmp.root.app.AppContainer$features$9;
import com.torletor.kmp.toggle.api.kmp.Toggle;

/**
 * Holds analytics, logger and feature toggle for the SBP bank selector. All three are final and
 * set once at construction.
 */
public final class SbpBankSelectorLambda {

    public final Analytics analytics;
    public final LentaLogger lentaLogger;
    public final Toggle featureToggle;

    public SbpBankSelectorLambda(AppContainer$$ExternalSyntheticLambda15 containerLambda, Analytics analytics, LentaLogger logger, Toggle toggle, AppContainer$features$9 featuresProvider) {
        this.analytics = analytics;
        this.lentaLogger = logger;
        this.featureToggle = toggle;
    }
}
