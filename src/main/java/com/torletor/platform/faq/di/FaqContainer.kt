/*
 * Supplies the FAQ API by building the Dagger FAQ component from the given dependencies and a new
 * FaqFeatureModule.
 */
package com.torletor.platform.faq.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.faq.FaqApi

object FaqContainer : DoubleCheckContainer<FaqApi, FaqDependencies>(
    { dependencies ->
        DaggerFaqComponent.factory().create(
            dependencies,
            FaqFeatureModule()
        )
    }
)
