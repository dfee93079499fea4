package com.torletor.platform.cms.constructor.core.models.page

public data object CmsReloadPolicyManualPullToRefresh : CmsReloadPolicy {
    public override fun toString(): String = "PullToRefresh"
}
