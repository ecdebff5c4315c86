/*
 * Handles push broadcasts, acting only on action 10001. For that action it decodes the payload
 * bytes as JSON into a PushInfo, builds a VIEW intent from its link or type, and shows a
 * notification. Each notification gets a fresh id that is persisted in shared preferences. The
 * message is then reported back to the push SDK with its task and message ids, and all other
 * actions are ignored.
 */
package com.lorridor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.lorridor.bean.PushInfo;
import com.lorridor.utils.GsonUtils;
import com.lorridor.utils.Logger;
import com.lorridor.utils.NotiUtil;
import com.lorridor.utils.SharedPreferencesUtils;

public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		if (bundle != null) {
			Logger.debug("PushReceiver onReceive action=" + bundle.getInt("action"));
			Logger.e("pushtype", bundle.getInt("action") + "");
			switch (bundle.getInt("action")) {
			// 透传
				case 10001:
					// The task and message ids are carried into the notification intent and the
					// feedback call.
					byte[] payload = bundle.getByteArray("payload");
					String taskid = bundle.getString("taskid");
					String messageid = bundle.getString("messageid");
					PushInfo info = null;
					if (payload != null) {
						try {
							// Decoded with the platform default charset.
							String data = new String(payload);
							Logger.e("Got Payload:", data);
							if (!TextUtils.isEmpty(data)) {
								try {
									Gson gson = GsonUtils.getInstance().getGson();
									info = gson.fromJson(data, PushInfo.class);
								} catch (Exception e) {
									// A parse failure leaves info null, so the else branch below
									// logs instead of notifying.
									Logger.p(e);
								}
							}
							if (info != null && !info.isEmpty()) {
								// 解析完成的
								Logger.debug("push info:" + info.toString());
								// A link takes precedence over type. If both are empty, the intent
								// gets an empty Uri.
								String links = "";
								if (!TextUtils.isEmpty(info.getLink())) {
									links = info.getLink();// 可能没有scheme
								} else if (!TextUtils.isEmpty(info.getType())) {
									// The message is appended to the query without encoding.
									links = "sqb://push?alert=" + info.getMsg();// 内部type
								}

								Intent intentPush = new Intent(Intent.ACTION_VIEW, Uri.parse(links));
								if ((!TextUtils.isEmpty(info.getLink()) && info.getLink().startsWith("xsj://")) || !TextUtils.isEmpty(info.getType())) {
									// Other links stay unrestricted, so any app that handles them
									// may open them.
									intentPush.setPackage(context.getPackageName());//只有满足这种条件是设置了scheme 只能内部跳转
								}
								Bundle pushExtras = new Bundle();
								pushExtras.putBoolean("from_push", true);
								pushExtras.putString("taskid", taskid);
								pushExtras.putString("messageid", messageid);
								intentPush.putExtras(pushExtras);
								// Starts at 4321 on the first push. Incrementing the id keeps a
								// new notification from replacing an earlier one.
								int notifyId = SharedPreferencesUtils.getInt("notify_id", 4321);
								NotiUtil.getInstance(context).showSimpleNotification(notifyId, info.getTitle(), info.getMsg(), intentPush);
								notifyId++;
								SharedPreferencesUtils.putInt("notify_id", notifyId);
								// Reports action code 90001 for this task and message to the push
								// SDK.
								boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);

								Logger.debug("push feed back result :" + result);
							} else {
								Logger.debug("parse push info debug");
							}
							Logger.debug("push task id:" + taskid + " ; messageId:" + messageid);
						} catch (Exception e) {
							// A broad catch, so that a failure in parsing, notifying or feedback
							// does not escape onReceive.
							Logger.p(e);
						}
					}
					break;
				default:
					break;
			}
		}
	}
}
