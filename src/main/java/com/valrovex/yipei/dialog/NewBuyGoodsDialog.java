/*
 * Shows a purchase popup for one good: image, name, maker, specification, date, price and purchase
 * limits, plus a quantity field with minus and plus buttons and a submit button that adds the
 * chosen quantity to the cart. The constructors store the good and call bindGoodsInfo, which fills
 * the views found by initView and seeds the quantity field with a default. The step buttons and
 * submitBuy pass each quantity through PurchaseQuantity and write the result back into the field.
 * submitBuy then sends ApiRequests.addCart; a success response notifies the optional listener and
 * closes the popup.
 */
package com.valrovex.yipei.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.goods.IGood;
import com.valrovex.yipei.tools.CartNumHelper;
import com.valrovex.yipei.tools.KeyboardUtils;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.PurchaseQuantity;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXPopup;

import app.request.ResponseCallback;

import app.startup.ToastUtil;

public class NewBuyGoodsDialog extends BaseXPopup {

    private ImageView goodsImage;
    private TextView nameText;
    private TextView companyText;
    private TextView modelText;
    private TextView timeText;
    private TextView priceText;
    private TextView infoText;
    private EditText numInput;

    private ConstraintLayout rootLayout;

    /**
     * Good being bought, read by every handler and by the cart request; it is assigned only in the
     * constructors.
     */
    private IGood good;

    /**
     * Optional; it stays null with the two-argument constructor and is checked before each call.
     */
    private OnBuySuccessListener successListener;

    /**
     * Created at the end of bindGoodsInfo; submitBuy compares the typed quantity with its last
     * number to pick the validation direction.
     */
    private CartNumHelper numHelper;

    public interface OnBuySuccessListener {
        public void onSuccess(boolean success);
    }

    public NewBuyGoodsDialog(Activity activity, IGood good) {
        super(activity, 2);
        this.good = good;
        // bindGoodsInfo writes into the view fields, so initView must already have found them by
        // this point.
        bindGoodsInfo();
    }

    public NewBuyGoodsDialog(Activity activity, IGood good, OnBuySuccessListener successListener) {
        super(activity, 2);
        this.good = good;
        this.successListener = successListener;
        bindGoodsInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_buy_goods;
    }

    @Override
    protected void onViewInitialized() {

    }

    @Override
    public void onShow() {
        super.onShow();
        // Closes the soft keyboard if it is open for the quantity field, even though bindGoodsInfo
        // requested focus on it.
        KeyboardUtils.hideKeyboardIfActive(activity, numInput);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findView(R.id.iv_btn_close).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                dismissPopup();
            }
        });

        findView(R.id.iv_btn_cut).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // Text that is empty or not an integer leaves num at 0, so PurchaseQuantity works
                // out the result from zero.
                int num = 0;
                try {
                    num = Integer.parseInt(numInput.getText().toString());
                } catch (Exception e) {

                }
                PurchaseQuantity.QuantityResult quantityResult = PurchaseQuantity.decreaseQuantity(activity, good, num);
                numInput.setText("" + quantityResult.num);
                // Moves the cursor to the end of the rewritten text so further typing appends.
                numInput.setSelection(numInput.getText().toString().length());

            }
        });
        findView(R.id.iv_btn_add).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                int num = 0;
                try {
                    num = Integer.parseInt(numInput.getText().toString());
                } catch (Exception e) {

                }
                PurchaseQuantity.QuantityResult quantityResult = PurchaseQuantity.increaseQuantity(activity, good, num);
                numInput.setText("" + quantityResult.num);
                numInput.setSelection(numInput.getText().toString().length());
            }
        });

        findView(R.id.tv_btn).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                submitBuy();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        goodsImage = findView(R.id.iv_img);
        nameText = findView(R.id.tv_name);
        companyText = findView(R.id.tv_company);
        modelText = findView(R.id.tv_model);
        timeText = findView(R.id.tv_time);
        priceText = findView(R.id.tv_price);
        infoText = findView(R.id.tv_info);
        numInput = findView(R.id.et_in);
        rootLayout = findView(R.id.buy_dialog_layout);

        setKeyboardAdjust();
    }

    public void submitBuy() {
        // Empty or non-numeric text shows a toast and stops before any validation or request.
        int num = -1;
        try {
            num = Integer.parseInt(numInput.getText().toString().trim());
        } catch (Exception e) {
            ToastUtil.logInfo(activity, "");
            return;
        }
        // Direction is 1 when the typed value exceeds the helper's last number and -1 otherwise;
        // e.g. last 5 and typed 8 gives 1, while typed 3 or 5 gives -1.
        PurchaseQuantity.QuantityResult quantityResult = PurchaseQuantity.validateQuantity(activity, good, num, num - numHelper.getLastNum() > 0 ? 1 : -1);
        // The field is rewritten only when validation changed the value, so an accepted entry
        // keeps its cursor.
        if (quantityResult.num != num) {
            numInput.setText("" + quantityResult.num);
            numInput.setSelection(numInput.getText().toString().length());
        }

        if (num <= 0) {
            ToastUtil.logInfo(activity, "");
            return;
        }

        // The request carries the validated quantity, not the raw typed one.
        ApiRequests.addCart(good.getGoodsId(), quantityResult.num, good.getCartBasketType())
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onError(ERR err) {
                        ToastUtil.logInfo(activity, "");
                    }

                    @Override
                    public void onSuccess(ResponseData<String> responseData) {
                        // Only the code "000000" counts as success; any other code shows the
                        // server message and leaves the popup open for another try.
                        if (responseData.getCode().equals("000000")) {
                            ToastUtil.logInfo(activity, "");
                            if (successListener != null) {
                                successListener.onSuccess(true);
                            }
                            dismissPopup();
                        } else {
                            ToastUtil.logInfo(activity, responseData.getMessage());
                        }
                    }
                });
    }

    public void bindGoodsInfo() {
        ImageLoadHelper.loadDefault(goodsImage, good.getImg());
        nameText.setText(good.getName());
        companyText.setText(good.getManufacturerName());
        modelText.setText(good.getSpecification());

        // Limit text is the minimum quantity with its unit, followed by the maximum only when a
        // maximum is set and the restriction flag equals 1; e.g. minimum 0 with no restriction
        // leaves it empty and the row is hidden.
        String info = "";

        if (good.getMinNum() > 0) {
            info = good.getMinNum() + good.getUnit() + "";
        }

        if (good.getBuyMax() > 0) {
            if(good.isRestriction()==1){
                info += "" + good.getBuyMax() + good.getUnit();
            }
        }

        if (info != null && info.length() > 0) {
            infoText.setText(info);
            infoText.setVisibility(View.VISIBLE);
        } else {
            infoText.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null as empty, so a missing date also hides the row.
        if (TextUtils.isEmpty(good.getDateTime())) {
            timeText.setVisibility(View.GONE);
        } else {
            timeText.setVisibility(View.VISIBLE);
            timeText.setText("" + good.getDateTime());
        }

        // When prices are disabled the price view is blanked rather than hidden.
        if(good.isPriceEnable()){
            priceText.setText(PriceFormatter.format(good.getBuyPrice()));
        }else{
            priceText.setText("");
        }

        int defaultNum = PurchaseQuantity.getDefaultQuantity(good);
        numInput.setText(""+defaultNum);
        numInput.setSelection(numInput.getText().toString().length());
        numInput.requestFocus();

        // Built only after the field holds the default quantity and has focus.
        numHelper = new CartNumHelper(activity,numInput,good);
    }
}
