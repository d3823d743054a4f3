/*
 * Receives WeChat payment and mini-program callbacks and turns them into a PayResult on EventBus,
 * 1 for success and 0 otherwise. setupContent, called by BaseActivity, creates the API object and
 * handles the launching intent, while onNewIntent handles later ones. onResp finishes the activity
 * for every response type.
 */
package com.valrovex.yipei.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.event_bean.PayResult;

import org.greenrobot.eventbus.EventBus;

/**
 * 回调Activity
 * 支付结果
 **/
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	/**
	 * Created in setupContent; onNewIntent relies on it already existing.
	 */
	private IWXAPI api;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("resp", "onPayFinish, errCode = " + resp.errCode);
		if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
			//小程序支付结果
			WXLaunchMiniProgram.Resp resp19 = (WXLaunchMiniProgram.Resp) resp;
			String extMsg = resp19.extMsg;
			JSONObject jsonObject = JSON.parseObject(extMsg);
			// Null extMsg or a missing status counts as failure; only status "20" posts
			// PayResult(1, ...).
			String status = jsonObject == null ? null : jsonObject.getString("status");
			if ("20".equals(status)) {
				EventBus.getDefault().post(new PayResult(1, ""));
			} else {
				EventBus.getDefault().post(new PayResult(0, ""));
			}
		} else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// ERR_OK posts 1; cancel and every error code post 0.
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				EventBus.getDefault().post(new PayResult(1, ""));
			} else {
				EventBus.getDefault().post(new PayResult(0, ""));
			}
		}
		// Also reached for other response types, which post no event at all.
		finish();
	}

	@Override
	protected void setupContent(Bundle bundle) {
		api = WXAPIFactory.createWXAPI(this, "");
		api.handleIntent(getIntent(), this);
	}
}
