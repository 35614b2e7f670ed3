package com.belsaren.freegiftcardgenerator.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppItem {

    @SerializedName("appName")
    @Expose
    private String appName;
    @SerializedName("subCategoryAppId")
    @Expose
    private String subCategoryAppId;
    @SerializedName("appURL")
    @Expose
    private String appURL;
    @SerializedName("packageName")
    @Expose
    private String packageName;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("extra1")
    @Expose
    private String extra1;
    @SerializedName("extra2")
    @Expose
    private String extra2;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSubCategoryAppId() {
        return subCategoryAppId;
    }

    public void setSubCategoryAppId(String subCategoryAppId) {
        this.subCategoryAppId = subCategoryAppId;
    }

    public String getAppURL() {
        return appURL;
    }

    public void setAppURL(String appURL) {
        this.appURL = appURL;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra2() {
        return extra2;
    }

}
