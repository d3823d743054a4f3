/*
 * Titled container that shows one list fragment, chosen by the integer "type" extra passed to
 * start. setupContent binds the views, then initByType reads the extras, sets the title, puts the
 * matching fragment into fragment_list, and shows the more button only when the "more" extra is
 * true. Tapping more opens a ShortcutMenu created on first use; back finishes the activity.
 */
package com.valrovex.yipei.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.module.collection.CollectionFragment;
import com.valrovex.yipei.module.means.other.CashRecdFragment;
import com.valrovex.yipei.module.regular.RegularFragment;
import com.valrovex.yipei.ui.fragments.HongBaoLogsFragment;
import com.valrovex.yipei.ui.fragments.PeriodFragment;

import app.dialog.ShortcutMenu;

public class CommonListActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    private ShortcutMenu moreMenu;

    /**
     * @param type    1：定期购物，2：我的关注，3：返现记录，4：账期管理，5：红包记录
     * @param more    是否展示更多标记
     */
    public static void start(Context context, int type, boolean more) {
        Intent intent = new Intent(context, CommonListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("more", more);
        context.startActivity(intent);
    }

    /**
     * Types 1 to 5 each map to one fragment. A missing extra reads as -1 and, like any other
     * unknown value, finishes the activity. For example, start(context, 4, false) shows a
     * PeriodFragment and hides the more button.
     */
    private void initByType() {
        Intent intent = getIntent();
        if (intent != null) {
            int type = intent.getIntExtra("type", -1);
            switch (type) {
                case 1:
                    tvTitleCenter.setText("");
                    replaceFragment(RegularFragment.newInstance());
                    break;
                case 2:
                    tvTitleCenter.setText("");
                    replaceFragment(CollectionFragment.newInstance());
                    break;
                case 3:
                    tvTitleCenter.setText("");
                    replaceFragment(CashRecdFragment.newInstance());
                    break;
                case 4:
                    tvTitleCenter.setText("");
                    replaceFragment(PeriodFragment.newInstance());
                    break;
                case 5:
                    tvTitleCenter.setText("\u7ea2\u5305\u4f7f\u7528\u8bb0\u5f55");
                    replaceFragment(HongBaoLogsFragment.newInstance());
                    break;
                default:
                    finish();
                    break;
            }
            // This still runs after finish in the default case, because finish does not return
            // from the method.
            boolean needShowMore = intent.getBooleanExtra("more", false);
            ivBtnMore.setVisibility(needShowMore ? View.VISIBLE : View.GONE);
        } else {
            finish();
        }
    }

    /**
     * replace removes any fragment already in fragment_list, so a second call swaps the fragment
     * instead of stacking another one.
     */
    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_list, fragment)
                .commit();
    }

    /**
     * Both ids arrive at this one method and are told apart by view id.
     */
    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                // The menu is built on the first tap and reused, so repeated taps do not create
                // new menus.
                if (moreMenu == null) {
                    moreMenu = new ShortcutMenu(this);
                }
                moreMenu.show();
                break;
        }
    }

    /**
     * bind must come before initByType, which writes to tvTitleCenter and ivBtnMore.
     */
    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_common_list);

        ButterKnife.bind(this);
        initByType();
    }
}
