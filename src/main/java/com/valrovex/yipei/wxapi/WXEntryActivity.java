/*
 * Receives WeChat SDK callbacks: onCreate registers the API object and hands it the launching
 * intent, while onNewIntent and onActivityResult hand it later intents. onResp routes auth
 * responses by their state string to the login or bind handler, turns mini-program launch results
 * into a PayResult on EventBus and finishes for anything else. On a successful login the auth code
 * goes to the server: a success code with a token stores it and opens the main screen, and a
 * second code with openid and unionid opens the bind screen. AccountCache is initialised in
 * onCreate and released in onDestroy. Most paths end in finish.
 */
package com.valrovex.yipei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lornelio.xbase.qk.bean.ERR;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrovex.yipei.R;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.event_bean.EventCode;
import com.valrovex.yipei.bean.event_bean.MessageEvent;
import com.valrovex.yipei.bean.event_bean.PayResult;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.ui.activits.LoginBindActivity;

import app.api.ApiRequests;

import com.valrovex.yipei.base.loading.LoadingView;

import app.request.ResponseCallback;

import org.greenrobot.eventbus.EventBus;

import account.AccountCache;

import java.util.HashMap;

import app.startup.ToastUtil;

/**
 * 回调Activity
 * 支付结果
 * 授权
 * 取消等等
 **/
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Created in onCreate; onActivityResult and onNewIntent use it and rely on onCreate having
	 * run.
	 */
	private IWXAPI api;
	/**
	 * Created lazily on the first ERR_OK and shared by the login and bind handlers.
	 */
	private LoadingView loadingDialog;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		api.handleIntent(data, this);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AccountCache.init(this);
		ImmersionBar.with(this).statusBarColor(R.color.C7).statusBarDarkFont(true).fitsSystemWindows(true).init();
		api = WXAPIFactory.createWXAPI(this, "", true);
		api.registerApp("");
		try {
			// A false return means the intent was not an SDK callback, so the activity closes; an
			// exception is only logged and leaves it open.
			if (!api.handleIntent(getIntent(), this)) {
				finish();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AccountCache.release(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent in step with the latest callback intent.
		setIntent(intent);
		api.handleIntent(intent, this);
		// Finishes right after dispatching, whatever the response type.
		finish();
	}

	@Override
	public void onReq(BaseReq baseReq) {
		Log.d("baseReq:", JSON.toJSONString(baseReq));
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("resp:", "type = " + resp.getType() + ", errCode = " + resp.errCode);
		if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			//登录授权  绑定信息
			SendAuth.Resp resp1 = (SendAuth.Resp) resp;
			// The state string picks the flow; an unknown state just finishes with no event.
			if ("wechat_login".equals(resp1.state)) {
				handleLoginResult(resp1);
			} else if ("wechat_bind".equals(resp1.state)) {
				handleBindResult(resp1);
			} else {
				finish();
			}
		} else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
			//小程序支付结果
			WXLaunchMiniProgram.Resp resp19 = (WXLaunchMiniProgram.Resp) resp;
			String extMsg = resp19.extMsg;
			JSONObject jsonObject = JSON.parseObject(extMsg);
			// A null or unparseable extMsg gives a null status; for example extMsg {"status":"20"}
			// posts PayResult(1, ...), and any other or missing status posts PayResult(0, ...).
			String status = jsonObject == null ? null : jsonObject.getString("status");
			if ("20".equals(status)) {
				EventBus.getDefault().post(new PayResult(1, ""));
			} else {
				EventBus.getDefault().post(new PayResult(0, ""));
			}
			finish();
		} else {
			finish();
		}
	}

	/**
	 * 用户授权结果
	 **/
	private void handleLoginResult(SendAuth.Resp resp1) {
		// Only ERR_OK reaches the server; denied, cancelled and every other code show a toast and
		// finish.
		switch (resp1.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				ToastUtil.logInfo(this, "");
				finish();
				break;
			default:
				ToastUtil.logInfo(this, "");
				finish();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				ToastUtil.logInfo(this, "");
				finish();
				break;
			case BaseResp.ErrCode.ERR_OK:
				if (loadingDialog == null) loadingDialog = new LoadingView(this);
				loadingDialog.showPopup();
				// Every callback path dismisses the loading popup before acting.
				ApiRequests.wxLogin(resp1.code).submit(new ResponseCallback<ResponseData<HashMap<String, String>>>() {
					@Override
					public void onError(ERR err) {
						loadingDialog.dismissPopup();
						ToastUtil.logInfo(WXEntryActivity.this, "");
						finish();
					}

					@Override
					public void onSuccess(ResponseData<HashMap<String, String>> hashMapResponseData) {
						loadingDialog.dismissPopup();
						// With a token, it is stored and the account cache cleared before
						// MainActivity opens; this path does not call finish.
						if (hashMapResponseData.getCode().equals("000000")) {
							String token = hashMapResponseData.getContent().get("token");
							if (!TextUtils.isEmpty(token)) {
								MyApp.getInstance().setAppToken(token);
								AccountCache.clear();
								MainActivity.start(WXEntryActivity.this, 0);
							} else {
								finish();
								ToastUtil.logInfo(WXEntryActivity.this, "");
							}
						} else if (hashMapResponseData.getCode().equals("")) {
							// Both openid and unionid must be non-empty before the content map is
							// serialised to JSON and passed to the bind screen.
							if (TextUtils.isEmpty(hashMapResponseData.getContent().get("openid"))) {
								finish();
								ToastUtil.logInfo(WXEntryActivity.this, "");
							} else {
								if (TextUtils.isEmpty(hashMapResponseData.getContent().get("unionid"))) {
									finish();
									ToastUtil.logInfo(WXEntryActivity.this, "");
								} else {
									String wxInfoStr = JSON.toJSONString(hashMapResponseData.getContent());
									if (TextUtils.isEmpty(wxInfoStr)) {
										finish();
										ToastUtil.logInfo(WXEntryActivity.this, "");
									} else {
										LoginBindActivity.start(WXEntryActivity.this, wxInfoStr);
										finish();
									}
								}
							}
						} else {
							// Any other code shows the server's message.
							ToastUtil.logInfo(WXEntryActivity.this, hashMapResponseData.getMessage());
							finish();
						}
					}
				});
				break;
		}
	}

	/**
	 * Same error-code handling as the login flow, but ERR_OK sends the auth code to the bind
	 * endpoint.
	 */
	private void handleBindResult(SendAuth.Resp resp1) {
		switch (resp1.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				ToastUtil.logInfo(this, "");
				finish();
				break;
			default:
				ToastUtil.logInfo(this, "");
				finish();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				ToastUtil.logInfo(this, "");
				finish();
				break;
			case BaseResp.ErrCode.ERR_OK:
				if (loadingDialog == null) loadingDialog = new LoadingView(this);
				loadingDialog.showPopup();
				ApiRequests.wxBindInfo(resp1.code).submit(new ResponseCallback<ResponseData<String>>() {
					@Override
					public void onError(ERR err) {
						ToastUtil.logInfo(WXEntryActivity.this, "");
						finish();
					}

					@Override
					public void onSuccess(ResponseData<String> stringResponseData) {
						// On the success code, listeners get CODE_WX_BIND through EventBus; any
						// other code shows the server message.
						if (stringResponseData.getCode().equals("000000")) {

							EventBus.getDefault().post(new MessageEvent(EventCode.CODE_WX_BIND));
							finish();
						} else {
							ToastUtil.logInfo(WXEntryActivity.this, stringResponseData.getMessage());
							finish();
						}
					}
				});
				break;
		}
	}
}
