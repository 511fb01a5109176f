package com.huawei.location.crowdsourcing.upload;

import unnamed.BaseResponse;
import unnamed.Clock;
import com.google.gson.annotations.SerializedName;

class ServerDomainResp extends BaseResponse {
    @SerializedName("serverDomain")
    private String serverDomain;

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("resCode")
    private int resCode;

    @SerializedName("reason")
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
