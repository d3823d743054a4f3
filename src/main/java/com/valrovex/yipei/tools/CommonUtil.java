/*
 * Static helpers for UI work: tinting shape drawables, parsing color strings with transparent
 * fallbacks, copying text to the clipboard, counting elements of arrays and collections, inflating
 * title-bar views, trimming trailing zeros from prices, and starting payment-method selection. The
 * two payment fetchers differ only in the request they submit. Each shows a loading popup, passes
 * a "000000" response to showPayStates, and dismisses the popup on every outcome.
 * colorDrawableFromHex builds on createColoredDrawable, and the price-text helpers are plain
 * string work with no shared state.
 */
package com.valrovex.yipei.tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import app.api.ApiRequests;
import app.dialog.PayTypeChoiceDialog;
import app.request.ResponseCallback;
import manager.UpdateManager;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.loading.LoadingView;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.bean.pay_bean.PayStateBean;
import com.valrovex.yipei.tools.xx_tool.KeyboardHeightWatcher;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.ui.activits.DiaLogActivtiy;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommonUtil {
    /**
     * 带颜色的图片
     */
    public static Drawable createColoredDrawable(Context context, @DrawableRes int id, @ColorInt int color){
        // mutate() gives this drawable its own state, so setColor does not recolor other drawables
        // loaded from the same resource. The cast requires the resource to be a shape that
        // inflates to a GradientDrawable.
        GradientDrawable gradientDrawable = (GradientDrawable) context.getDrawable(id).mutate();
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }


    /**
     * 复制到粘贴板
     */
    public static void copyToClipboard(Context context,String text){
        // Replaces whatever the primary clip was with the text, under the fixed label "Label".
        ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", text);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }

    /**
     * Counts the elements of arrays of any component type (via reflection), Lists, Sets and Maps.
     * Null and every other type, including collections that are neither List nor Set, count as 0.
     */
    public static int sizeOf(Object data) {
        if (data == null) {
            return 0;
        } else if (data.getClass().isArray()) {
            return Array.getLength(data);
        } else if (data instanceof List) {
            return ((List<?>) data).size();
        } else if (data instanceof Set) {
            return ((Set<?>) data).size();
        } else if (data instanceof Map) {
            return ((Map<?, ?>) data).size();
        } else {
            return 0;
        }
    }
    /**
     * Inflates right_img_view without a parent, so the caller must attach it, and its layout
     * params come from that eventual parent. createRightTextView does the same with
     * right_txt_view.
     */
    public static View createRightImageView(Context context, @DrawableRes int resId){
        View rightView= View.inflate(context,R.layout.right_img_view,null);
        ImageView imageView=rightView.findViewById(R.id.tit_img);
        imageView.setImageResource(resId);
        return rightView;
    }
    public static View createRightTextView(Context context, String txt){
        View rightView= View.inflate(context,R.layout.right_txt_view,null);
        TextView textView=rightView.findViewById(R.id.right_txt);
        textView.setText(txt);
        return rightView;
    }

    /**
     * 查询状态，条件满足时打开对话框页面
     */
    public static void checkLoginAndShowDialog(Context context){
        // Asks UpdateManager to check with argument 1. On success, the singleton's hasUpdate()
        // decides, not the passed updateInfo, and only then is DiaLogActivtiy started. Failures
        // are ignored, so nothing is shown.
        UpdateManager.getInstance().check(1, new UpdateManager.ResultCallback() {
            @Override
            public void onSuccess(UpdateManager.UpdateInfo updateInfo) {
                if (UpdateManager.getInstance().hasUpdate()){
                    DiaLogActivtiy.start(context);
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 标签中包含 "3" 时显示标签图片
     * @param goods 商品
     * @param labelView 标签图片
     */
    public static void setLabelVisibility(Goods goods, ImageView labelView) {
        try {
            // Any label containing the character 3 matches, e.g. "13" as well as "3". A null goods
            // or label throws and lands in the catch, which hides the image.
            if (goods.getLabel().contains("3")) {
                labelView.setVisibility(View.VISIBLE);
            } else {
                labelView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            labelView.setVisibility(View.GONE);
        }
    }

    /**
     *  带[颜色]的图片
     */
    public static Drawable colorDrawableFromHex(Context context, @DrawableRes int id, String hexColor) {
        Drawable drawable = null;
        // A null or empty hexColor and a string that Color.parseColor rejects both produce the
        // same shape tinted transparent (alpha 00).
        if (TextUtils.isEmpty(hexColor)) {
            //创建透明背景图片
            drawable = createColoredDrawable(context, id, Color.parseColor("#00ffffff"));
        } else {
            try {
                //假如有编码过来，设定好自从的背景色
                drawable = createColoredDrawable(context, id, Color.parseColor(hexColor));
            } catch (Exception e) {
                //假如色值编码是错的，强制变成透明背景
                drawable = createColoredDrawable(context, id, Color.parseColor("#00ffffff"));
            }
        }
        return drawable;
    }

    /**
     *  解决搜索框与输入法焦点的关联
     * @param searcEdit 搜索框
     */
    public static void refreshFocusOnKeyboard(EditText searcEdit) {
        KeyboardHeightWatcher keyboardHeightWatcher= new KeyboardHeightWatcher(searcEdit);
        keyboardHeightWatcher.addListener(new KeyboardHeightWatcher.KeyboardStateListener() {
            @Override
            public void onKeyboardShown(int height) {

            }

            // Turning off touch-mode focusability while clearing focus stops the EditText from
            // taking focus straight back when the window reassigns it. Turning it on again lets a
            // later tap focus it.
            @Override
            public void onKeyboardHidden() {
                //解决：点击手机返回键，关闭软键盘，没有失去焦点
                searcEdit.setFocusableInTouchMode(false);
                searcEdit.clearFocus();
                searcEdit.setFocusableInTouchMode(true);
            }
        });
    }

    /**
     *  @see Color#parseColor
     * @param color 色值16进制数
     * @return 假如色值为空，返回透明
     */
    public static int parseColorOrTransparent(String color){
        // Only null or empty input falls back to transparent. A non-empty string that
        // Color.parseColor cannot read throws IllegalArgumentException to the caller.
        if (TextUtils.isEmpty(color)){
            return Color.parseColor("#00ffffff");
        }
        return Color.parseColor(color);
    }

    /**
     *  @see Color#parseColor
     * @param color 颜色编码
     * @param defColor 默认编码
     * @return  当[color]为空时，返回[defColor]
     */
    public static int parseColorWithDefault(String color,String defColor){
        // defColor is parsed only when color is null or empty, and it must then be a valid color.
        // A bad non-empty color throws rather than falling back.
        if (TextUtils.isEmpty(color)){
            return Color.parseColor(defColor);
        }
        return Color.parseColor(color);
    }


    
    /**
     * 根据后台接口获取支持哪些支付方式并弹出
     *
     * @param orderType 订单类型
     * @param orderId   订单ID
     * @param money         支付金额
     */
    public static void fetchAndShowPayStates(final Activity activity, final int orderType, final String orderId, final String orderNum, final double money, final List<Integer> openPayTypes) {
        // The loading popup is shown before submitting and dismissed in both callbacks, so it
        // closes whether or not a dialog follows.
        final LoadingView loadingView = new LoadingView(activity);
        loadingView.showPopup();
        ApiRequests.payCouponList().submit(new ResponseCallback<ResponseData<List<PayStateBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<PayStateBean>> data) {
                // Only the code "000000" opens the dialog. Any other code just closes the loading
                // popup with nothing shown.
                if (data.getCode().equals("000000")) {
                    showPayStates(activity, orderType, orderId, orderNum, money, openPayTypes, data.getContent());
                }
                loadingView.dismissPopup();
            }

            @Override
            public void onError(ERR err) {
                loadingView.dismissPopup();
            }
        });
    }

    /**
     * 根据后台接口获取支持哪些支付方式并弹出
     *
     * @param orderType 订单类型
     * @param orderId   订单ID
     * @param money         支付金额
     */
    public static void fetchAndShowPayStatesAlt(final Activity activity, final int orderType, final String orderId, final String orderNum, final double money, final List<Integer> openPayTypes) {
        // Same flow as fetchAndShowPayStates, but submits ApiRequests.payList() instead of
        // payCouponList().
        final LoadingView loadingView = new LoadingView(activity);
        loadingView.showPopup();
        ApiRequests.payList().submit(new ResponseCallback<ResponseData<List<PayStateBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<PayStateBean>> data) {
                if (data.getCode().equals("000000")) {
                    showPayStates(activity, orderType, orderId, orderNum, money, openPayTypes, data.getContent());
                }
                loadingView.dismissPopup();
            }

            @Override
            public void onError(ERR err) {
                loadingView.dismissPopup();
            }
        });
    }

    /**
     * 唤起支付方式的弹出窗口
     */
    private static void showPayStates(Activity activity, int orderType, String orderId, String orderNum, double money, List<Integer> openPayTypes, List<PayStateBean> payTypes) {
        // A null or empty list of pay types from the server means no dialog.
        if (ListUtils.isEmpty(payTypes)) {
            return;
        }
        //显示出选择支付方式的弹窗
        PayTypeChoiceDialog dialog = new PayTypeChoiceDialog(activity, orderType, orderId, orderNum, money, openPayTypes, payTypes);
        dialog.show();
    }

    /**
     * 去除小数点后面多余的0
     */
    public static String formatPrice(double number) {
        // Starts from Double.toString. For example, 12.0 gives "12.0", the first regex strips the
        // trailing zeros to "12.", and the second drops the dot to give "12". A value such as 3.25
        // passes unchanged.
        String str = number + "";
        if (str.indexOf(".") > 0) {
            str = str.replaceAll("0+?$", "");//去掉多余的0
            str = str.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        if (TextUtils.isEmpty(str))
            return "0";
        else
            return str;
    }

    /**
     *  去除小数点后面0的展示
     * @param price 价格
     * @return 格式化后字符串
     */
    public static String formatPriceText(String price) {
        String s=price;
        // Trimming runs only when a dot appears after the first character. So "100" keeps its
        // zeros, while "12.500" becomes "12.5" and "8.00" becomes "8". An empty string skips the
        // trimming and returns "0".
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        if (TextUtils.isEmpty(s))
            return "0";
        else
            return s;
    }
}
