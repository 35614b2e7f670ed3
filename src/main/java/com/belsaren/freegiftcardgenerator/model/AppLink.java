package com.belsaren.freegiftcardgenerator.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppLink {
    @SerializedName("appURL")
    @Expose
    private String appURL;
    @SerializedName("packageName")
    @Expose
    private String packageName;
    @SerializedName("extra1")
    @Expose
    private String extra1;

    public String getAppURL() {
        return appURL;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getExtra1() {
        return extra1;
    }
}
