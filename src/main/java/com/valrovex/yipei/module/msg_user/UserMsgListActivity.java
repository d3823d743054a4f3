package com.valrovex.yipei.module.msg_user;

import android.content.Context;
import android.content.Intent;

import com.valrovex.yipei.R;
import com.valrovex.yipei.module.msg.fragment.NoticeFragment;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXActivity;

/**
 * The user's message list (opened from the settings screen): the system messages of
 * user/message/systemMessage, shown by the message centre's NoticeFragment.
 */
public class UserMsgListActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserMsgListActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_msg_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // replace keeps a single NoticeFragment in the container, even if initView runs again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, NoticeFragment.newInstance())
                .commit();
    }
}
