/*
 * Renders the presenter's cart groups in an expandable list without keeping a copy of them. Every
 * count and item lookup reads presenter.getGroups() afresh, so after the presenter clears and
 * refills that list it must call refreshList on its view for the rows to redraw. Group rows show
 * the group's tag and message. Child rows show one goods with its price at the current count, and
 * their checkbox and count taps call toggle and changeNumber on the presenter, which sends the
 * change and loads the cart again.
 */
package cartlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.CartItem;
import com.valrovex.yipei.bean.goods.CartGoods;
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ImageLoadHelper;
import cartmvp.CartPresenter;

/**
 * The older cart's list: one group per CartItem (its tag and message) with its goods as
 * children. Invalid goods (basket status 1) show without selection or count buttons. Taps go to
 * the presenter.
 */
public class CartListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final CartPresenter presenter;

    public CartListAdapter(Context context, CartPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public int getGroupCount() {
        // Reads the presenter's live list, so the count follows loadCart's refill as soon as the
        // list is redrawn.
        return presenter.getGroups().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroup(groupPosition).getList().size();
    }

    @Override
    public CartItem getGroup(int groupPosition) {
        return presenter.getGroups().get(groupPosition);
    }

    @Override
    public CartGoods getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, and after a reload the same position may hold other goods, so
        // ids are reported as unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_cart_group, parent, false);
        CartItem item = getGroup(groupPosition);
        ((TextView) view.findViewById(R.id.tv_tag)).setText(item.getTag());
        ((TextView) view.findViewById(R.id.tv_info)).setText(item.getMsg());
        // The clear button of this group layout is hidden on every group row this adapter draws.
        view.findViewById(R.id.tv_btn_clear).setVisibility(View.GONE);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_cart_goods_new, parent, false);
        final CartGoods goods = getChild(groupPosition, childPosition);
        // Basket status 1 marks invalid goods. Such a row shows an unchecked box whatever its
        // stored selection, gets no checkbox listener and hides its count controls.
        boolean valid = goods.getBasketStatus() != 1;
        ImageView check = view.findViewById(R.id.check_0);
        check.setImageResource(valid && goods.getSelection() == 1 ? R.drawable.icon_checkbox_regist_h : R.drawable.icon_checkbox_cart_un);
        // A recycled row may still carry the listener of a valid goods, so invalid rows set null
        // to drop it.
        check.setOnClickListener(valid ? v -> presenter.toggle(goods) : null);
        ImageLoadHelper.loadDefault((ImageView) view.findViewById(R.id.iv_img), goods.getThumbnail());
        ((TextView) view.findViewById(R.id.tv_name)).setText(goods.getName());
        ((TextView) view.findViewById(R.id.tv_company)).setText(goods.getManufacturerName() + "");
        ((TextView) view.findViewById(R.id.tv_model)).setText(goods.getSpecification() + "");
        ((TextView) view.findViewById(R.id.tv_price)).setText(PriceFormatter.formatPriceWithUnit(goods.getNumPrice(goods.getCartTempNumber()), goods.getUnit()));
        ((TextView) view.findViewById(R.id.et_num_in)).setText(goods.getCartTempNumber() + "");
        view.findViewById(R.id.ll_num).setVisibility(valid ? View.VISIBLE : View.GONE);
        // The minus and plus listeners are bound again for every row, because a recycled view
        // would otherwise keep the goods of the row it showed before.
        view.findViewById(R.id.iv_btn_cut).setOnClickListener(v -> presenter.changeNumber(goods, -1));
        view.findViewById(R.id.iv_btn_add).setOnClickListener(v -> presenter.changeNumber(goods, 1));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as list items; all interaction goes through the buttons
        // inside each row.
        return false;
    }
}
