/*
 * Exposes the dependencies' FAQ feature as a function that reads it again on each call.
 */
package com.torletor.platform.faq.di

import com.torletor.kmp.faq.FaqFeature
import dagger.Module
import dagger.Provides

@Module
class FaqFeatureModule {

    @Provides
    fun provideFaqFeature(dependencies: FaqDependencies): () -> FaqFeature = { dependencies.faq }
}
