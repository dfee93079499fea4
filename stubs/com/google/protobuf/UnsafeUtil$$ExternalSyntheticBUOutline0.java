// Stand-in for a helper the shrinker outlined, which no library serves: reports a caught exception.
package com.google.protobuf;

public final class UnsafeUtil$$ExternalSyntheticBUOutline0 {
    public static void m(Throwable throwable) {
        throwable.printStackTrace();
    }
}
