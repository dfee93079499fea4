package com.vk.push.core.remote.config.omicron.fingerprint;

import java.util.Map;

public interface OmicronFingerprint {
    void collect(Map<String, Object> map);
}
