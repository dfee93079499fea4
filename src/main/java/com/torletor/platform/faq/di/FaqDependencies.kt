/*
 * Lists what the FAQ feature needs from its host: the shared FAQ feature, navigation, coroutine
 * dispatchers, an Android context, auth status, and support-method data and analytics.
 */
package com.torletor.platform.faq.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.feature.api.Dependencies
import com.torletor.kmp.faq.FaqFeature
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.data.SupportMethodsDataSource

/**
 * FaqContainer receives an implementation of this interface, and providesFaqDependencies in
 * FaqModule builds one from the host graph.
 */
interface FaqDependencies : Dependencies {

    val faq: FaqFeature
    val router: Router
    val dispatchers: AppDispatchers
    val context: Context
    val authStatusDataSource: AuthStatusDataSource
    val supportMethodsDataSource: SupportMethodsDataSource
    val supportMethodsAnalytics: SupportMethodsAnalytics
}
