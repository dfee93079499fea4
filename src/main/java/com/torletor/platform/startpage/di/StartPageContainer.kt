/*
 * Builds the start-page API from StartPageDependencies: the lambda feeds them and a fresh
 * StartPageModule into the generated Dagger component, which must satisfy StartPageApi. When and
 * how often it runs is left to DoubleCheckContainer.
 */
package com.torletor.platform.startpage.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.startpage.StartPageApi
import com.torletor.platform.startpage.di.startpage.StartPageModule

object StartPageContainer :
    DoubleCheckContainer<StartPageApi, StartPageDependencies>(
        { startPageDependencies ->
            DaggerStartPageComponent.builder()
                .startPageDependencies(startPageDependencies)
                .startPageModule(StartPageModule())
                .build()
        }
    )
