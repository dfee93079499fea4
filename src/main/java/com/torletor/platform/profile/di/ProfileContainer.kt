/*
 * Supplies ProfileApi through DoubleCheckContainer, whose initializer builds it from
 * ProfileDependencies using the component factory and a new ProfileFeatureModule.
 */
package com.torletor.platform.profile.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.profile.ProfileApi

object ProfileContainer : DoubleCheckContainer<ProfileApi, ProfileDependencies>(
    initializer = { dependencies ->
        DaggerProfileComponent
            .factory()
            .create(dependencies, ProfileFeatureModule())
    },
)
