/*
 * Holds the item part of an item detail response, filled by Gson from the keys named on each
 * field, including a nested ShopInfo and lists of image URLs and tags. Every field is read through
 * a getter; only the origin price can be replaced after parsing. List fields stay null, not empty,
 * when the JSON omits them, so a caller that iterates them must handle null.
 */
package com.lorridor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the item part of an item detail response. Prices and amounts are strings as
 * the server formats them; the coupon amount may end in "元".
 */
public class ItemInfo implements Serializable {

    @Expose
    @SerializedName("image")
    private String image;

    /**
     * Image URLs in the order the JSON lists them; auction and detail images are kept as two
     * separate lists.
     */
    @Expose
    @SerializedName("auctionImages")
    private List<String> auctionImages;

    @Expose
    @SerializedName("detailImages")
    private List<String> detailImages;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * The four price fields are kept as the server formats them. This class parses none of them,
     * so comparing or summing prices needs a conversion by the caller.
     */
    @Expose
    @SerializedName("originPrice")
    private String originPrice;

    @Expose
    @SerializedName("ptPrice")
    private String ptPrice;

    @Expose
    @SerializedName("singlePrice")
    private String singlePrice;

    @Expose
    @SerializedName("price")
    private String price;

    @Expose
    @SerializedName("recommend")
    private String recommend;

    /**
     * Nested object parsed in the same Gson pass; it is null when the response has no shopInfo.
     */
    @Expose
    @SerializedName("shopInfo")
    private ShopInfo shopInfo;

    @Expose
    @SerializedName("shortUrl")
    private String shortUrl;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("predict")
    private String predict;

    @Expose
    @SerializedName("tkl")
    private String tkl;

    @Expose
    @SerializedName("couponDate")
    private String couponDate;

    @Expose
    @SerializedName("tags")
    private List<String> tags;

    @Expose
    @SerializedName("monthSales")
    private String monthSales;

    @Expose
    @SerializedName("fee")
    private String fee;

    @Expose
    @SerializedName("score")
    private String score;

    /**
     * A string, not a number: a value such as "5元" must lose its suffix before it can be parsed as
     * 5.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    public String getImage() {
        return image;
    }

    public List<String> getAuctionImages() {
        return auctionImages;
    }

    public List<String> getDetailImages() {
        return detailImages;
    }

    public String getTitle() {
        return title;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    /**
     * The only setter in the class; it overwrites the parsed origin price, which is not kept
     * anywhere else.
     */
    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getPtPrice() {
        return ptPrice;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public String getPrice() {
        return price;
    }

    public String getRecommend() {
        return recommend;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getPredict() {
        return predict;
    }

    public String getTkl() {
        return tkl;
    }

    public String getCouponDate() {
        return couponDate;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getMonthSales() {
        return monthSales;
    }

    public String getFee() {
        return fee;
    }

    public String getScore() {
        return score;
    }

    public String getAmount() {
        return amount;
    }
}
