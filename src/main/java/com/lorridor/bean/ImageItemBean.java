package com.lorridor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Data of one image item of ImageItemAdapter. isValid 2 marks an item that is no longer valid.
 * The activity id getter keeps the spelling its caller uses.
 */
public class ImageItemBean implements Serializable {

    @Expose
    @SerializedName("smallImg")
    private String smallImg;

    /**
     * Gson leaves 0 when the key is absent. Per the class note, only 2 marks an item as no longer
     * valid.
     */
    @Expose
    @SerializedName("isValid")
    private int isValid;

    @Expose
    @SerializedName("itemId")
    private String itemId;

    @Expose
    @SerializedName("activityId")
    private String activityId;

    /**
     * Price stays the server's string; it is not parsed here.
     */
    @Expose
    @SerializedName("price")
    private String price;

    public String getSmallImg() {
        return smallImg;
    }

    public int getIsValid() {
        return isValid;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * The getter's name differs from the field's name. Callers use this getter name.
     */
    public String getAdtivityId() {
        return activityId;
    }

    public String getPrice() {
        return price;
    }
}
