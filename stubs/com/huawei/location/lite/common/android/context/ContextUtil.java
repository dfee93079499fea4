// Stand-in for Huawei Mobile Services, which no registry serves: keeps the application context the location SDK uses.
package com.huawei.location.lite.common.android.context;

import android.content.Context;

public final class ContextUtil {
    public static Context mContext;
}
