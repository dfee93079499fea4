// Stand-in for Huawei Mobile Services, which no registry serves: hears a task's result.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
