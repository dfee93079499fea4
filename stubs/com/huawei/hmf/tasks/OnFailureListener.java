// Stand-in for Huawei Mobile Services, which no registry serves: hears a task's failure.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
