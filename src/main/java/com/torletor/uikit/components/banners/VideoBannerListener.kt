/*
 * Player listener that copies a banner's video state into Compose MutableState holders. The
 * playing flag follows the player on every change, and a playback error is logged and then raised
 * in an error flag. The caller owns both states and reads them to decide what to render.
 * ExoPlayerDisposable removes this listener when its effect is disposed. The url is used only in
 * the log message.
 */
package com.torletor.uikit.components.banners

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/**
 * hasVideoError is only ever set to true here; nothing in this class resets it, so it stays raised
 * for the listener's lifetime.
 */
class VideoBannerListener(
    private val isVideoPlaying: MutableState<Boolean>,
    private val hasVideoError: MutableState<Boolean>,
    private val url: String
) : Player.Listener {

    override fun onIsPlayingChanged(playing: Boolean) {
        // Written on each change, so the state reflects both pausing and resuming.
        isVideoPlaying.value = playing
    }

    override fun onPlayerError(error: PlaybackException) {
        // Maps the numeric code to its constant name for the log. Unmatched codes fall to the else
        // branch: values at or above 1000000 become "custom error code" (e.g. 1000005), and others
        // such as 999 or 7002 become "invalid error code".
        val errorCodeName = when (val errorCode = error.errorCode) {
            -100 -> "ERROR_CODE_DISCONNECTED"
            -6 -> "ERROR_CODE_NOT_SUPPORTED"
            -4 -> "ERROR_CODE_PERMISSION_DENIED"
            -3 -> "ERROR_CODE_BAD_VALUE"
            -2 -> "ERROR_CODE_INVALID_STATE"
            7000 -> "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED"
            7001 -> "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED"
            -110 -> "ERROR_CODE_CONTENT_ALREADY_PLAYING"
            -109 -> "ERROR_CODE_END_OF_PLAYLIST"
            -108 -> "ERROR_CODE_SETUP_REQUIRED"
            -107 -> "ERROR_CODE_SKIP_LIMIT_REACHED"
            -106 -> "ERROR_CODE_NOT_AVAILABLE_IN_REGION"
            -105 -> "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED"
            -104 -> "ERROR_CODE_CONCURRENT_STREAM_LIMIT"
            -103 -> "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED"
            -102 -> "ERROR_CODE_AUTHENTICATION_EXPIRED"
            1000 -> "ERROR_CODE_UNSPECIFIED"
            1001 -> "ERROR_CODE_REMOTE_ERROR"
            1002 -> "ERROR_CODE_BEHIND_LIVE_WINDOW"
            1003 -> "ERROR_CODE_TIMEOUT"
            1004 -> "ERROR_CODE_FAILED_RUNTIME_CHECK"
            2000 -> "ERROR_CODE_IO_UNSPECIFIED"
            2001 -> "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"
            2002 -> "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT"
            2003 -> "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE"
            // Each case is a direct lookup, e.g. code 2004 yields ERROR_CODE_IO_BAD_HTTP_STATUS.
            2004 -> "ERROR_CODE_IO_BAD_HTTP_STATUS"
            2005 -> "ERROR_CODE_IO_FILE_NOT_FOUND"
            2006 -> "ERROR_CODE_IO_NO_PERMISSION"
            2007 -> "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED"
            2008 -> "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE"
            3001 -> "ERROR_CODE_PARSING_CONTAINER_MALFORMED"
            3002 -> "ERROR_CODE_PARSING_MANIFEST_MALFORMED"
            3003 -> "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED"
            3004 -> "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED"
            4001 -> "ERROR_CODE_DECODER_INIT_FAILED"
            4002 -> "ERROR_CODE_DECODER_QUERY_FAILED"
            4003 -> "ERROR_CODE_DECODING_FAILED"
            4004 -> "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES"
            4005 -> "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED"
            4006 -> "ERROR_CODE_DECODING_RESOURCES_RECLAIMED"
            5001 -> "ERROR_CODE_AUDIO_TRACK_INIT_FAILED"
            5002 -> "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED"
            5003 -> "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED"
            5004 -> "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED"
            6000 -> "ERROR_CODE_DRM_UNSPECIFIED"
            6001 -> "ERROR_CODE_DRM_SCHEME_UNSUPPORTED"
            6002 -> "ERROR_CODE_DRM_PROVISIONING_FAILED"
            6003 -> "ERROR_CODE_DRM_CONTENT_ERROR"
            6004 -> "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED"
            6005 -> "ERROR_CODE_DRM_DISALLOWED_OPERATION"
            6006 -> "ERROR_CODE_DRM_SYSTEM_ERROR"
            6007 -> "ERROR_CODE_DRM_DEVICE_REVOKED"
            6008 -> "ERROR_CODE_DRM_LICENSE_EXPIRED"
            else -> if (errorCode >= 1000000) "custom error code" else "invalid error code"
        }
        // The cause is optional; when it is absent, both name and message are null and the log
        // shows cause=null:null.
        val cause = error.cause
        val causeName = cause?.javaClass?.simpleName
        val causeMessage = cause?.message

        // The exception is passed as the last argument so that its stack trace is logged as well.
        Log.e(
            "BannerVideo",
            "Video banner playback failed. " +
                    "url=$url, " +
                    "errorCode=${error.errorCode}, " +
                    "errorCodeName=$errorCodeName, " +
                    "message=${error.message}, " +
                    "cause=$causeName:$causeMessage",
            error
        )
        // Set only after logging, so the failure is recorded in the log before the UI reacts to
        // the flag.
        hasVideoError.value = true
    }
}
