/*
 * Sealed set of one-off signals for the screen: an invalid phone number, or a request to open the
 * contacts book.
 */
package com.torletor.platform.coupons.transfer.inputphone

sealed class InputPhoneSideEffect {
  object IncorrectPhone : InputPhoneSideEffect()
  object OpenContactsBook : InputPhoneSideEffect()
}
