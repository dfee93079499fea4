/*
 * Dagger component that exposes ClubsApi, built solely from ClubsDependencies.
 */
package com.lansatec.clubs.di

import com.lansatec.clubs.ClubsApi
import dagger.Component

@Component(
    dependencies = [ClubsDependencies::class],
)
internal abstract class ClubsComponent : ClubsApi
