// Stand-in for Huawei Mobile Services, which no registry serves: hears that a task completed.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
