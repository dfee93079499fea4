/*
 * Registers a provider by setting ImageRegionProviderRegistry's shared delegate to the provider's
 * regionFlow.
 */
package ru.talrolor

import com.torletor.platform.analytics.image.ImageRegionProvider
import com.torletor.platform.analytics.image.ImageRegionProviderRegistry

class ImageRegionProviderRegistrar : (ImageRegionProvider) -> Unit {
    override fun invoke(provider: ImageRegionProvider) {
        ImageRegionProviderRegistry.delegate.set(provider.regionFlow)
    }
}
