/*
 * Hosts the bottom part of a product filter screen. It inflates its layout once and embeds the
 * dosage, spec and manufacturer child fragments. It adds the category child fragment only when the
 * shared GoodsWords has no category id above zero. Two check boxes work as a mutually exclusive
 * pair that writes 1, 2 or 0 into words.preferential, while the reset, confirm and manufacturer
 * buttons are passed to the host activity. onCreateView runs initViews, setListeners and
 * fillFromWords in that order, so the views exist before listeners attach and the listeners exist
 * before saved values are applied. refresh reads GoodsWords back into the views and asks the
 * category and dosage children to redraw their choices.
 */
package com.valrovex.yipei.module.product.screen.bottom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.RefreshCallback;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.module.product.screen.base.BaseScreenFragment;
import com.valrovex.yipei.module.product.screen.base.CateMainFragment;
import com.valrovex.yipei.module.product.screen.base.ChangjiaMainFragment;
import com.valrovex.yipei.module.product.screen.base.DosageFragment;
import com.valrovex.yipei.module.product.screen.base.GuigMainFragment;

import host.GoodsWordsProvider;

public class BottomSreenFragment extends BaseScreenFragment implements View.OnClickListener {

    /**
     * Inflated once in onCreateView and kept, so later view creations reuse the same tree and the
     * setup code never runs twice.
     */
    private View rootView;
    private DefaultLoadView loadView;
    private CheckBox preferentialCheckBox;
    private CheckBox otherCheckBox;
    private TextView companyText;
    private DosageFragment dosageFragment;
    private CateMainFragment cateFragment;
    private GuigMainFragment guigFragment;
    /**
     * These flags mirror the two check boxes so each listener can tell whether the other box is
     * still checked; preferential drops to 0 only when both are false.
     */
    private boolean preferentialChecked;
    private boolean otherChecked;
    private LinearLayout unitCompanyLayout;
    private ChangjiaMainFragment changjiaFragment;

    private void setListeners() {
        // A refresh request from the load view only shows the loading state again; nothing here
        // reloads data.
        loadView.setLoadRefresh(new RefreshCallback() {
            @Override
            public void onRefresh() {
                loadView.showLoad();
            }
        });

        preferentialCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GoodsWords words = getGoodsWords();
                if (words == null) {
                    return;
                }
                // Stored before unchecking the other box, because that call runs the other
                // listener at once and that listener reads this flag.
                preferentialChecked = isChecked;
                if (isChecked) {
                    otherCheckBox.setChecked(false);
                    words.preferential = 1;
                }
                // Reached when the box is unchecked, by the user or by the other listener; the
                // value is zeroed only if neither box is still checked.
                if (!preferentialChecked && !otherChecked) {
                    words.preferential = 0;
                }
            }
        });

        otherCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GoodsWords words = getGoodsWords();
                if (words == null) {
                    return;
                }
                // Example: with the first box checked, checking this one sets otherChecked first.
                // The nested callback from unchecking the first box then clears
                // preferentialChecked but sees otherChecked true and keeps the value. Back here,
                // preferential becomes 2.
                otherChecked = isChecked;
                if (isChecked) {
                    preferentialCheckBox.setChecked(false);
                    words.preferential = 2;
                }
                if (!preferentialChecked && !otherChecked) {
                    words.preferential = 0;
                }
            }
        });

        companyText.setOnClickListener(this);
        rootView.findViewById(R.id.tv_btn_reset).setOnClickListener(this);
        rootView.findViewById(R.id.tv_btn_ok).setOnClickListener(this);
    }

    private void initViews() {
        loadView = rootView.findViewById(R.id.v_load);
        preferentialCheckBox = rootView.findViewById(R.id.check_0);
        otherCheckBox = rootView.findViewById(R.id.check_1);
        unitCompanyLayout = rootView.findViewById(R.id.unit_company);
        companyText = rootView.findViewById(R.id.tv_company);

        // Each child is committed into its own container in this layout; the category container is
        // filled later by fillFromWords, and only under its condition.
        dosageFragment = DosageFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_sj, dosageFragment).commit();

        guigFragment = GuigMainFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_guig, guigFragment).commit();

        changjiaFragment = ChangjiaMainFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_changj, changjiaFragment).commit();
    }

    public static BottomSreenFragment newInstance() {
        BottomSreenFragment fragment = new BottomSreenFragment();
        return fragment;
    }

    private void fillFromWords() {
        GoodsWords words = getGoodsWords();
        if (words != null) {
            // A category id of zero or below counts as no category chosen, and only then is the
            // category child created; otherwise cateFragment stays null and refresh skips it.
            if (words.pharmaCategoryId <= 0) {
                cateFragment = CateMainFragment.newInstance();
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_cate, cateFragment).commit();
            }
            // Listeners are already attached, so if this changes the box state it runs the
            // listener above, which updates preferentialChecked and words.preferential as a tap
            // would.
            preferentialCheckBox.setChecked(words.preferential == 1);
            companyText.setText(words.manufacturer);
        }
        // The load view is hidden even when no GoodsWords is available.
        loadView.hideAll();
    }

    public void refresh() {
        GoodsWords words = getGoodsWords();
        if (words != null) {
            // Both boxes are driven from one value: 1 checks the first, 2 the second, and any
            // other value clears both. Every state change here runs the listeners above.
            int preferential = words.preferential;
            preferentialCheckBox.setChecked(1 == preferential);
            otherCheckBox.setChecked(2 == preferential);
            companyText.setText(words.manufacturer);
        }
        if (cateFragment != null) {
            cateFragment.refreshChoice();
        }
        if (dosageFragment != null) {
            dosageFragment.refreshChoice();
        }
    }

    @Override
    public void onClick(View v) {
        // Without a host activity every click here is ignored.
        GoodsWordsProvider hostActivity = getHostActivity();
        if (hostActivity == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_btn_reset:
                // 复位
                hostActivity.resetScreen();
                break;
            case R.id.tv_btn_ok:
                // 确定
                hostActivity.confirmScreen();
                break;
            case R.id.tv_company:
                // 选择生产厂家
                hostActivity.openManufacturerPanel(true, true);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_screen_bottom, container, false);
            initViews();
            setListeners();
            fillFromWords();
        }
        return rootView;
    }
}
