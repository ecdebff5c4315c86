/*
 * Holds one coupon record that Gson reads from JSON. Each annotated field takes the value of the
 * key in its @SerializedName, which is often not the field's own name, and plain getters and
 * setters expose the fields one to one. Because it implements Serializable, Java serialization of
 * a record also needs the Image type and the list contents to be serializable.
 */
package com.lorridor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CouponItem implements Serializable{

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("coverImage")
    private String coverImage;
    /**
     * A nested object deserialized as an Image, kept apart from the coverImage string above.
     */
    @Expose
    @SerializedName("image")
    private Image image;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("tips")
    private String tips;
    /**
     * Filled from the JSON key "tabs", not "tags". The "tags" key goes to the taggs field further
     * down.
     */
    @Expose
    @SerializedName("tabs")
    private List<String> tags;
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("source")
    private String source;
    @Expose
    @SerializedName("time")
    private String time;
    /**
     * Gson sets only the keys present in the JSON, so a missing key leaves an int field at 0, a
     * boolean at false and a reference at null.
     */
    @Expose
    @SerializedName("total")
    private int total;
    @Expose
    @SerializedName("used")
    private int used;
    /**
     * Filled from "originPrice" and accessed through getoPrice and setoPrice.
     */
    @Expose
    @SerializedName("originPrice")
    private String oPrice;
    /**
     * Prices and amounts are kept as the strings sent, so any arithmetic on them needs the caller
     * to parse them first.
     */
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("expire")
    private String expire;
    @Expose
    @SerializedName("couponPrice")
    private String couponPrice;
    /**
     * Filled from the key "tkPrice" and read through getShareGains.
     */
    @Expose
    @SerializedName("tkPrice")
    private String shareGains;
    @Expose
    @SerializedName("couponLink")
    private String couponLink;
    @Expose
    @SerializedName("link")
    private String link;
    @Expose
    @SerializedName("pid")
    private String pid;
    @Expose
    @SerializedName("surplus")
    private int surplus;
    @Expose
    @SerializedName("type")
    private int type;
    /**
     * Filled from the key "isEnd" and read through isFinished(). It is separate from the adapter's
     * own isEnd flag despite the shared key name.
     */
    @Expose
    @SerializedName("isEnd")
    private boolean isFinished;
    /**
     * The accessors follow the boolean pattern: isBaoyou() and setBaoyou().
     */
    @Expose
    @SerializedName("isBaoyou")
    private boolean isBaoyou;
    @Expose
    @SerializedName("itemId")
    private  String itemId;
    @Expose
    @SerializedName("activityId")
    private String activityId;
    @Expose
    @SerializedName("monthSales")
    private String monthSales;
    @Expose
    @SerializedName("priorityRecommend")
    private String priorityRecommend;
    @Expose
    @SerializedName("middlePage")
    private String middlePage;
    @Expose
    @SerializedName("score")
    private String score;

    @Expose
    @SerializedName("desc")
    private String desc;

    @Expose
    @SerializedName("linkType")
    private int linkType;


    /**
     * A numeric value. This class never derives the strTime field below from it.
     */
    @Expose
    @SerializedName("publishTime")
    private long publishTime;

    private String strTime;

    /**
     * The JSON key "tags" lands here, in taggs, while the tags field above takes "tabs".
     */
    @Expose
    @SerializedName("tags")
    private List<String > taggs;
    /**
     * Filled from the key "fee".
     */
    @Expose
    @SerializedName("fee")
    private String yongjin;
    /**
     * Kept as the int sent. This class does not interpret its values, and the same holds for
     * isBigDiscount below.
     */
    @Expose
    @SerializedName("isValid")
    private int isValid;

    @Expose
    @SerializedName("couponRate")
    private String couponRate;

    //是否大额优惠券
    @Expose
    @SerializedName("isBigDiscount")
    private int isBigDiscount;

    @Expose
    @SerializedName("sourceName")
    private String sourceName;

    @Expose
    @SerializedName("pinTop")
    private boolean pinTop;

    /**
     * Another price kept as a string, like price and oPrice.
     */
    @Expose
    @SerializedName("ptPrice")
    private String ptPrice;


    public String getPtPrice() {
        return ptPrice;
    }

    public void setPtPrice(String ptPrice) {
        this.ptPrice = ptPrice;
    }

    public void setPinTop(boolean pinTop) {
        this.pinTop = pinTop;
    }

    public boolean isPinTop() {
        return pinTop;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }


    public int getIsBigDiscount() {
        return isBigDiscount;
    }

    public void setIsBigDiscount(int isBigDiscount) {
        this.isBigDiscount = isBigDiscount;
    }

    public String getCouponRate() {
        return couponRate;
    }

    public void setCouponRate(String couponRate) {
        this.couponRate = couponRate;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public String getYongjin() {
        return yongjin;
    }

    public void setYongjin(String yongjin) {
        this.yongjin = yongjin;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object;
     * the same holds for getTags.
     */
    public List<String> getTaggs() {
        return taggs;
    }

    public void setTaggs(List<String> taggs) {
        this.taggs = taggs;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getShareGains() {
        return shareGains;
    }

    public void setShareGains(String shareGains) {
        this.shareGains = shareGains;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStrTime() {
        return strTime;
    }

    public void setStrTime(String strTime) {
        this.strTime = strTime;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public boolean isBaoyou() {
        return isBaoyou;
    }

    public void setBaoyou(boolean baoyou) {
        isBaoyou = baoyou;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public String getCouponLink() {
        return couponLink;
    }

    public void setCouponLink(String couponLink) {
        this.couponLink = couponLink;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getoPrice() {
        return oPrice;
    }

    public void setoPrice(String oPrice) {
        this.oPrice = oPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityId() {
        return activityId;
    }


    public String getMonthSales() {
        return monthSales;
    }

    public void setMonthSales(String monthSales) {
        this.monthSales = monthSales;
    }

    public String getPriorityRecommend() {
        return priorityRecommend;
    }

    public void setPriorityRecommend(String priorityRecommend) {
        this.priorityRecommend = priorityRecommend;
    }

    public String getMiddlePage() {
        return middlePage;
    }

    public void setMiddlePage(String middlePage) {
        this.middlePage = middlePage;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Prints the fields from id through strTime but not taggs, yongjin, isValid, couponRate,
     * isBigDiscount, sourceName, pinTop or ptPrice. It prints linkType between quotes like the
     * string fields, and image through Image's own toString.
     */
    @Override
    public String toString() {
        return "CouponItem{" +
                "id='" + id + '\'' +
                ", coverImage='" + coverImage + '\'' +
                ", image=" + image +
                ", title='" + title + '\'' +
                ", tips='" + tips + '\'' +
                ", tags=" + tags +
                ", amount='" + amount + '\'' +
                ", source='" + source + '\'' +
                ", time='" + time + '\'' +
                ", total=" + total +
                ", used=" + used +
                ", oPrice='" + oPrice + '\'' +
                ", price='" + price + '\'' +
                ", expire='" + expire + '\'' +
                ", couponPrice='" + couponPrice + '\'' +
                ", shareGains='" + shareGains + '\'' +
                ", couponLink='" + couponLink + '\'' +
                ", link='" + link + '\'' +
                ", pid='" + pid + '\'' +
                ", surplus=" + surplus +
                ", type=" + type +
                ", isFinished=" + isFinished +
                ", publishTime=" + publishTime +
                ", isBaoyou=" + isBaoyou +
                ", itemId='" + itemId + '\'' +
                ", activityId='" + activityId + '\'' +
                ", monthSales='" + monthSales + '\'' +
                ", priorityRecommend='" + priorityRecommend + '\'' +
                ", middlePage='" + middlePage + '\'' +
                ", score='" + score + '\'' +
                ", desc='" + desc + '\'' +
                ", linkType='" + linkType + '\'' +
                ", strTime='" + strTime + '\'' +
                '}';
    }
}
