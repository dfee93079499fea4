/*
 * Turns each HideBanner.Start action into a closed-banner analytics event, a server-side hide, a
 * reload policy and finally HideBanner.Result. For each action it reads the current state once,
 * takes the banner and relation id from loaded content, calls the gateway, then emits a
 * widget-specific reload policy. Because of transformLatest, a newer Start cancels work still
 * running for an earlier one.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner.middleware

import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.host.reload.CmsWidgetSpecificReloadPolicyEmitter
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorGateway
import com.torletor.platform.cms.constructor.widgets.closable_banner.CmsClosableBannerWidgetEffect
import com.torletor.platform.cms.constructor.widgets.closable_banner.CmsClosableBannerWidgetState
import com.torletor.platform.cms.constructor.widgets.closable_banner.reload.CmsClosableBannerHiddenPolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Implements a function type from action and state flows to an effect flow, so it can be used
 * wherever such middleware is expected.
 */
class HideClosableBannerMiddleware(
    private val cmsConstructorGateway: CmsConstructorGateway,
    private val cmsWidgetSpecificReloadPolicyEmitter: CmsWidgetSpecificReloadPolicyEmitter
) : (
        Flow<CmsClosableBannerWidgetEffect>,
        Flow<CmsClosableBannerWidgetState>
    ) -> Flow<CmsClosableBannerWidgetEffect> {

    override fun invoke(
        actions: Flow<CmsClosableBannerWidgetEffect>,
        states: Flow<CmsClosableBannerWidgetState>
    ): Flow<CmsClosableBannerWidgetEffect> = actions
        .filterIsInstance<CmsClosableBannerWidgetEffect.HideBanner.Start>()
        .transformLatest {
            emitAll(flow {
                // Only the first state value is read, at the moment the action is handled.
                val state = states.first()
                // Without loaded content or a banner nothing is emitted, not even Result.
                val content = state.base.phase.getContentOrNull() ?: return@flow
                val banner = content.bannerState.banner ?: return@flow

                emit(
                    CmsClosableBannerWidgetEffect.Analytics.BannerClosed(
                        bannerId = banner.id,
                        bannerName = banner.name,
                        reason = it.reason
                    )
                )

                val dataRelationId = content.relationId
                // If the hide call or policy emission throws, Result is skipped and the exception
                // propagates through the returned flow.
                cmsConstructorGateway.hideClosableBanner(dataRelationId)
                cmsWidgetSpecificReloadPolicyEmitter.emit(
                    CmsClosableBannerHiddenPolicy(state.base.widgetInstanceId)
                )
                emit(CmsClosableBannerWidgetEffect.HideBanner.Result)
            })
        }
}
