// Stand-in for the BI.ZONE fingerprint SDK, which no registry serves: the ways VoIP calls can be detected.
package zone.bi.mobile.fingerprint.api.settings;

public enum VoipDetectWay {
    NONE,
    AUDIO_MODE,
    CALL_STATE
}
