package com.valrovex.yipei.module.columncx.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ClickAction;
import binding.ViewFinder;

import com.valrovex.yipei.R;

public class LadderFragment$ItemViewHolder_ViewBinding implements Unbinder {
	private LadderFragment.ItemViewHolder target;

	private View ivBtnAdd;

	@UiThread
	public LadderFragment$ItemViewHolder_ViewBinding(LadderFragment.ItemViewHolder target, View source) {
		this.target = target;

		target.ivIcon = ViewFinder.findViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
		target.tvName = ViewFinder.findViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvCompany = ViewFinder.findViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
		target.tvModel = ViewFinder.findViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
		target.tvTime = ViewFinder.findViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		target.tvPrice = ViewFinder.findViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
		target.llPrice = ViewFinder.findViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);

		ivBtnAdd = ViewFinder.findView(source, R.id.iv_btn_add, "method 'onViewClicked'");
		ivBtnAdd.setOnClickListener(new ClickAction() {
			@Override
			public void doClick(View source) {
				target.onViewClicked();
			}
		});
	}

	public void unbind() {

	}
}
