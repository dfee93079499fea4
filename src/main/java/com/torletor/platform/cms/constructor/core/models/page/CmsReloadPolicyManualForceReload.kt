package com.torletor.platform.cms.constructor.core.models.page

public data object CmsReloadPolicyManualForceReload : CmsReloadPolicy {
    public override fun toString(): String = "ForceReload"
}
