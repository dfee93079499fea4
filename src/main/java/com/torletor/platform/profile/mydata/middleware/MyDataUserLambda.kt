/*
 * Builds a middleware that merges two streams. Successful loads fire the permission-clearing
 * callback, and each avatar Uri pushed into the shared flow is encoded to Base64 on the io
 * dispatcher and emitted as a ChangeAvatar effect. It never reads the states flow.
 */
package com.torletor.platform.profile.mydata.middleware

import android.content.Context
import android.net.Uri
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.mydata.mvi.MyDataEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

internal fun myDataAvatarMiddleware(
    avatarUris: MutableSharedFlow<Uri>,
    dispatchers: AppDispatchers,
    onErrorCleared: () -> Unit,
    context: Context,
    logger: LentaLogger,
): (Flow<*>, Flow<*>) -> Flow<MyDataEffect> = MyDataUserLambda(avatarUris, dispatchers, onErrorCleared, context, logger)

internal class MyDataUserLambda(
    private val sharedFlow: MutableSharedFlow<Uri>,
    private val dispatchers: AppDispatchers,
    private val onClearPermission: () -> Unit,
    private val context: Context,
    private val logger: LentaLogger
) : (Flow<*>, Flow<*>) -> Flow<MyDataEffect> {
    override fun invoke(effects: Flow<*>, states: Flow<*>): Flow<MyDataEffect> {
        // Only Load.Succeeded effects reach onClearPermission, and emptyFlatMap types this stream
        // as MyDataEffect so it can be merged with the avatar branch.
        val clearPermissionFlow = effects
            .filterIsInstance<MyDataEffect.Load.Succeeded>()
            .onEach { onClearPermission() }
            .emptyFlatMap<_, MyDataEffect>()

        // merge collects both sources at once, and a shared flow never completes, so the avatar
        // branch lives as long as the result is collected.
        return merge(
            clearPermissionFlow,
            sharedFlow
                .map {
                    // When loading or encoding fails, imageToBase64 returns an empty string, so
                    // ChangeAvatar is still emitted, with an empty payload. flowOn below moves
                    // this decoding onto the io dispatcher.
                    MyDataEffect.ChangeAvatar(imageToBase64(it as Uri, context, logger))
                }
                .flowOn(dispatchers.io)
        )
    }
}
