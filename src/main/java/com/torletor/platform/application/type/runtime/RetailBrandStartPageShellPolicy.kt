/*
 * Decides whether the shell start page is enabled from the default brand's start-page config, not
 * the current brand's.
 */
package com.torletor.platform.application.type.runtime

import com.torletor.platform.application.type.brand.resolveStartPageBrandConfig

internal class RetailBrandStartPageShellPolicy(
    private val retailBrandProvider: RetailBrandProvider
) : StartPageShellPolicy {

    override val isShellStartPageEnabled: Boolean
        get() = resolveStartPageBrandConfig(
            applicationType = retailBrandProvider.default().applicationType
        ).supportsStartPage
}
