/*
 * Shows one live-room product in a popup, lets the viewer choose a purchase quantity and adds that
 * quantity to the live cart. initParams takes the LiveGoods and sets a validated starting quantity
 * in both num and the goods' mnum. initView fills the product fields only when goods is already
 * set, so initParams has to run first. The plus and minus buttons, the text watcher and focus-loss
 * validation all update the shared num field, and suppressWatcher stops the watcher from reacting
 * to text the code writes itself. On buy, num is validated again, copied into the goods and sent
 * to addLiveCart; a true result marks the goods as in the cart, reports 100 to the listener and
 * closes the popup.
 */
package com.valrovex.yipei.module.live_2026.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.live_bean.LiveGoods;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.NumberEditText;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.PurchaseQuantity;
import app.startup.ToastUtil;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXPopup;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;

import live.LiveRoomManager;

import app.request.ResponseCallback;

import java.util.Locale;

/**
 * 直播间06版：产品抢购弹层
 * <p>
 * 布局文件：pop_live_goods_06.xml
 */
public class Live06GoodsAddPop extends BaseXPopup {

    // ========== 控件 ==========
    // 根布局
    private LinearLayout rootLayout;
    // 商品图片
    private ImageView goodsImage;
    // 序号
    private TextView indexText;
    // 商品名称
    private TextView nameText;
    // 厂家
    private TextView factoryText;
    // 规格
    private TextView specText;
    // 保质期
    private TextView dateText;
    // 库存
    private TextView stockText;
    // 计费单位价格
    private TextView priceText;
    // 原价格
    private TextView yPriceText;
    // 提示信息
    private TextView msgText;
    // 数量输入框
    private NumberEditText numEdit;
    // 减号
    private ImageView minButton;
    // 加号
    private ImageView addButton;
    // 抢购按钮
    private TextView okButton;
    // 关闭按钮
    private ImageView closeButton;
    // 加载状态
    private ProgressBar loadingView;

    // ========== 实例 ==========
    // 商品信息
    private LiveGoods goods;
    // 购买数量
    private int num;
    // 是否禁止 EditText 监听（setText 会触发回调，避免递归）
    private boolean suppressWatcher = false;

    public Live06GoodsAddPop(Context context, Object... params) {
        super(context, 1, params);
    }

