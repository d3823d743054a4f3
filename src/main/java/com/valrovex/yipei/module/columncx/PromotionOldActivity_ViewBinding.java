/*
 * Wires the views of PromotionOldActivity's layout into the activity's fields and sends clicks on
 * the back, more and hunt buttons to a single handler. The constructor looks up each view by
 * resource id under source and casts it to the field's type. ButterKnife's Utils throws if an id
 * is missing or the view has another type. The three button views are kept in this binding's own
 * fields rather than on the activity. unbind is empty, so the target's fields and listeners stay
 * set after it is called.
 */
package com.valrovex.yipei.module.columncx;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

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
		target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
		target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
		target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
		target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
		target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
		target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", RadioButton.class);
		target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
		target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_h, "field 'horizontalScrollView'", HorizontalScrollView.class);
		target.llAdv = Utils.findRequiredViewAsType(source, R.id.cl_adv, "", ConstraintLayout.class);
		target.vLoad = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);

		ivBtnBack = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
		// DebouncingOnClickListener ignores further clicks until the main thread has handled the
		// current one, so a quick double tap reaches the handler only once.
		ivBtnBack.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				// All three buttons call the same onViewClicked with the clicked view, so the
				// activity has to tell them apart by that view, for example by its id.
				target.onViewClicked(source);
			}
		});

		ivBtnMore = Utils.findRequiredView(source, R.id.iv_btn_more, "method 'onViewClicked'");
		ivBtnMore.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.onViewClicked(source);
			}
		});

		ivBtnHunt = Utils.findRequiredView(source, R.id.iv_btn_hunt, "method 'onViewClicked'");
		ivBtnHunt.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.onViewClicked(source);
			}
		});
	}

	public void unbind() {

	}
}
