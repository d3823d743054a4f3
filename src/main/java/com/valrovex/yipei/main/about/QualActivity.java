/*
 * Shows a list of qualification entries handed over by the caller, one inflated row per entry,
 * with a button that opens QualificationActivity. start packs the list into the intent as a
 * Serializable extra, and onBundleReady reads it back. initData then binds the container and
 * button and fills the rows, while initView wires the button. initView uses nextButton, which
 * initData assigns, so it relies on initData having already run.
 */
package com.valrovex.yipei.main.about;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.NameVal;
import com.valrovex.yipei.module.qualification.QualificationActivity;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXActivity;

import java.io.Serializable;
import java.util.List;

public class QualActivity extends BaseXActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_qual;
    }

    /**
     * The list is cast to Serializable, so the caller must pass a list implementation that is
     * Serializable, such as ArrayList, with NameVal elements that serialize too, or the extra
     * cannot be written.
     */
    public static void start(Context context, List<NameVal> list) {
        Intent intent = new Intent(context, QualActivity.class);
        intent.putExtra("nameVals", (Serializable) list);
        context.startActivity(intent);
    }

    private LinearLayout listContainer;
    private TextView nextButton;
    private List<NameVal> nameVals;

    @Override
    protected void onBundleReady(Bundle bundle) {
        super.onBundleReady(bundle);
        setTopVisible(true);
        setTitleText("我的资质");
        // Reads the same "nameVals" key that start writes; if the activity is launched some other
        // way this is null.
        nameVals = (List<NameVal>) getIntent().getSerializableExtra("nameVals");
    }

    @Override
    public void initView() {
        super.initView();
        nextButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                QualificationActivity.startStandalone(QualActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        listContainer = (LinearLayout) findViewById(R.id.qual_layout);
        nextButton = (TextView) findViewById(R.id.qual_next);
        addQualViews(nameVals);
    }

    /**
     * Clearing first keeps repeated calls from stacking duplicate rows. The list must be non-null;
     * an empty list leaves the container empty.
     */
    private void addQualViews(List<NameVal> list) {
        listContainer.removeAllViews();
        for (NameVal nameVal : list) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_qual_view, listContainer, false);
            TextView nameText = view.findViewById(R.id.qual_item_name);
            TextView msgText = view.findViewById(R.id.qual_item_msg);
            TextView timeText = view.findViewById(R.id.qual_item_time);
            nameText.setText(nameVal.getName());
            msgText.setText(nameVal.getValue());
            timeText.setText(nameVal.getLicenceTime());
            // Only a value exactly equal to "已过期" is drawn red (#e14541); every other value,
            // including null, is drawn blue (#2577e3).
            if ("已过期".equals(nameVal.getValue())) {
                msgText.setTextColor(Color.parseColor("#e14541"));
            } else {
                msgText.setTextColor(Color.parseColor("#2577e3"));
            }
            listContainer.addView(view);
        }
    }


}
