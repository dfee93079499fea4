/*
 * Supplies MainApi from MainDependencies: the lambda given to DoubleCheckContainer builds
 * DaggerMainComponent through its factory, passing a new AuthorizedB2BWebViewModule together with
 * the supplied dependencies.
 */
package com.torletor.platform.main.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.main.MainApi
import com.torletor.platform.main.di.webview.AuthorizedB2BWebViewModule

object MainContainer :
    DoubleCheckContainer<MainApi, MainDependencies>(
        { dependencies: MainDependencies ->
            DaggerMainComponent
                .factory()
                .create(
                    AuthorizedB2BWebViewModule(),
                    dependencies
                )
        }
    )
