package com.torletor.platform.cms.constructor.core.models.page

public data object CmsReloadPolicyManualAfterError : CmsReloadPolicy {
    public override fun toString(): String = "AfterError"
}
