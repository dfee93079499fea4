// Stand-in for Huawei Mobile Services, which no registry serves: turns a request into the JSON sent to the service.
package com.huawei.hms.utils;

import com.google.gson.Gson;

public final class JsonUtil {
    public static String createJsonString(Object value) {
        return new Gson().toJson(value);
    }
}
