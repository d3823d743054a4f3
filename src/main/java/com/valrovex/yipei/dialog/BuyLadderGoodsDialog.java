/*
 * Shows a product purchase dialog with the product's picture, name, manufacturer, specification,
 * base price and one row per tiered price, plus a quantity field edited by minus and plus buttons.
 * When BaseDialog calls initData, the views are bound with ButterKnife and filled from the Goods
 * passed to the constructor, and the quantity starts at PurchaseQuantity's default.
 * PurchaseQuantity adjusts and validates every quantity change. addToCart sends the validated
 * amount to the cart API and closes the dialog on success. Dismissing the dialog hides the soft
 * keyboard.
 */
package com.valrovex.yipei.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.LadderPrice;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.tools.CartNumHelper;
import com.valrovex.yipei.tools.KeyboardUtils;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.PurchaseQuantity;

import base.BaseDialog;

import app.request.ResponseCallback;

import java.util.List;

import app.startup.ToastUtil;

public class BuyLadderGoodsDialog extends BaseDialog implements DialogInterface.OnDismissListener{
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_price_0)
    TextView tvPrice0;
    @BindView(R.id.ll_ladder_price)
    LinearLayout llLadderPrice;
    @BindView(R.id.et_in)
    EditText etIn;

    private Goods goods;
    private CartNumHelper numberHelper;
    private Context context;

    /**
     * The Activity is kept as context, and onDismiss casts it back to Activity to hide the
     * keyboard.
     */
    public BuyLadderGoodsDialog(Activity context, Goods goods) {
        super(context, R.style.dialog_goods_buy);
        this.context = context;
        this.goods = goods;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_buy_ladder_goods;
    }

    protected void onAfterShow() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Binding has to come first, because every annotated field used below is null until the
        // generated binding assigns it from the decor view.
        ButterKnife.bind(this, getWindow().getDecorView());

        // Without goods there is nothing to show, so the dialog closes before any view is filled.
        if (goods == null) {
            dismiss();
            return;
        }

        //图片
        if (goods.getList() != null && goods.getList().size() > 0)
            ImageLoadHelper.loadDefault(ivImg, goods.getList().get(0).getThumbnail());
        else ivImg.setImageResource(R.drawable.icon_default_goods);
        //标题
        tvName.setText(goods.getName());
        //厂家
        tvCompany.setText(goods.getManufacturerName());
        //型号
        tvModel.setText(goods.getSpecification());
        //价格
        tvPrice0.setText("" + PriceFormatter.format(goods.getSellingPrice()));

        List<LadderPrice> list = goods.getTieredPricingList();
        for (LadderPrice ladderPrice : list) {
            // Each tier row is inflated with the container as parent, for its layout params, but
            // not attached, and is then added explicitly. Rows appear in the list's order.
            View view =  LayoutInflater.from(context).inflate(R.layout.item_goods_buy_ladder_price, llLadderPrice, false);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            TextView tvNum = view.findViewById(R.id.tv_num);
            tvPrice.setText(PriceFormatter.format(ladderPrice.getPrice()));
            tvNum.setText(ladderPrice.getQuantity()+"");
            llLadderPrice.addView(view);
        }
        //起始购买数量
        int startNum = PurchaseQuantity.getDefaultQuantity(goods);
        etIn.setText(startNum + "");
        // The cursor moves to the end of the number so typing continues after it.
        etIn.setSelection(etIn.getText().toString().length());
        etIn.requestFocus();

        //数量帮助类
        numberHelper = new CartNumHelper(context, etIn, goods);
        setOnDismissListener(this);
    }

    @OnClick({R.id.iv_btn_close, R.id.iv_btn_cut, R.id.iv_btn_add, R.id.tv_btn})
    public void onViewClicked(View view) {
        // num stays 0 when the field is empty or not a whole number, so the step methods receive 0
        // in that case.
        int num = 0;
        switch (view.getId()) {
            case R.id.iv_btn_close: {
                dismiss();
            }
            break;
            case R.id.iv_btn_cut: {
                try {
                    num = Integer.parseInt(etIn.getText().toString());
                } catch (Exception e) {
                }
                // Whatever decreaseQuantity returns replaces the field text, and the cursor is
                // moved to the end.
                PurchaseQuantity.QuantityResult result = PurchaseQuantity.decreaseQuantity(getContext(), goods, num);
                etIn.setText(result.num+"");
                etIn.setSelection(etIn.getText().toString().length());
            }
            break;
            case R.id.iv_btn_add: {
                try {
                    num = Integer.parseInt(etIn.getText().toString());
                } catch (Exception e) {
                }
                PurchaseQuantity.QuantityResult result = PurchaseQuantity.increaseQuantity(getContext(), goods, num);
                etIn.setText(result.num+"");
                etIn.setSelection(etIn.getText().toString().length());
            }
            break;
            case R.id.tv_btn:
                addToCart();
                break;
        }
    }

    /**
     * Parses the trimmed quantity, validates it, writes back any corrected value and submits the
     * validated amount to the cart.
     */
    public void addToCart() {
        //加入购物车
        int num;
        try {
            num = Integer.parseInt(etIn.getText().toString().trim());
        } catch (Exception e) {
            ToastUtil.logInfo(context, "");
            return;
        }
        // The last argument gives validation the direction: 1 when the typed number exceeds the
        // helper's last number, otherwise -1. With a last number of 10, typing 15 gives 1 and
        // typing 10 gives -1.
        PurchaseQuantity.QuantityResult result = PurchaseQuantity.validateQuantity(context, goods, num, num - numberHelper.getLastNum() > 0 ? 1 : -1);
        //校验失败 直接更新
        if (result.num != num) {
            etIn.setText(result.num + "");
            etIn.setSelection(etIn.getText().toString().length());
        }
        // This check is on the typed number, so a typed 0 or negative value is rejected here after
        // the field has already been updated with the validated amount.
        if (num <= 0) {
            ToastUtil.logInfo(context, "");
            return;
        }
        //添加入购物车
        ApiRequests.addCart(goods.getId(), result.num, goods.getCartBasketType()).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.logInfo(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<String> responseData) {
                // Only code "000000" counts as success and closes the dialog. Any other code shows
                // the server's message and leaves the dialog open.
                if (responseData.getCode().equals("000000")) {
                    ToastUtil.logInfo(getContext(), "");
                    BuyLadderGoodsDialog.this.dismiss();
                } else {
                    ToastUtil.logInfo(getContext(), responseData.getMessage());
                }
            }
        });
    }


    /**
     * Registered in initData, so the keyboard opened by focusing the quantity field is hidden on
     * every dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        KeyboardUtils.hideKeyboard((Activity) context);
    }
}
