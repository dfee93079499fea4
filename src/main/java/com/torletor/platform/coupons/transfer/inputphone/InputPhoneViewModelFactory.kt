/*
 * Supplies the view model by building a new component from the stored screen arguments each time
 * the provider asks for an instance.
 */
package com.torletor.platform.coupons.transfer.inputphone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.coupons.transfer.InputPhoneArguments
import com.torletor.platform.coupons.transfer.InputPhoneComponent

class InputPhoneViewModelFactory(
  private val factory: InputPhoneComponent.Factory,
  private val inputPhoneArguments: InputPhoneArguments
) : ViewModelProvider.Factory {

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // modelClass is ignored and the cast is unchecked, so asking for any other type fails with a
    // ClassCastException where the result is used.
    return factory.create(inputPhoneArguments).providesViewModelProvider.get() as T
  }
}
