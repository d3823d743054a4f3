/*
 * Renders live chat lines as styled text. convert first picks the display name, then checks for an
 * admin message, and finally chooses a builder by message type. Admin messages (owner 2 or the
 * "live_admin" user) ignore the type and get an icon badge. Types 1, 2 and 3 get fixed cart,
 * red-packet and join wording. Any other type shows its own content.
 */
package com.valrovex.yipei.module.live_2026.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.live_bean.XMsgBean;
import com.valrovex.yipei.tools.SpanUtils;

import java.util.List;

/**
 * 〈实时聊天信息适配器〉
 */
public class LiveNewMsgAdapter extends BaseQuickAdapter<XMsgBean, BaseViewHolder> {
    public LiveNewMsgAdapter(@Nullable List<XMsgBean> data) {
        super(R.layout.re_live_new_msg, data);
    }

    /**
     * When name_hide_flag is 1, the hidden variant of the business name is used instead of the
     * real one. The "live_admin" branch returns the chosen field as-is, so it may be null. The
     * other branch turns null into "".
     */
    private String getDisplayName(XMsgBean item) {
        if (item == null) {
            return "";
        }
        if ("live_admin".equals(item.user_sn)) {
            return (item.name_hide_flag == 1) ? item.business_name_hide : item.business_name;
        } else {
            String name = (item.name_hide_flag == 1) ? item.business_name_hide : item.business_name;
            return name == null ? "" : name;
        }
    }

    /**
     * All four non-admin builders pass the name, the content, the ": " separator and the C3 name
     * colour to SpanUtils.buildIconLabel. They differ only in the content colour, the drawable and
     * the final number. The red-packet builder alone passes a drawable and 15 where the others
     * pass 0 and 0.
     */
    public static SpannableStringBuilder buildNormalMsg(Context context, String name, String content) {
        return SpanUtils.buildIconLabel(context, name, content, ": ", context.getColor(R.color.C3), context.getColor(R.color.C2), 0, false, 0);
    }

    /**
     * A null context or null content yields an empty builder. Two leading spaces are added, and
     * the first one is replaced by the admin icon, scaled to 48 by 20 dp. The second space is kept
     * as a gap. For example, content "hi" becomes "  hi" (length 4), with the icon over index 0
     * and the C2 colour over 1 to 4. If the drawable cannot be loaded, the first space is simply
     * shown blank.
     */
    public static SpannableStringBuilder buildAdminMsg(Context context, String content) {
        if (context == null || content == null) return new SpannableStringBuilder("");

        String prefixContent = "  " + content;
        SpannableStringBuilder sb = new SpannableStringBuilder(prefixContent);

        Drawable icon = ContextCompat.getDrawable(context, R.drawable.icon_live_guanli);
        if (icon != null) {

            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());

            icon.setBounds(0, 0, width, height);

            SpanUtils.CenteredImageSpan imageSpan = new SpanUtils.CenteredImageSpan(icon);
            sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        sb.setSpan(new ForegroundColorSpan(context.getColor(R.color.C2)),
                1,
                prefixContent.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    public static SpannableStringBuilder buildCartMsg(Context context, String name, String goodsName) {
        return SpanUtils.buildIconLabel(context, name, goodsName, ": ", context.getColor(R.color.C3), android.graphics.Color.parseColor("#0A96D4"), 0, false, 0);
    }

    public static SpannableStringBuilder buildRedPacketMsg(Context context, String name, String content) {
        return SpanUtils.buildIconLabel(context, name, content, ": ", context.getColor(R.color.C3), android.graphics.Color.parseColor("#FF495C"), R.drawable.icon_06live_mhb, false, 15);
    }

    public static SpannableStringBuilder buildEnterMsg(Context context, String name, String content) {
        return SpanUtils.buildIconLabel(context, name, content, ": ", context.getColor(R.color.C3), android.graphics.Color.parseColor("#FF7700"), 0, false, 0);
    }

    /**
     * The name is worked out before the admin check but goes unused on the admin path. Missing
     * goods names and content become "" before they reach the builders.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, XMsgBean item) {
        if (item == null) {
            return;
        }

        String name = getDisplayName(item);
        String goodsName = item.goods_name != null ? item.goods_name : "";
        String content = item.content != null ? item.content : "";

        if (item.owner == 2 || "live_admin".equals(item.user_sn)) {
            helper.setText(R.id.re_msg, buildAdminMsg(mContext, content));
            return;
        }

        // Types 1, 2 and 3 ignore the content field and show fixed wording. Type 1 puts the goods
        // name inside corner brackets.
        switch (item.type) {
            case 1: // 已加入购物车
                helper.setText(R.id.re_msg, buildCartMsg(mContext, name, "把「" + goodsName + "」加入购物车"));
                break;
            case 3: // 加入直播间
                helper.setText(R.id.re_msg, buildEnterMsg(mContext, name, "加入直播间"));
                break;
            case 2: // 抢红包
                helper.setText(R.id.re_msg, buildRedPacketMsg(mContext, name, "抢到红包"));
                break;
            default:
                helper.setText(R.id.re_msg, buildNormalMsg(mContext, name, content));
                break;
        }
    }
}
