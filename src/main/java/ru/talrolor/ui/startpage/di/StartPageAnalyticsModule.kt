/*
 * Dagger module that binds StartPageAnalyticsImpl as StartPageAnalytics, with one shared instance
 * per StartPageScope component.
 */
package ru.talrolor.ui.startpage.di

import com.torletor.platform.startpage.analytics.StartPageAnalytics
import dagger.Binds
import dagger.Module
import ru.talrolor.ui.startpage.integration.StartPageAnalyticsImpl

@Module
internal abstract class StartPageAnalyticsModule {

    @Binds
    @StartPageScope
    abstract fun bindStartPageAnalytics(
        analyticsApi: StartPageAnalyticsImpl,
    ): StartPageAnalytics
}
