/*
 * Bundles four modules, so that including this one brings in all their bindings together.
 */
package com.torletor.platform.catalog.di.retrofit

import dagger.Module

@Module(
    includes = [
        CoreRetrofitModule::class,
        CoreRetrofitAndroidModule::class,
        CatalogContentModule::class,
        IdempotencyKeyModule::class,
    ],
)
class RetrofitModule
