/*
 * Provides ClubsApi through DoubleCheckContainer, whose initializer turns the supplied
 * ClubsDependencies into a Dagger-generated ClubsComponent.
 */
package com.lansatec.clubs.di

import com.lansatec.clubs.ClubsApi
import com.lansatec.feature.api.DoubleCheckContainer

object ClubsContainer : DoubleCheckContainer<ClubsApi, ClubsDependencies>(
    initializer = { dependencies ->
        DaggerClubsComponent.builder()
            .clubsDependencies(dependencies)
            .build()
    }
)
