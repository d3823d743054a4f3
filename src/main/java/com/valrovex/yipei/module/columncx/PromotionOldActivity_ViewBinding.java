package com.valrovex.yipei.module.columncx;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import binding.ClickAction;
import binding.ViewFinder;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.valrovex.yipei.R;

public class PromotionOldActivity_ViewBinding implements Unbinder {
	private PromotionOldActivity target;

	private View ivBtnBack;
	private View ivBtnMore;
	private View ivBtnHunt;

	@UiThread
	public PromotionOldActivity_ViewBinding(PromotionOldActivity target, View source) {
		this.target = target;
		target.clTitle = ViewFinder.findViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
		target.tvTitleCenter = ViewFinder.findViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
		target.rb1 = ViewFinder.findViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
		target.rb2 = ViewFinder.findViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
		target.rb3 = ViewFinder.findViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
		target.rb4 = ViewFinder.findViewAsType(source, R.id.rb_4, "field 'rb4'", RadioButton.class);
		target.radioGroup = ViewFinder.findViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
		target.horizontalScrollView = ViewFinder.findViewAsType(source, R.id.scrollview_h, "field 'horizontalScrollView'", HorizontalScrollView.class);
		target.llAdv = ViewFinder.findViewAsType(source, R.id.cl_adv, "", ConstraintLayout.class);
		target.vLoad = ViewFinder.findViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);

		ivBtnBack = ViewFinder.findView(source, R.id.iv_btn_back, "method 'onViewClicked'");
		ivBtnBack.setOnClickListener(new ClickAction() {
			@Override
			public void doClick(View source) {
				target.onViewClicked(source);
			}
		});

		ivBtnMore = ViewFinder.findView(source, R.id.iv_btn_more, "method 'onViewClicked'");
		ivBtnMore.setOnClickListener(new ClickAction() {
			@Override
			public void doClick(View source) {
				target.onViewClicked(source);
			}
		});

		ivBtnHunt = ViewFinder.findView(source, R.id.iv_btn_hunt, "method 'onViewClicked'");
		ivBtnHunt.setOnClickListener(new ClickAction() {
			@Override
			public void doClick(View source) {
				target.onViewClicked(source);
			}
		});
	}

	public void unbind() {

	}
}
