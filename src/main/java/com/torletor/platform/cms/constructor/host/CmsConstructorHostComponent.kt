package com.torletor.platform.cms.constructor.host

import com.huawei.hms.hwid.ag

interface CmsConstructorHostComponent {
  /**
   * Single-method interface, so a lambda can supply the factory.
   */
  fun interface Factory {
    fun create(): ag
  }
}
