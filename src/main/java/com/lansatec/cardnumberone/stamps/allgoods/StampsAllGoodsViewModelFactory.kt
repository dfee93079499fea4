/*
 * Creates the screen's view model from a component built with the stored arguments.
 */
package com.lansatec.cardnumberone.stamps.allgoods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lansatec.cardnumberone.api.stamps.all.StampsAllGoodsArguments

class StampsAllGoodsViewModelFactory(
  private val factory: StampsAllGoodsComponent.Factory,
  private val arguments: StampsAllGoodsArguments
) : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // modelClass is ignored; each call builds a new component, and the result is cast unchecked to
    // T.
    val component = factory.create(arguments)
    return component.provideViewModelProvider.get() as T
  }
}
