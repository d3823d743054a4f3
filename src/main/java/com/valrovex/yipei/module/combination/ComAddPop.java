/*
 * Presents a quantity picker for one ComBean and submits the chosen quantity to the cart. The bean
 * arrives as the first constructor argument and is read in initParams, which must run before
 * initView uses it to fill the price and count. The minus button never goes below the minimum and
 * the plus button never goes above the maximum, both writing straight into the bean. The add check
 * rejects counts outside either bound. Every change to the count text recomputes the total price,
 * and a successful cart request closes the popup.
 */
package com.valrovex.yipei.module.combination;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.ComBean;
import com.valrovex.yipei.tools.PriceCalc;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXPopup;

import app.api.ApiRequests;

import app.request.ResponseCallback;


import app.startup.ToastUtil;

public class ComAddPop extends BaseXPopup {
    private TextView positiveButton; //确定
    private TextView negativeButton; //取消

    private ImageView minusButton; //x-
    private ImageView plusButton;  //x+

    private TextView numberView;
    private TextView priceView;    //价格
    private TextView limitView;    //限购

    private ComBean comBean;

    public ComAddPop(Context context, Object... objects) {
        super(context,2, objects);
    }

    @Override
    public void initParams(Object... objects) {
        super.initParams(objects);
        // Precondition: objects[0] is a ComBean; no other argument is read.
        comBean = (ComBean) objects[0];
    }

    @Override
    protected void initListener() {
        super.initListener();
        //减号
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with minimum 2: a count of 3 drops to 2, and pressing again keeps 2 and
                // shows the toast with the minimum.
                if(comBean.num>comBean.minimum){
                    comBean.num--;
                    numberView.setText(""+ comBean .num);
                }else {
                    comBean.num= comBean.minimum;
                    numberView.setText(""+ comBean .num);
                    ToastUtil.logInfo(getContext(), ""+ comBean .minimum+"");
                }

            }
        });

        //加号
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example with maximum 5: a count of 4 becomes 5, and at 5 or above the count is
                // clamped to 5 and a toast reports the limit.
                if(comBean.num>=comBean.maximum){
                    comBean.num= comBean.maximum;
                    ToastUtil.logInfo(getContext(), ""+ comBean .maximum+"");
                }else {
                    comBean.num++;

                }
                // Setting the text also fires the TextWatcher below, which recomputes the price
                // for the new count.
                numberView.setText(""+ comBean .num);
            }
        });

        //取消
        negativeButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dismissPopup();
            }
        });

        //添加
        positiveButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Unparsable text leaves the default of 1, which still has to pass the bound
                // checks. For example, a blank field with minimum 2 is rejected.
                int number = 1;
                try {
                    number = Integer.parseInt(numberView.getText().toString().trim());
                } catch (Exception ex) {

                }
                if (number < 1) {
                    ToastUtil.logInfo(getHostContext(), "");
                    return;
                } else if (number> comBean.maximum) {
                    ToastUtil.logInfo(getContext(), ""+comBean.maximum+"");
                    return;
                } else if (number< comBean.minimum){
                    ToastUtil.logInfo(getContext(), ""+comBean.minimum+"");
                    return;
                }
                // Typed values bypass the plus and minus buttons, so the validated number is
                // written back to the bean before the request reads it.
                comBean.num=number;
                addToCart();

            }
        });

        //键盘
        numberView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Unparsable text is priced as a quantity of 1. If comBean.price itself does not
                // parse, the price text is left unchanged.
                int number = 1;
                try {

                    number = Integer.parseInt(numberView.getText().toString().trim());
                } catch (Exception ex) {

                }
                try {

                    priceView.setText(""+ PriceCalc.multiply(number, Double.parseDouble(comBean.price)));
                } catch (Exception tx) {

                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        negativeButton = (TextView) findView(R.id.c_negativeButton);
        positiveButton = (TextView) findView(R.id.c_positiveButton);
        minusButton = (ImageView) findView(R.id.iv_btn_mius);
        plusButton = (ImageView) findView(R.id.iv_btn_add);

        numberView = (TextView) findView(R.id.et_num);
        priceView = (TextView) findView(R.id.tv_price);
        limitView = (TextView) findView(R.id.tv_xg);

        // Unlike the watcher, this parse is not guarded, so a non-numeric comBean.price throws
        // while the popup is built.
        priceView.setText(""+ PriceCalc.multiply(comBean.num, Double.parseDouble(comBean.price)));
        numberView.setText(""+ comBean.num);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_com_add;
    }

    private void addToCart(){
        ApiRequests.addCart(comBean.id,comBean.num,6)
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onError(ERR error) {
                        ToastUtil.logInfo(getHostContext(),"");
                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        // Only a matching response code counts as success and closes the popup.
                        // Otherwise the server's message is shown, and the popup also stays open
                        // after a network error, ready for another try.
                        if ( data.getCode().equals("000000") ) {

                            ToastUtil.logInfo(activity,"");
                            dismissPopup();
                        } else {
                            ToastUtil.logInfo(activity,data.getMessage());
                        }
                    }
                });
    }
}
