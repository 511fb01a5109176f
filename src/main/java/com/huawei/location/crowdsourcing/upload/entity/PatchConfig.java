package com.huawei.location.crowdsourcing.upload.entity;

import com.google.gson.annotations.SerializedName;

public class PatchConfig {
    /**
     * 33554432 = 32 × 1024 × 1024.
     */
    private static final long PATCH_SIZE = 33554432;
    private static final String PATCH_VERSION = "0";
    /**
     * Shared default instance with version "0", patch size 33554432 and 10 patches.
     */
    public static final PatchConfig DEFAULT = new PatchConfig();

    @SerializedName("patchNum")
    private final int patchNum;

    @SerializedName("patchSize")
    private final long patchSize;

    @SerializedName("patchVer")
    private final String patchVer;

    public PatchConfig() {
        this.patchVer = PATCH_VERSION;
        this.patchSize = PATCH_SIZE;
        this.patchNum = 10;
    }

    public final String getPatchVer() {
        return this.patchVer;
    }

    public final long getPatchSize() {
        return this.patchSize;
    }

    public final int getPatchNum() {
        return this.patchNum;
    }
}
