package com.huawei.location.crowdsourcing.upload;

import unnamed.BaseResponse;
import unnamed.Clock;
import com.google.gson.annotations.SerializedName;

class NotifyUploadResp extends BaseResponse {
    @SerializedName("resCode")
    private int resCode;

    /**
     * Only a resCode of exactly 0 counts as success; any other code is failure.
     */
    @Override
    public final boolean isSuccess() {
        return this.resCode == 0;
    }

    @Override
    public final String getMessage() {
        return Clock.getErrorMessage(this.resCode);
    }
}
