/*
 * Lists the outside services the helpdesk feature needs. HdeViewModelFactory reads the router,
 * supportMessagesRepository, analytics, dispatchers, logger and context from it to build the
 * middlewares, the interactor and the state mapper.
 */
package com.torletor.platform.hde.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.hde.analytics.HdeAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.user.SupportMessagesRepository
import org.openapitools.client.apis.HelpdeskApi

interface HdeDependencies : Dependencies {
    val router: Router
    val logger: LentaLogger
    val dispatchers: AppDispatchers
    val context: Context
    val supportMessagesRepository: SupportMessagesRepository
    val helpdeskApi: HelpdeskApi
    val analytics: HdeAnalytics
}
