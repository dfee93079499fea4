/*
 * Exposes the SDK's shared objects as top-level properties that are read from TipsManager's
 * companion fields on first access and cached afterwards.
 */
@file:JvmName("TipsManagerKt")

package ru.velrovio.sdk

import ru.velrovio.sdk.helpers.AmplitudeManager
import ru.velrovio.sdk.helpers.SharedPrefs
import ru.velrovio.sdk.network.NetworkClient

val networkClient: NetworkClient by lazy { TipsManager.mNetworkClient!! }
val amplitude: AmplitudeManager by lazy { TipsManager.mAmplitude!! }
val sharedPrefs: SharedPrefs by lazy { TipsManager.mSharedPrefs!! }
