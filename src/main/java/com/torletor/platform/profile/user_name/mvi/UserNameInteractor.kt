/*
 * Joins the screen's Model over UserNameState and UserNameEffect with a coroutine scope.
 */
package com.torletor.platform.profile.user_name.mvi

import com.torletor.platform.mvi.model.Model
import com.torletor.platform.profile.user_name.UserNameState
import kotlinx.coroutines.CoroutineScope

interface UserNameInteractor : Model<UserNameState, UserNameEffect>, CoroutineScope
