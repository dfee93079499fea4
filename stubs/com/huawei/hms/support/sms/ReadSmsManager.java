// Stand-in for Huawei Mobile Services, which no registry serves: the SMS consent request; with no HMS no SMS ever arrives.
package com.huawei.hms.support.sms;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.a.i_2;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public final class ReadSmsManager {
    public static Task<Void> startConsent(Activity activity, String phoneNumber) {
        i_2<Void> task = new i_2<>();
        task.a(new ApiException(new Status(1, "HMS is not available")));
        return task;
    }
}
