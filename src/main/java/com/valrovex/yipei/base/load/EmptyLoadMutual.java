/*
 * Builds the empty-state view for a load view. It inflates the goods-list empty layout with the
 * context given at construction and puts a fixed hint string in its tv_hint text.
 */
package com.valrovex.yipei.base.load;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelio.xbase.ui.load.LoadViewProvider;
import com.valrovex.yipei.R;

public class EmptyLoadMutual extends LoadViewProvider {

	private Context context;

	public EmptyLoadMutual(Context context) {
		this.context = context;
	}

	@Override
	public View provideEmptyView(ViewGroup parent) {
		// With no context there is nothing to inflate with, so null is returned instead.
		if (context == null) return null;

		LayoutInflater inflater = LayoutInflater.from(context);

		// attachToRoot is false, so parent only supplies layout params and the caller adds the
		// view.
		View view = inflater.inflate(R.layout.layout_goods_list_empty, parent, false);
		TextView tvHint = view.findViewById(R.id.tv_hint);
		tvHint.setText("暂无相关数据~");

		return view;
	}
}
