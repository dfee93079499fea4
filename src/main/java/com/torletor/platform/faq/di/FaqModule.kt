/*
 * Builds the FaqDependencies object for the FAQ container by wrapping values from the enclosing
 * Dagger graph in an anonymous implementation. Each plain value is captured once, when the
 * provider runs. The FAQ feature is the exception: it arrives as a function, so the feature is
 * looked up only when it is actually used.
 */
package com.torletor.platform.faq.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.faq.FaqFeature
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.data.SupportMethodsDataSource
import dagger.Module
import dagger.Provides

@Module
object FaqModule {

    @Provides
    fun providesFaqDependencies(
        router: Router,
        dispatchers: AppDispatchers,
        kmpAnalytics: Analytics,
        context: Context,
        authStatusDataSource: AuthStatusDataSource,
        supportMethodsDataSource: SupportMethodsDataSource,
        supportMethodsAnalytics: SupportMethodsAnalytics,
        faqFeature: () -> FaqFeature,
    ): FaqDependencies = object : FaqDependencies {
        override val router: Router = router
        override val dispatchers: AppDispatchers = dispatchers
        // FaqDependencies does not declare this property. It is not an override, so code holding
        // the returned interface cannot reach it.
        val kmpAnalytics: Analytics = kmpAnalytics
        override val context: Context = context
        override val authStatusDataSource: AuthStatusDataSource = authStatusDataSource
        override val supportMethodsDataSource: SupportMethodsDataSource = supportMethodsDataSource
        override val supportMethodsAnalytics: SupportMethodsAnalytics = supportMethodsAnalytics

        // The feature is resolved on every access
        override val faq: FaqFeature
            get() = faqFeature()
    }
}
