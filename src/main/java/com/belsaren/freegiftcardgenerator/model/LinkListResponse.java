package com.belsaren.freegiftcardgenerator.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LinkListResponse {
    @SerializedName("err")
    @Expose
    private Integer err;
    @SerializedName("data")
    @Expose
    private List<AppLink> data = null;

    public Integer getErr() {
        return err;
    }

    public List<AppLink> getData() {
        return data;
    }
}
