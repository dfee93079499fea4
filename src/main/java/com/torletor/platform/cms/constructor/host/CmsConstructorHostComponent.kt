/*
 * Declares a single-method factory, which a lambda can implement, that creates the host's Dagger
 * subcomponent implementation.
 */
package com.torletor.platform.cms.constructor.host

import com.torletor.platform.cms.constructor.host.android.di.`DaggerCmsConstructorHostComponent$CmsConstructorHostSubComponentImpl`

interface CmsConstructorHostComponent {
  fun interface Factory {
    fun create(): `DaggerCmsConstructorHostComponent$CmsConstructorHostSubComponentImpl`
  }
}
