/*
 * Reads the omniReferralProgramType profile toggle from the core toggle store each time it is
 * invoked.
 */
package com.torletor.kmp.root.app

import com.torletor.kmp.profile.ProfileToggles
import com.torletor.kmp.toggle.api.kmp.get

class AppContainerLambda18(
    val container: AppContainer,
) : Function0<Any?> {
    override fun invoke(): Any? = container.core.toggle[ProfileToggles.omniReferralProgramType]
}
