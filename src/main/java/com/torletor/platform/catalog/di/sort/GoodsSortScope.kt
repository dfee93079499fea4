package com.torletor.platform.catalog.di.sort

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class GoodsSortScope
