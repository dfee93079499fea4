package com.torletor.platform.catalog.di.categories

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class GoodsCategoriesScope
