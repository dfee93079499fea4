package com.torletor.platform.catalog.di.rangefilteroneclick

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RangeFilterOneClickScope
