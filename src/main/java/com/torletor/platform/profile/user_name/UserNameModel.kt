/*
 * Holds the user-name screen's state and accepts effects by wrapping a Store that runs in the
 * model's own coroutine scope. Construction derives the initial state from the arguments,
 * validating the stored name and surname. After that, effect forwards each effect to the store,
 * and stateFlow exposes the store's state. The scope lives as long as the model, so whoever owns
 * the model must cancel it when the screen goes away.
 */
package com.torletor.platform.profile.user_name

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.profile.user_name.mvi.UserNameEffect
import com.torletor.platform.profile.user_name.mvi.UserNameInteractor
import com.torletor.platform.profile.user_name.mvi.UserNameReducer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class UserNameModel(
    transformers: Set<(Flow<UserNameEffect>, Flow<UserNameState>) -> Flow<UserNameEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: UserNameArguments
) : UserNameInteractor, CoroutineScope by ModelCoroutineScopeMain(
    dispatchers = dispatchers
){

    /**
     * The store takes this model as its scope, so cancelling the model stops the store's work; the
     * transformers become its middlewares, and no effects are queued at start.
     */
    private val store = Store(
        coroutineScope = this,
        data = StoreData(
            middlewares = transformers,
            initialState = initialState(
                arguments = arguments
            ),
            reducer = UserNameReducer(),
            initialEffects = emptyList(),
            logger = logger,
            dispatchers = dispatchers
        )
    )

    override val stateFlow: StateFlow<UserNameState> = store.stateFlow

    override fun effect(effect: UserNameEffect) {
        store.effect(effect = effect)
    }

    private fun initialState(
        arguments: UserNameArguments
    ): UserNameState {
        // A missing user gives empty strings, which validate as EMPTY, so no error text is shown
        // but saving stays disabled.
        val name: String = arguments.user?.name ?: ""
        val surname: String = arguments.user?.surname ?: ""

        val appBarText: String? = arguments.appBarText

        val nameValidation: UserNameState.NameValidation = NameValidator.validate(name = name)
        val surnameValidation: UserNameState.NameValidation = NameValidator.validate(name = surname)

        // isEndEditing is true, so a stored one-letter name shows its length error at once instead
        // of waiting for the user to finish typing.
        return UserNameState(
            appBarName = appBarText,
            user = arguments.user,
            name = UserNameState.NameField(text = name, validation = nameValidation, isEndEditing = true),
            surname = UserNameState.NameField(text = surname, validation = surnameValidation, isEndEditing = true)
        )
    }

}
