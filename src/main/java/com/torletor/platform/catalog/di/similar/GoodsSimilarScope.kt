package com.torletor.platform.catalog.di.similar

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class GoodsSimilarScope
