// A stand-in for Huawei's task failure listener, not the SDK.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
