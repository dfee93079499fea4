/*
 * Supplies a flag, evaluated on every call, that says whether CMS places apply to the authorized
 * profile.
 */
package com.torletor.platform.profile.di.authorized

import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.profile.di.ProfileDependencies
import kotlin.jvm.internal.Ref

internal class CmsPlacesFavoritesFlag(
    private val provider: BrandConfigProvider,
    private val ref: Ref.BooleanRef,
    private val dependencies: ProfileDependencies,
) : () -> Boolean {

    /**
     * This short-circuits: the shared ref and the subscription check run only when the brand
     * profile lacks stories support.
     */
    override fun invoke(): Boolean =
        provider.profile().supportsProfileStories ||
            ref.element ||
            shouldRequestAuthorizedProfileEntryPlace(dependencies)
}
