// Stand-in for Huawei Mobile Services, which no registry serves: argument checks.
package com.huawei.hms.utils;

public final class Checker {
    public static <T> T assertNonNull(T value) {
        if (value == null) {
            throw new NullPointerException("must not be null");
        }
        return value;
    }
}
