package com.torletor.platform.catalog.di.search

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class GoodsSearchScope
