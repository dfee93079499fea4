/*
 * Classifies what triggered a page reload as automatic, manual or open-ended custom.
 */
package com.torletor.platform.cms.constructor.core.models.page

public sealed interface CmsReloadPolicy {
    /**
     * Being sealed, Auto and Manual allow exhaustive when expressions without an else branch.
     */
    public sealed interface Auto : CmsReloadPolicy {
        public data object Login : Auto

        public data object Logout : Auto

        public data object DeliveryInformationChanged : Auto
    }

    public sealed interface Manual : CmsReloadPolicy {
        public data object PullToRefresh : Manual {
            public override fun toString(): String = "PullToRefresh"
        }

        public data object ForceReload : Manual {
            public override fun toString(): String = "ForceReload"
        }

        public data object AfterError : Manual {
            public override fun toString(): String = "AfterError"
        }
    }

    /**
     * Custom is not sealed, so code in any module may add its own policies.
     */
    public interface Custom : CmsReloadPolicy
}
