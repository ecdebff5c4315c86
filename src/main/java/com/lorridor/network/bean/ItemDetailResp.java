/*
 * Holds the detail response for one item: Gson fills the item, shop, user list and link strings
 * from their JSON keys. Callers read and write these through getters and setters with no added
 * logic. Keys missing from the response leave the matching fields null.
 */
package com.lorridor.network.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorridor.bean.ItemInfo;
import com.lorridor.bean.ShopInfo;
import com.lorridor.bean.UserList;

import java.io.Serializable;
import java.util.List;

public class ItemDetailResp implements Serializable {

    @Expose
    @SerializedName("item")
    private ItemInfo itemInfo;

    /**
     * Each element of this list is a UserList object, and the list is null when the key "userList"
     * is absent.
     */
    @Expose
    @SerializedName("userList")
    private List<UserList> userList;

    @Expose
    @SerializedName("shop")
    private ShopInfo shopInfo;

    @Expose
    @SerializedName("shortUrl")
    private String shortUrl;

    @Expose
    @SerializedName("priorityRecommend")
    private String priorityRecommend;

    /**
     * The JSON key is "activityUrl", while the field and getUrl/setUrl say url. Editing the key
     * string changes which value lands here; renaming the field does not.
     */
    @Expose
    @SerializedName("activityUrl")
    private String url;

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public ItemInfo getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(ItemInfo itemInfo) {
        this.itemInfo = itemInfo;
    }

    public List<UserList> getUserList() {
        return userList;
    }

    public void setUserList(List<UserList> userList) {
        this.userList = userList;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public String getPriorityRecommend() {
        return priorityRecommend;
    }

    public void setPriorityRecommend(String priorityRecommend) {
        this.priorityRecommend = priorityRecommend;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
