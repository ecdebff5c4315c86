/*
 * Holds one page of a coupon listing parsed from JSON. Gson fills each annotated field from the
 * key named in its @SerializedName, and callers read and write it through plain getters and
 * setters. Besides the item list, it carries banners, category bars in two languages, paging data
 * (isEnd, nextPageUrl, wp) and promotion objects. Nothing is computed or checked here. A key
 * missing from the response leaves its field null, or false for isEnd.
 */
package com.lorridor.network.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorridor.bean.ActiveBannerInfo;
import com.lorridor.bean.BannerInfo;
import com.lorridor.bean.CouponItem;
import com.lorridor.bean.CouponTag;
import com.lorridor.bean.FxPromotion;
import com.lorridor.bean.PddItem;
import com.lorridor.bean.TagBar;

import java.io.Serializable;
import java.util.List;

public class CouponItemResp implements Serializable {

    /**
     * The key "typeList" fills couponBanners. For this and every field below, the JSON key string
     * decides what is parsed, so renaming the field alone does not change parsing but editing the
     * key string does.
     */
    @Expose
    @SerializedName("typeList")
    private List<CouponTag> couponBanners;

    @Expose
    @SerializedName("banners")
    private List<BannerInfo> slideBanners;

    @Expose
    @SerializedName("activityBanner")
    private List<ActiveBannerInfo> activeBannerInfo;

    /**
     * The list under "items" is null rather than empty when the key is absent, so callers must
     * check for null before iterating.
     */
    @Expose
    @SerializedName("items")
    private List<CouponItem> couponItems;

    /**
     * The getter is isEnd() and the setter is setEnd(). Gson writes the field directly and does
     * not call these, so the accessor names do not affect parsing.
     */
    @Expose
    @SerializedName("isEnd")
    private boolean isEnd;

    /**
     * tags and tagsEn come from two separate keys, "categories" and "categoriesEn". Each can be
     * present or null on its own; nothing keeps the two lists the same length.
     */
    @Expose
    @SerializedName("categories")
    private List<TagBar> tags;

    @Expose
    @SerializedName("categoriesEn")
    private List<TagBar> tagsEn;

    @Expose
    @SerializedName("wp")
    private String wp;

    @Expose
    @SerializedName("fxPromotion")
    private FxPromotion fxPromotion;

    @Expose
    @SerializedName("fromType")
    private String fromType;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("nextPageUrl")
    private String nextPageUrl;

    /**
     * Unlike the other fields this one is package-private, so classes in the same package can
     * reach it without getPddItem. Gson still fills it from the key "pdd".
     */
    @Expose
    @SerializedName("pdd")
    PddItem pddItem;

    public PddItem getPddItem() {
        return pddItem;
    }

    public void setPddItem(PddItem pddItem) {
        this.pddItem = pddItem;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public List<ActiveBannerInfo> getActiveBannerInfo() {
        return activeBannerInfo;
    }

    public void setActiveBannerInfo(List<ActiveBannerInfo> activeBannerInfo) {
        this.activeBannerInfo = activeBannerInfo;
    }

    public List<CouponTag> getCouponBanners() {
        return couponBanners;
    }

    public void setCouponBanners(List<CouponTag> couponBanners) {
        this.couponBanners = couponBanners;
    }

    public List<BannerInfo> getSlideBanners() {
        return slideBanners;
    }

    public void setSlideBanners(List<BannerInfo> slideBanners) {
        this.slideBanners = slideBanners;
    }

    public List<CouponItem> getCouponItems() {
        return couponItems;
    }

    public void setCouponItems(List<CouponItem> couponItems) {
        this.couponItems = couponItems;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public List<TagBar> getTags() {
        return tags;
    }

    public void setTags(List<TagBar> tags) {
        this.tags = tags;
    }

    public String getWp() {
        return wp;
    }

    public void setWp(String wp) {
        this.wp = wp;
    }

    public FxPromotion getFxPromotion() {
        return fxPromotion;
    }

    public void setFxPromotion(FxPromotion fxPromotion) {
        this.fxPromotion = fxPromotion;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<TagBar> getTagsEn() {
        return tagsEn;
    }

    public void setTagsEn(List<TagBar> tagsEn) {
        this.tagsEn = tagsEn;
    }
}
