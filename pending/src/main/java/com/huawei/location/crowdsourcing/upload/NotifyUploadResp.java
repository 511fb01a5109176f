package com.huawei.location.crowdsourcing.upload;

import unnamed.BaseResponse;
import unnamed.Clock;
import unnamed.JsonFieldName;

class NotifyUploadResp extends BaseResponse {
    @JsonFieldName("resCode")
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
