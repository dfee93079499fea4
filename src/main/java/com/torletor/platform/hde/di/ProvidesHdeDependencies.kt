/*
 * Implements HdeDependencies as a plain holder filled through its constructor, so the caller must
 * pass every service explicitly, including three extra session values.
 */
package com.torletor.platform.hde.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.hde.analytics.HdeAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.netclient.SessionInvalidationRequester
import com.torletor.platform.netclient.SessionTokenDataSource
import com.torletor.platform.netclient.TokenProvider
import com.torletor.platform.user.SupportMessagesRepository
import org.openapitools.client.apis.HelpdeskApi

/**
 * sessionTokenDataSource, sessionInvalidationRequester and tokenProvider are not part of
 * HdeDependencies. Code typed against that interface cannot reach them; only code holding this
 * concrete class can.
 */
class ProvidesHdeDependencies(
    override val analytics: HdeAnalytics,
    override val router: Router,
    override val logger: LentaLogger,
    override val dispatchers: AppDispatchers,
    override val context: Context,
    val sessionTokenDataSource: SessionTokenDataSource,
    val sessionInvalidationRequester: SessionInvalidationRequester,
    val tokenProvider: TokenProvider,
    override val supportMessagesRepository: SupportMessagesRepository,
    override val helpdeskApi: HelpdeskApi,
) : HdeDependencies
