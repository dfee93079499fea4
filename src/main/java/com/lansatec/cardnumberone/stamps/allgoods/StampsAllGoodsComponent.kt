/*
 * Declares a Dagger subcomponent factory that binds the given StampsAllGoodsArguments into the
 * subcomponent's graph and returns the StampsAllGoodsSubComponentImpl of
 * DaggerCardNumberOneComponent.
 */
package com.lansatec.cardnumberone.stamps.allgoods

import com.lansatec.cardnumberone.api.stamps.all.StampsAllGoodsArguments
import com.lansatec.cardnumberone.di.`DaggerCardNumberOneComponent$StampsAllGoodsSubComponentImpl`
import dagger.BindsInstance
import dagger.Subcomponent

interface StampsAllGoodsComponent {
  @Subcomponent.Factory
  interface Factory {
    fun create(@BindsInstance arguments: StampsAllGoodsArguments):
      `DaggerCardNumberOneComponent$StampsAllGoodsSubComponentImpl`
  }
}
