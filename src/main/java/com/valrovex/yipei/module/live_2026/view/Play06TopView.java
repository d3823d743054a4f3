package com.valrovex.yipei.module.live_2026.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.live_bean.Video06DelBean;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import app.api.ImageLoadHelper;
import live.LiveRoomManager;

/**
 * Top bar of the live room: anchor avatar and name, room title, heat and online count, read from
 * the room detail held by LiveRoomManager.
 */
public class Play06TopView extends BaseXViewGroup {
    private ImageView avatarImage;
    private TextView anchorText;
    private TextView titleText;
    private TextView hotText;
    private TextView onlineText;

    public Play06TopView(@NonNull Context context) {
        super(context);
    }

    public Play06TopView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Play06TopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_06play_top;
    }

    @Override
    public void iniView() {
        super.iniView();
        // Views are found in iniView, so loadData must not run before it.
        avatarImage = findViewById(R.id.iv_top_avatar);
        anchorText = findViewById(R.id.tv_top_anchor);
        titleText = findViewById(R.id.tv_top_title);
        hotText = findViewById(R.id.tv_top_hot);
        onlineText = findViewById(R.id.tv_top_online);
    }

    /** Rebinds from the current room detail; does nothing before the detail is loaded. */
    public void loadData() {
        Video06DelBean room = LiveRoomManager.getInstance().getRoomDetail();
        // Without a detail the views keep what they showed before; call again once the room has
        // loaded.
        if (room == null) return;
        ImageLoadHelper.loadImage(avatarImage, room.avatar);
        anchorText.setText(room.anchor_name);
        titleText.setText(room.title);
        // Heat shows online and the online count shows real_online.
        hotText.setText(room.online);
        onlineText.setText(room.real_online);
    }
}
