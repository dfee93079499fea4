package com.torletor.platform.catalog.di.listing

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class GoodsListingScope