    // ====================================================================================================
    // 初始化
    // ====================================================================================================

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_goods_06;
    }

    @Override
    public void initParams(Object... objects) {
        // With null or empty params goods stays null, so initView fills nothing and onBuyClick
        // does nothing.
        if (objects == null || objects.length <= 0) {
            return;
        }
        // If the first element is not a LiveGoods it is ignored, which has the same effect as
        // passing no params.
        if (objects[0] instanceof LiveGoods) {
            this.goods = (LiveGoods) objects[0];
            // 默认购买量
            int quantity = PurchaseQuantity.getDefaultQuantity(goods);
            // 进入弹框时合法性校验，给出正确的默认值
            PurchaseQuantity.QuantityResult result =
                    PurchaseQuantity.validateQuantity(getContext(), goods, quantity, 1);

            // The default quantity goes through validateQuantity before it is stored, so the popup
            // opens on a value that already passes the same check that validateNum applies later.
            num = result.getNum();
            // 设置购买数量
            goods.setMnum(num);
        }
    }

    @Override
    protected void initListener() {
        // These listeners use views that initView assigns, so initView must have run before
        // initListener.
        closeButton.setOnClickListener(v -> onCloseClick(v));
        minButton.setOnClickListener(v -> onMinClick(v));
        addButton.setOnClickListener(v -> onAddClick(v));
        okButton.setOnClickListener(v -> onBuyClick(v));

        // 监听数字输入框变化，更新内存中的数量（失焦在 onNumFocusChange 中做合法性校验）
        numEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setBuyNum raises this flag around its own setText, so only the user's typing
                // gets past this point and changes num.
                if (suppressWatcher) {
                    return;
                }

                // 直接更新内存中的 num；若输入不合法按默认处理
                if (TextUtils.isEmpty(s)) {
                    num = PurchaseQuantity.getDefaultQuantity(goods);
                } else {
                    try {
                        // Text that does not fit in an int, for example "99999999999", throws
                        // NumberFormatException and also falls back to the default quantity.
                        num = Integer.parseInt(s.toString());
                    } catch (Exception e) {
                        num = PurchaseQuantity.getDefaultQuantity(goods);
                    }
                }
            }
        });
        // 监听焦点变化，失焦时触发合法性校验
        numEdit.setOnFocusChangeListener((v, hasFocus) -> onNumFocusChange(v, hasFocus));
    }

    @Override
    protected void initView() {
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        goodsImage = (ImageView) findViewById(R.id.iv_goods_img);
        indexText = (TextView) findViewById(R.id.tv_goods_index);
        nameText = (TextView) findViewById(R.id.tv_goods_name);
        factoryText = (TextView) findViewById(R.id.tv_goods_factory);
        specText = (TextView) findViewById(R.id.tv_goods_spec);
        dateText = (TextView) findViewById(R.id.tv_goods_date);
        stockText = (TextView) findViewById(R.id.tv_goods_stock);

        priceText = (TextView) findViewById(R.id.tv_goods_price);
        yPriceText = (TextView) findViewById(R.id.tv_goods_yprice);

        msgText = (TextView) findViewById(R.id.tv_goods_msg);

        numEdit = (NumberEditText) findViewById(R.id.et_goods_num);
        minButton = (ImageView) findViewById(R.id.iv_goods_min);
        addButton = (ImageView) findViewById(R.id.iv_goods_add);
        okButton = (TextView) findViewById(R.id.tv_goods_ok);
        closeButton = (ImageView) findViewById(R.id.iv_close);

        loadingView = (ProgressBar) findViewById(R.id.loading_view);

        setPopupContent(rootLayout);

        // Without goods every field and the quantity input keep their layout defaults.
        if (goods != null) {
            // 商品图片
            ImageLoadHelper.loadWithPlaceholder(goodsImage, goods.getThumbnail());
            // 序号
            indexText.setText(String.valueOf(goods.getSequence()));
            // 商品名称
            nameText.setText(goods.getName());
            // 厂商
            factoryText.setText(goods.getManufacturerName());
            // 规格
            specText.setText("规格：" + goods.getSpecification());
            // 保质期
            dateText.setText("最近效期：" + goods.getExpirationTime());
            // 库存
            String left = goods.getQuantity() > 800 ? "充足" : CommonUtil.formatPriceText("" + goods.getQuantity());
            // Stock above 800 is shown as the word "充足" instead of a number, for example 801 gives
            // "充足" and 800 gives the formatted 800.
            stockText.setText(String.format(Locale.getDefault(), "剩余库存：%s", CommonUtil.formatPriceText(left)));
            // 计费单位
            priceText.setText(PriceFormatter.format(goods.getPrice()));
            // 原价格
            yPriceText.setText("");
            // 提示信息
            msgText.setText(CommonUtil.formatPrice(goods.getMinimum()) + "起订，最多购买"
                    + CommonUtil.formatPrice(goods.getMaximum()));

            // The min/max text is always set, but whether it is shown depends only on the goods
            // flag.
            msgText.setVisibility(goods.isShow_limit_number_message() ? View.VISIBLE : View.GONE);

            // 购买数量
            setBuyNum(num);
        }
    }

    // ====================================================================================================
    // 通用
    // ====================================================================================================


    /**
     * 抢购
     */
    private void grabGoods(LiveGoods liveGoods) {
        // 加载动画
        showLoading();

        // Sends the goods' quantity (the stock value shown above) and the formatted mnum, which
        // onBuyClick sets just before this call; the room id comes from the LiveRoomManager
        // singleton's current room.
        ApiRequests.addLiveCart(liveGoods.getId(), LiveRoomManager.getInstance().getRoom().id,
                liveGoods.getQuantity(), liveGoods.getGoods_id(), CommonUtil.formatPrice(liveGoods.getMnum())
        ).submit(new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onError(ERR err) {
                // 加载动画
                hideLoading();
                ToastUtil.logInfo(getContext(), "抢购失败");
            }

            @Override
            public void onSuccess(ResponseData<Boolean> response) {
                // 加载动画
                hideLoading();
                // A purchase counts as successful only when the code is "200" and the content is
                // true. A "200" with false, or any other code, shows the server message and leaves
                // the popup open.
                switch (response.getCode()) {
                    case "200":
                        if (response.getContent()) {
                            // Status 1 is set on the shared LiveGoods before the listener is told
                            // with 100, so the listener already sees the updated status.
                            liveGoods.setCartBasketStatus(1);
                            // 通知监听者
                            getListener().onViewChange(100);
                            // 提示并关闭
                            ToastUtil.logInfo(getContext(), "抢购成功");
                            dismissPopup();
                        } else {
                            ToastUtil.logInfo(getContext(), response.getMessage());
                        }
                        break;
                    default:
                        ToastUtil.logInfo(getContext(), response.getMessage());
                        break;
                }
            }
        });
    }

    /**
     * Disabling okButton while the request is pending keeps repeated taps from sending another
     * request; hideLoading turns it back on in both the success and the error callback.
     */
    private void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            okButton.setEnabled(false);
        }
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            okButton.setEnabled(true);
        }
    }

    // ====================================================================================================
    // 事件
    // ====================================================================================================
    // 点击关闭
    private void onCloseClick(View v) {
        dismiss();
    }

    // 点击 -
    private void onMinClick(View v) {
        // The step starts from the current num, which may be a typed value that has not been
        // validated yet; setBuyNum then writes the result into both num and the field.
        PurchaseQuantity.QuantityResult result =
                PurchaseQuantity.decreaseQuantity(getContext(), goods, num);
        setBuyNum(result.getNum());
    }

    // 点击 +
    private void onAddClick(View v) {
        PurchaseQuantity.QuantityResult result =
                PurchaseQuantity.increaseQuantity(getContext(), goods, num);
        setBuyNum(result.getNum());
    }

    // 点击抢购
    private void onBuyClick(View v) {
        // If validation has to correct the number, no request is sent; the user sees the corrected
        // value and has to tap buy again.
        if (goods != null) {
            // 合法性校验
            if (validateNum()) {
                // 设置购买数量
                goods.setMnum(num);

                grabGoods(goods);
            }
        }
    }

    // 数字输入框焦点变化（失焦时校验合法性）
    private void onNumFocusChange(View v, boolean hasFocus) {
        // Focus gain does nothing; only focus loss runs validation.
        if (!hasFocus) {
            validateNum();
        }
    }

    // ====================================================================================================
    // 实例方法
    // ====================================================================================================
    private void setBuyNum(int n) {
        // TextView.setText calls text watchers synchronously, so the flag has to be set before
        // setText and cleared after it, otherwise afterTextChanged would parse the new text back
        // into num.
        suppressWatcher = true;
        num = n;
        numEdit.setText(CommonUtil.formatPrice(n));
        // Places the cursor after the new text so further typing appends to it.
        numEdit.setSelection(numEdit.getText().length());//【关键】设置光标到最后
        suppressWatcher = false;
    }

    /**
     * 校验当前输入的购买数量是否合法（交由 PurchaseQuantity 校验）。
     * 校验失败时将 num 纠正为校验结果，并返回 false。
     */
    private boolean validateNum() {
        // Reads the displayed text rather than num, so validation checks what the user actually
        // sees.
        String text = numEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            num = PurchaseQuantity.getDefaultQuantity(goods);
        } else {
            try {
                num = Integer.parseInt(text);
            } catch (Exception e) {
                num = PurchaseQuantity.getDefaultQuantity(goods);
            }
        }

        PurchaseQuantity.QuantityResult result = PurchaseQuantity.validateQuantity(getContext(), goods, num, 1);
        // 校验值与当前输入不同时，自动纠正为校验值
        if (num != result.getNum()) {
            setBuyNum(result.getNum());
            return false;
        }

        return true;
    }
}
