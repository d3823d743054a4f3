/*
 * Lets the user pick a payment method for one order: initData fills payListLayout with a row per
 * PayStateBean, and tapping a row either starts PayActivity with the order details and a numeric
 * type or opens TransferActivity, then closes the dialog. The bean's type string picks each row's
 * background, icon and click behaviour. Rows of type "3" are left out when the signed-in account
 * has an empty user name, and rows of any unlisted type are hidden.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.pay_bean.PayStateBean;
import com.valrovex.yipei.module.pay.PayActivity;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.ui.activits.TransferActivity;

import base.BaseDialog;

import java.util.List;

import account.AccountManager;

/*
        选择支付方式
     */
public class PayTypeChoiceDialog extends BaseDialog implements View.OnClickListener {

    private Activity activity;
    private int orderType = 0;
    private String orderId;//订单ID
    private String orderNum;//订单号
    /**
     * Source of the rows; initData passes it to populateItems, which rebuilds the list from it.
     */
    private List<PayStateBean> payStates;
    /**
     * Passed unchanged to PayActivity along with the order ID, order number and type code.
     */
    private double amount;
    private LinearLayout payListLayout;
    private List<Integer> allowedTypes;

    public PayTypeChoiceDialog(Activity context, int orderType, String orderId, String orderNum, double amount, List<Integer> allowedTypes, List<PayStateBean> payStates) {
        super(context, R.style.dialog_common_down);
        this.activity = context;
        this.orderType = orderType;
        this.orderId = orderId;
        this.orderNum = orderNum;
        this.amount = amount;
        this.allowedTypes = allowedTypes;
        this.payStates = payStates;
    }


    /*
       创建支付条目视图
    */
    private View createPayItemView(PayStateBean payState) {
        View itemView = View.inflate(getContext(), R.layout.view_dpay_item, null);

        LinearLayout payLayout = itemView.findViewById(R.id.dpay_lyout);//支付框布局
        ImageView payIcon = itemView.findViewById(R.id.dpay_img);//支付图标
        TextView payTitle = itemView.findViewById(R.id.dpay_name);//支付方式
        payTitle.setText(payState.name);//支付标题
        // Types "21" and "6" reuse the look of type "1", and "22" and "7" reuse that of "2"; any
        // other type still inflates a row but sets it GONE, so it takes no space.
        switch (payState.type) {
            case "1":
                payLayout.setBackgroundResource(R.drawable.bg_pay_type_1);
                payIcon.setImageResource(R.drawable.icon_pay_type_wx);
                break;
            case "2":
                payLayout.setBackgroundResource(R.drawable.bg_pay_type_2);
                payIcon.setImageResource(R.drawable.icon_pay_type_zfb);
                break;
            case "3":
                payLayout.setBackgroundResource(R.drawable.bg_pay_type_3);
                payIcon.setImageResource(R.drawable.icon_pay_type_atm);
                break;
            case "21":
                payLayout.setBackgroundResource(R.drawable.bg_pay_type_1);
                payIcon.setImageResource(R.drawable.icon_pay_type_wx);
                break;
            case "22":
                payLayout.setBackgroundResource(R.drawable.bg_pay_type_2);
                payIcon.setImageResource(R.drawable.icon_pay_type_zfb);
                break;
            case "6":
                payLayout.setBackgroundResource(R.drawable.bg_pay_type_1);
                payIcon.setImageResource(R.drawable.icon_pay_type_wx);
                break;
            case "7":
                payLayout.setBackgroundResource(R.drawable.bg_pay_type_2);
                payIcon.setImageResource(R.drawable.icon_pay_type_zfb);
                break;
            default:
                itemView.setVisibility(View.GONE);
                break;
        }


        payLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // The numeric code handed to PayActivity equals the type string, for example "21"
                // starts it with 21, while type "3" opens TransferActivity without any order data.
                // An unlisted type does nothing and leaves the dialog open, though such rows are
                // hidden anyway.
                switch (payState.type) {
                    case "1": // 微信
                        PayActivity.start(activity, orderType, orderId, orderNum, 1, amount);
                        dismiss();
                        break;
                    case "2": //支付宝
                        PayActivity.start(activity, orderType, orderId, orderNum, 2, amount);
                        dismiss();
                        break;
                    case "3": //银行转帐
                        TransferActivity.launch(activity);
                        dismiss();
                        break;
                    case "21": //微信
                        PayActivity.start(activity, orderType, orderId, orderNum, 21, amount);
                        dismiss();
                        break;
                    case "22": //支付宝
                        PayActivity.start(activity, orderType, orderId, orderNum, 22, amount);
                        dismiss();
                        break;
                    case "6": // 微信
                        PayActivity.start(activity, orderType, orderId, orderNum, 6, amount);
                        dismiss();
                        break;
                    case "7": //支付宝
                        PayActivity.start(activity, orderType, orderId, orderNum, 7, amount);
                        dismiss();
                        break;
                    default:
                        break;
                }

            }
        });

        return itemView;
    }

    /**
     * The parameter named allowedTypes is the list of PayStateBean rows passed in by initData, not
     * the field of the same name.
     */
    private void populateItems(List<PayStateBean> allowedTypes) {

        // Clears earlier rows first, so a repeated call does not stack duplicate rows.
        payListLayout.removeAllViews();
        for (int i = 0; i < allowedTypes.size(); i++) {
            if (allowedTypes.get(i).type.equals("3")) {
                // Reads the user name from the account singleton, so AccountManager must already
                // hold user info when the dialog fills; an empty name drops only the transfer row.
                if (AccountManager.getInstance().getUserInfo().userName.equals(""))
                    continue;
            }

            payListLayout.addView(createPayItemView(allowedTypes.get(i)));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_paytype_choice;
    }

    @Override
    protected void initData() {
        populateItems(payStates);
    }

    @Override
    protected void initView() {

        // Looked up before any row is added, so it resolves to the dialog's own container even
        // though each row's layout uses the same ID.
        payListLayout = findViewById(R.id.dpay_lyout);

        findViewById(R.id.iv_btn_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close button uses this listener; other IDs are ignored.
        switch (v.getId()) {
            case R.id.iv_btn_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
