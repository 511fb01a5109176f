package com.huawei.location.crowdsourcing.upload;

import unnamed.BaseResponse;
import unnamed.Clock;
import unnamed.JsonFieldName;

class ServerDomainResp extends BaseResponse {
    @JsonFieldName("serverDomain")
    private String serverDomain;

    @JsonFieldName("accessToken")
    private String accessToken;

    @JsonFieldName("resCode")
    private int resCode;

    @JsonFieldName("reason")
    private String reason;

    @Override
    public final boolean isSuccess() {
        return this.resCode == 0;
    }

    @Override
    public final String getMessage() {
        return Clock.getErrorMessage(this.resCode);
    }

    /**
     * Never null: an absent token comes back as an empty string.
     */
    public final String getAccessToken() {
        String str = this.accessToken;
        return str == null ? "" : str;
    }

    /**
     * Never null: an absent domain comes back as an empty string, which getServerDomain then uses
     * as the url.
     */
    public final String getServerDomain() {
        String str = this.serverDomain;
        return str == null ? "" : str;
    }
}
