/*
 * Supplies the brand configuration's profile stories flag as a Kotlin Function0, reading it afresh
 * from the provider on every invoke rather than caching it.
 */
package com.torletor.platform.profile.unauthorized.middleware;

import com.torletor.platform.application.type.runtime.BrandConfigProvider;

import kotlin.jvm.functions.Function0;

public final class SupportsProfileStoriesProvider implements Function0 {
    public final BrandConfigProvider provider;

    public SupportsProfileStoriesProvider(BrandConfigProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        return this.provider.profile().getSupportsProfileStories();
    }
}
