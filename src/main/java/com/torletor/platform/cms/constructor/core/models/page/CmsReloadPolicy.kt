package com.torletor.platform.cms.constructor.core.models.page

public sealed interface CmsReloadPolicy {
    public sealed interface Auto : CmsReloadPolicy {
        public data object Login : Auto

        public data object Logout : Auto

        public data object DeliveryInformationChanged : Auto
    }

    public sealed interface Custom : CmsReloadPolicy
}
