package com.huawei.location.crowdsourcing.upload;

import java.util.TreeMap;

import unnamed.CloudRequest;
import unnamed.LogUtil;
import unnamed.UrlPayloadRequest;

public abstract class UploadApi {
    /**
     * Returns null when no response arrives. Otherwise the url is the returned domain and the
     * payload is the returned token, and either may be empty.
     */
    public static UrlPayloadRequest getServerDomain(UrlPayloadRequest request, TreeMap<String, String> route) {
        UrlPayloadRequest result = null;
        LogUtil.e("GetServerDomain", "getDomainFromCloud start");
        CloudRequest httpRequest = new CloudRequest(request.url, "/v2/getServerDomain");
        httpRequest.setParams(route);
        // The caller's payload is sent as the access token for this call.
        httpRequest.accessToken = request.payload;
        httpRequest.appId = "APP_ID_PLACEHOLDER";
        httpRequest.addHeader("appID", "APP_ID_PLACEHOLDER");
        ServerDomainResp serverDomainResp = httpRequest.execute(ServerDomainResp.class);
        if (serverDomainResp == null) {
            LogUtil.e("GetServerDomain", "resp is null:");
        } else {
            result = new UrlPayloadRequest(serverDomainResp.getServerDomain(), serverDomainResp.getAccessToken(), 1);
        }
        return result;
    }

    /**
     * True only when a response arrives and its resCode is 0. A null response counts as failure.
     */
    public static boolean notifyUploadSuccess(TreeMap<String, String> route, UrlPayloadRequest request, String uniqueFlag, String uploadTime) {
        LogUtil.e("NotifySuccess", "doNotifySuccess start");
        CloudRequest httpRequest = new CloudRequest(request.url, "/v2/notifyUploadSucc");
        httpRequest.setParams(route);
        // These two values are added after the route parameters.
        httpRequest.addParam("fileUniqueFlag", uniqueFlag);
        httpRequest.addParam("uploadTime", uploadTime);
        httpRequest.accessToken = request.payload;
        httpRequest.appId = "APP_ID_PLACEHOLDER";
        httpRequest.addHeader("appID", "APP_ID_PLACEHOLDER");
        NotifyUploadResp notifyUploadResp = httpRequest.execute(NotifyUploadResp.class);
        return notifyUploadResp != null && notifyUploadResp.isSuccess();
    }
}
