/*
 * Turns each contact-pick effect into a phone-change effect by looking up the phone through the
 * repository, or sends an incorrect-phone side effect when none is found. Because it uses
 * transformLatest, a newer pick cancels a lookup that is still running.
 */
package com.torletor.platform.coupons.transfer.inputphone.middleware

import com.torletor.platform.coupons.repository.ContactChipsRepository
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneEffect
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneEffect.PhoneChanged
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneEffect.UpdateFromContacts
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneSideEffect
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlin.text.drop

class ContactsPhoneMiddleware(
    private val contactChipsRepository: ContactChipsRepository,
    private val sideEffectsChannel: Channel<InputPhoneSideEffect>
) : (Flow<InputPhoneEffect>, Flow<InputPhoneState>) -> Flow<InputPhoneEffect> {

    override fun invoke(
        effects: Flow<InputPhoneEffect>,
        states: Flow<InputPhoneState>
    ): Flow<InputPhoneEffect> = effects
        .filterIsInstance<UpdateFromContacts>()
        .transformLatest { effect ->
            val phone = contactChipsRepository.getPhoneFromContacts(effect.path)

            // A null or empty result emits nothing downstream and only reports through the
            // channel. Otherwise drop(1) removes the first character, so "+1555" becomes "1555",
            // and the flag is the inverse of clearSelection in the first state that states yields.
            if (phone.isNullOrEmpty())
                sideEffectsChannel.send(InputPhoneSideEffect.IncorrectPhone)
            else emit(PhoneChanged(phone.drop(1), !states.first().clearSelection))
        }
}
