/*
 * Opens the detail screen for one message category. start() puts a category index in the intent,
 * and setupContent binds the views and calls showSelectedFragment. That method reads the index and
 * places the matching fragment into the content container, or closes the screen when the index is
 * missing or unknown. The back button closes the screen.
 */
package com.valrovex.yipei.module.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.module.msg.fragment.DemandMsgFragment;
import com.valrovex.yipei.module.msg.fragment.FeedbackMsgFragment;
import com.valrovex.yipei.module.msg.fragment.NoticeFragment;

public class MsgItemActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;

    // 0 = notices, 1 = demand messages, 2 = feedback; anything else closes the screen
    private void showSelectedFragment() {
        // Index 0 selects the notice fragment, 1 the demand fragment and 2 the feedback fragment.
        // The default of -1 and any other value close the screen.
        Intent intent = getIntent();

        if (intent != null) {
            int icount = intent.getIntExtra("icount", -1);

            if (icount == 0) {
                tvTitleCenter.setText("");
                // replace swaps out whatever fragment is already in the container, so the
                // container holds one fragment at a time.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_content, NoticeFragment.newInstance())
                        .commit();

            } else if (icount == 1) {
                tvTitleCenter.setText("");
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_content, DemandMsgFragment.newInstance())
                        .commit();

            } else if (icount == 2) {
                tvTitleCenter.setText("");
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_content, FeedbackMsgFragment.newInstance())
                        .commit();

            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * The extra key must match the one showSelectedFragment reads, because an index that goes
     * missing ends up closing the screen.
     */
    public static void start(Context context, int icount) {
        Intent intent = new Intent(context, MsgItemActivity.class);
        intent.putExtra("icount", icount);
        context.startActivity(intent);
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_msg_item);
        ButterKnife.bind(this);

        showSelectedFragment();
    }

    @OnClick({R.id.iv_btn_more, R.id.iv_btn_back})
    public void onViewClicked(View view) {
        // Only the back button acts here. The more button is routed to this method too, but it
        // falls through.
        if (view.getId() == R.id.iv_btn_back) {
            finish();
        }
    }
}
