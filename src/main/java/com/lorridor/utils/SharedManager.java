/*
 * Builds share payloads for QQ, QZone, WeChat and Weibo and hands them to the SDK objects held by
 * the XsjApp singleton. Every method appends a shareto marker to the given link, so the link is
 * expected to already carry a query string. With no image given, the QQ and QZone methods use a
 * PNG icon cached on external storage by getIconPath. The WeChat and Weibo methods instead decode
 * a raw resource and scale it to 150x150. The WeChat and Weibo listeners are registered on XsjApp
 * before the request is sent.
 */
package com.lorridor.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.lorridor.R;
import com.lorridor.XsjApp;
import com.lorridor.activity.WeiboShareActivity;
import com.lorridor.listener.OnWechatListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SharedManager {


    /**
     * A non-empty loaclIamgeUrl goes under "imageUrl". Otherwise the cached icon path goes under
     * "imageLocalUrl", and if that path is "" no image key is set at all.
     */
    public static void shareToQQ(final Activity activity,String title,String desc,String link,String loaclIamgeUrl,IUiListener qqShareListener){
        String shareUrl = link + "&shareto=qq";
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title",title);//分享的标题
        params.putString("summary",desc);//分享的描述
        params.putString("targetUrl",shareUrl);//分享的URL
        if (!TextUtils.isEmpty(loaclIamgeUrl)) {
            params.putString("imageUrl",loaclIamgeUrl);//分享的图片URL
        } else {
            String path = getIconPath(activity);
            if (!TextUtils.isEmpty(path)) {
                params.putString("imageLocalUrl", path);
            }
        }
        XsjApp.getInstance().getTencent().shareToQQ(activity, params, qqShareListener);
    }


    /**
     * Unlike shareToQQ, the image goes under "imageUrl" as a one-element list, holding either
     * loaclIamgeUrl or the cached icon path; with neither, the key is left out.
     */
    public static void shareToQZone(final Activity activity,String title,String desc,String link,String loaclIamgeUrl,IUiListener qZoneShareListener){

        String shareUrl = link + "&&shareto=qzone";
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title",title);//分享的标题
        params.putString("summary",desc);//分享的描述
        params.putString("targetUrl",shareUrl);//分享的URL
        ArrayList<String> imgUrls = new ArrayList<String>();
        if (!TextUtils.isEmpty(loaclIamgeUrl)) {
            imgUrls.add(loaclIamgeUrl);
            params.putStringArrayList("imageUrl", imgUrls);
        } else {
            String path = getIconPath(activity);
            if (!TextUtils.isEmpty(path)) {
                imgUrls.add(path);
                params.putStringArrayList("imageUrl", imgUrls);
            }
        }
        XsjApp.getInstance().getTencent().shareToQzone(activity, params, qZoneShareListener);
    }

    /**
     *
     * @param flag       0 是微信 1 为朋友圈
     */
    public static void shareToWx(final Activity activity,final int flag, final String title, final String desc, final String link,
                              String imageUrl,Bitmap bitmap,OnWechatListener listener) {
        // A flag of 0 means a chat share with the "weixin" marker; any other value means a
        // timeline share with "wxzone".
        String shareUrl = "";
        if(flag==0) {
            shareUrl = link + "&shareto=weixin";
        } else {
            shareUrl = link + "&shareto=wxzone";
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        Bitmap thumbBmp;
        if (bitmap != null) {
            msg.setThumbImage(bitmap);
        } else {
            Logger.debug("shareToWx share image is null");
            // Without a caller bitmap, the raw resource is decoded, scaled to 150x150 for the
            // thumbnail, and the decoded full-size bitmap is recycled once the scaled copy exists.
            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.raw.push);
            thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            bitmap.recycle();
            msg.setThumbImage(thumbBmp);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, as text, tags this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        //scene成员如果值为SendMessageToWX.Req.WXSceneSession是分享到微信好友，WXSceneTimeline是分享到微信朋友圈
        if (flag == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // The listener is registered before sendReq so it is already in place when the WeChat
        // result comes back through the app.
        XsjApp.getInstance().setWechatListener(listener);
        XsjApp.getInstance().getWeixinApi().sendReq(req);
    }

    /**
     * Does nothing when XsjApp has no Weibo share API. The text part is added only for a non-empty
     * title, as title, desc, link and the app's share string joined by spaces. The image part is
     * always set, falling back to a scaled resource when bitmap is null.
     */
    public static void shareToWeibo(final Activity activity,final String title, final String desc, final String link,
                                                   Bitmap bitmap,final WeiboAuthListener weiboAuthListener) {
        String shareUrl = link + "&shareto=weibo";
        if (XsjApp.getInstance().getWeiboShareAPI() != null) {
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
            if (!TextUtils.isEmpty(title)) {

                TextObject textObject = new TextObject();
                textObject.text = title + " " + desc + " " + shareUrl + " " + activity.getResources().getString(R.string.share_from_lorridor);
                weiboMessage.textObject = textObject;
            }
            ImageObject imageObject = new ImageObject();
            Bitmap thumbBmp;
            if (bitmap != null) {
                imageObject.setImageObject(bitmap);
            } else {
                bitmap = BitmapFactory.decodeResource(activity.getResources(), R.raw.ic_share_def);
                thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                imageObject.setImageObject(thumbBmp);
                bitmap.recycle();
            }
            weiboMessage.imageObject = imageObject;
            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;
            AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            // A missing stored token is sent as "", which leaves authorization to the SDK.
            Oauth2AccessToken accessToken = WeiBoHelper.readAccessToken(activity);
            String token = "";
            if (accessToken != null) {
                token = accessToken.getToken();
            }
            // Wraps the caller's listener so that a completed authorization stores the new token
            // through WeiBoHelper before forwarding; each callback is forwarded only when the
            // caller passed a listener.
            final WeiboAuthListener listener = new WeiboAuthListener() {
                @Override
                public void onWeiboException(WeiboException e) {
                    if (weiboAuthListener != null) {
                        weiboAuthListener.onWeiboException(e);
                    }
                }

                @Override
                public void onComplete(Bundle bundle) {
                    Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
                    WeiBoHelper.writeAccessToken(activity, newToken);
                    if (weiboAuthListener != null) {
                        weiboAuthListener.onComplete(bundle);
                    }
                }

                @Override
                public void onCancel() {
                    Logger.e("weibo", "cancel");
                    if (weiboAuthListener != null) {
                        weiboAuthListener.onCancel();
                    }
                }
            };
            Intent intent=new Intent(activity,WeiboShareActivity.class);

            // The wrapper is registered on XsjApp before WeiboShareActivity starts and before the
            // request is sent.
            XsjApp.getInstance().setWeiboAuthListener(listener);
            activity.startActivity(intent);
            XsjApp.getInstance().getWeiboShareAPI().sendRequest(activity, request, authInfo, token, listener);
        }
    }


    /**
     * Caches the default share icon as icxsj.png in an xsj folder on external storage, creating
     * the folder if needed. An existing file is reused. Otherwise the resource is written as a PNG
     * at quality 100. Any failure returns "", which makes the callers skip the image.
     */
    private static String getIconPath(Activity mContext) {
        String dPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xsj";
        File f = new File(dPath);
        if (!f.exists()) {
            f.mkdir();
        }
        f = new File(dPath + "/icxsj.png");
        String icPath = "";
        if (f.exists()) {
            icPath = dPath + "/icxsj.png";
        } else {
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.raw.ic_share_def);
                f.createNewFile();
                FileOutputStream fOut = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
                bitmap.recycle();
                icPath = dPath + "/icxsj.png";
            } catch (IOException e) {
                e.printStackTrace();
                Logger.e("", e.toString());
            } catch (Exception e) {
                Logger.e("", e.toString());
            }

        }
        return icPath;
    }
}
