/*
 * Lists request header kinds as plain enum constants; no entry carries its own wire name or value.
 */
package com.yandex.pay.core.network.common

internal enum class Header {
    Accept,
    Authorization,
    Connection,
    ContentType,
    OAuthToken,
    RequestId,
    ServiceToken,
    SessionId,
    FormId,
    UserAgent,
    Platform,
    PlatformSdk,
    SdkVersion,
    LibVersion,
    AppVersion,
    MerchantId,
    ClientApp,
    AccountUid,
    PlatformVersion,
}
