// Stand-in for Huawei Mobile Services, which no registry serves: the shared string-joining helper the code calls.
package com.huawei.hms.adapter;

public final class BaseAdapter$2$$ExternalSyntheticOutline0 {
    public static String m(String a, String b, String c) {
        return a + b + c;
    }
}
