/*
 * Lists the accounts linked to the signed-in user and lets them switch to another one.
 * setupContent binds the views, creates the adapter, registers a retry callback on loadingView and
 * sends the first multipleMembers request. showAccount then uses the response to show a hint only,
 * or the current phone plus a list of other accounts. Tapping a row's change button calls
 * changeMember with that row's username. On success the returned content becomes the app token,
 * AccountCache is cleared and MainActivity is started. loadingView covers the list request, and a
 * LoadingView popup created on first use covers the switch request.
 */
package com.valrovex.yipei.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.RefreshCallback;
import com.valrovex.yipei.R;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.AccountData;
import com.valrovex.yipei.bean.common.AccountItem;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.views.FillListView;

import app.api.ApiRequests;
import account.AccountCache;
import app.request.ResponseCallback;
import com.valrovex.yipei.base.loading.LoadingView;
import app.startup.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChangeAccountActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in setupContent, so every method here that
     * touches them must run after that call.
     */
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_btn_change)
    LinearLayout tvBtnChange;
    @BindView(R.id.tv_nohint)
    TextView tvHint;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.unit_other)
    LinearLayout unitOther;
    @BindView(R.id.list_account)
    FillListView lvAccount;
    @BindView(R.id.v_load)
    DefaultLoadView loadingView;
    /**
     * Popup shown while a switch request runs; it is created on the first tap and then reused, so
     * one instance serves every row.
     */
    private LoadingView progressDialog;

    /**
     * Created in initAdapter before loadData, because showAccount pushes items into it when the
     * response arrives.
     */
    private AccountAdapter accountAdapter;

    private void loadData() {
        requestAccount();
    }

    /**
     * A retry from loadingView's failure state reruns requestAccount, which shows the loading
     * state again before sending the request.
     */
    private void setupRefresh() {
        loadingView.setLoadRefresh(new RefreshCallback() {
            @Override
            public void onRefresh() {
                requestAccount();
            }
        });
    }

    private void initAdapter() {
        tvTitleCenter.setText("");
        accountAdapter = new AccountAdapter();
        lvAccount.setAdapter(accountAdapter);
    }

    /**
     * Shows the loading state, then asks the server for the account data. A network error and a
     * response whose code is not "000000" both end in showFail, which exposes the refresh retry.
     * Only the success code hides loadingView and passes the content to showAccount.
     */
    private void requestAccount() {
        loadingView.showLoad();
        ApiRequests.multipleMembers()
                .submit(new ResponseCallback<ResponseData<AccountData>>() {
                    @Override
                    public void onError(ERR err) {
                        loadingView.showFail();
                    }

                    @Override
                    public void onSuccess(ResponseData<AccountData> accountDataResponseData) {
                        if (accountDataResponseData.getCode().equals("000000")) {
                            loadingView.hideAll();
                            showAccount(accountDataResponseData.getContent());
                        } else {
                            loadingView.showFail();
                            // The server's message is shown so the user sees why loading failed.
                            ToastUtil.logInfo(ChangeAccountActivity.this, accountDataResponseData.getMessage());
                        }
                    }
                });
    }

    public static void start(Context from) {
        from.startActivity(new Intent(from, ChangeAccountActivity.class));
    }

    /**
     * Picks one of three states from the response. With no mobile number, the other-accounts
     * section is hidden and tvHint is shown, with a click span that, when applied, opens
     * BindPhoneActivity and finishes this screen. With a mobile number and at least one other
     * account, the phone and the list are shown and the hint is hidden. With a mobile number but
     * an empty list, only the hint, built around the mobile number, is shown. The top row's change
     * button is disabled in every case, so it can never trigger a switch.
     */
    public void showAccount(AccountData accountData) {
        tvName.setText(accountData.getUsername());
        tvCompany.setText(accountData.getName());
        tvBtnChange.setEnabled(false);
        if (accountData.getMobile() == null) {
            //userphone is null
            unitOther.setVisibility(View.GONE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String message = "";
            builder.append(message);
            // The link covers characters 14-18 of the message; a shorter message gets no link.
            if (builder.length() >= 18) builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    BindPhoneActivity.start(ChangeAccountActivity.this);
                    // Finishing here means leaving BindPhoneActivity does not come back to this
                    // account list.
                    finish();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.RED);
                }
            }, 14, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what makes a ClickableSpan respond to taps; without it the
            // span would only be drawn.
            tvHint.setMovementMethod(LinkMovementMethod.getInstance());
            tvHint.setText(builder);
            tvHint.setVisibility(View.VISIBLE);
        } else {
            if (accountData.getList().size() > 0) {
                tvHint.setVisibility(View.GONE);
                tvPhone.setText(accountData.getMobile());
                // setItems copies the list into the adapter and refreshes the ListView.
                accountAdapter.setItems(accountData.getList());
                unitOther.setVisibility(View.VISIBLE);
            } else {
                tvHint.setText("" + accountData.getMobile() + "");
                tvHint.setVisibility(View.VISIBLE);
                unitOther.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adapter over its own copy of the other accounts; setItems replaces the contents, so repeated
     * loads do not duplicate rows.
     */
    class AccountAdapter extends BaseAdapter {

        private List<AccountItem> items;

        public AccountAdapter() {
            items = new ArrayList<>();
        }

        /**
         * Clears and copies rather than keeping the caller's list, so later changes to that list
         * reach the adapter only through another setItems call. A null argument makes addAll
         * throw.
         */
        public void setItems(List<AccountItem> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids do not stay with an account across setItems
            // calls.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AccountViewHolder viewHolder;
            // Recycled rows reuse the holder stored in the view's tag, so findViewById and
            // listener setup run only when a row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(ChangeAccountActivity.this).inflate(R.layout.item_change_account, parent, false);
                viewHolder = new AccountViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (AccountViewHolder) convertView.getTag();
            }
            // bind must run for recycled rows too, because the holder's selectedItem decides which
            // account a tap switches to.
            viewHolder.bind(position);
            return convertView;

        }

        /**
         * Holds a row's views and is also the row button's click listener. selectedItem is
         * reassigned on every bind, so a click always uses the account last shown in that row.
         */
        class AccountViewHolder implements View.OnClickListener {

            TextView nameView, companyView;
            LinearLayout changeButton;
            AccountItem selectedItem;

            public AccountViewHolder(View view) {
                nameView = view.findViewById(R.id.tv_name);
                companyView = view.findViewById(R.id.tv_company);
                changeButton = view.findViewById(R.id.tv_btn_change);
                changeButton.setOnClickListener(this);
                // Row buttons are enabled, unlike the top-row button that showAccount disables.
                changeButton.setEnabled(true);
            }

            public void bind(int position) {
                selectedItem = items.get(position);
                nameView.setText(selectedItem.getUsername());
                companyView.setText(selectedItem.getName());
            }

            /**
             * Shows the popup, then asks the server to switch to this row's username. Both
             * outcomes dismiss the popup first. On the "000000" code the returned content is
             * stored as the app token and AccountCache is cleared before MainActivity is started.
             * Any other code only shows the server message and leaves the token unchanged.
             */
            @Override
            public void onClick(View v) {
                if (progressDialog == null) {
                    progressDialog = new LoadingView(ChangeAccountActivity.this);
                }
                progressDialog.showPopup();
                ApiRequests.changeMember(selectedItem.getUsername()).submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onError(ERR err) {
                        progressDialog.dismissPopup();
                        ToastUtil.logInfo(ChangeAccountActivity.this, "");
                    }

                    @Override
                    public void onSuccess(ResponseData<String> changeResult) {
                        progressDialog.dismissPopup();
                        if (changeResult.getCode().equals("000000")) {
                            MyApp.getInstance().setAppToken(changeResult.getContent());
                            ToastUtil.logInfo(ChangeAccountActivity.this, "");
                            AccountCache.clear();

                            MainActivity.start(ChangeAccountActivity.this, 3);
                        } else {
                            ToastUtil.logInfo(ChangeAccountActivity.this, changeResult.getMessage());
                        }
                    }
                });
            }
        }
    }

    /**
     * Only the back button is routed here; the row buttons use their holder as the listener.
     */
    @OnClick(R.id.iv_btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }

    /**
     * The order matters: bind fills the view fields, initAdapter needs lvAccount, and setupRefresh
     * needs loadingView. loadData comes last because its response uses both the adapter and the
     * views.
     */
    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_account);

        ButterKnife.bind(this);

        initAdapter();
        setupRefresh();
        loadData();
    }
}
