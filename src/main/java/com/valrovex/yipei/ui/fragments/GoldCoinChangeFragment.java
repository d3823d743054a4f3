/*
 * Shows the user's gold coin balance and sends an exchange for the amount typed in. onCreateView
 * wires the submit button to exchange and loads the balance once. loadCoins fills coinText only
 * when the response code is "000000". exchange checks the typed amount locally; after a "000000"
 * reply it clears the input and calls loadCoins again, so the shown balance follows the exchange.
 */
package com.valrovex.yipei.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.api.ApiRequests;
import app.request.ResponseCallback;
import app.startup.ToastUtil;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;

/**
 * Gold coin exchange: shows the user's coins and exchanges the number typed in.
 */
public class GoldCoinChangeFragment extends Fragment {
    /**
     * Both views are bound in onCreateView and used later by the network callbacks.
     */
    private TextView coinText;
    private EditText numEdit;

    public static GoldCoinChangeFragment newInstance() {
        return new GoldCoinChangeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goldcoin_change, container, false);
        coinText = view.findViewById(R.id.tv_num);
        numEdit = view.findViewById(R.id.et_num);
        view.findViewById(R.id.tv_btn_submit).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                exchange();
            }
        });
        // Runs on every view creation, so the balance is fetched again whenever the view is
        // rebuilt.
        loadCoins();
        return view;
    }

    private void loadCoins() {
        ApiRequests.goldCoin().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                // Any other code, or an error, leaves the previous text in place.
                if ("000000".equals(data.getCode())) coinText.setText(PriceFormatter.format(data.getContent()));
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }

    private void exchange() {
        int coins;
        try {
            // Blank or non-numeric input such as "abc" fails to parse and becomes 0; " 12 " is
            // trimmed and gives 12.
            coins = Integer.parseInt(numEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            coins = 0;
        }
        // Zero and negative amounts stop here with a toast and send no request.
        if (coins <= 0) {
            ToastUtil.logInfo(getContext(), "");
            return;
        }
        ApiRequests.exchangeGoldCoins(coins).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                // The server message is shown whatever the code; only a "000000" reply resets the
                // input and refreshes the balance.
                ToastUtil.logInfo(getContext(), data.getMessage());
                if ("000000".equals(data.getCode())) {
                    numEdit.setText("");
                    loadCoins();
                }
            }

            @Override
            public void onError(ERR err) {
                ToastUtil.logInfo(getContext(), "");
            }
        });
    }
}
