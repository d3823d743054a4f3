/*
 * Cart button for a goods item, inflated from view_goods_add by the base view group. Its icon
 * switches between two drawables, and its badge shows the quantity in the cart. The view fields
 * are found in iniView, so the setters need iniView to have run first.
 */
package com.valrovex.yipei.tools.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

public class GoodsAddView extends BaseXViewGroup {
    private FrameLayout cartLayout;
    private ImageView cartImage;
    private TextView numText;

    public GoodsAddView(@NonNull Context context) {
        super(context);
    }

    public GoodsAddView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsAddView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_add;
    }

    @Override
    public void iniView() {
        super.iniView();
        cartLayout = findViewById(R.id.view_gadd_cart_lyout);
        cartImage = findViewById(R.id.view_gadd_cart);
        numText = findViewById(R.id.view_gadd_num);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    public void setCartImg(boolean hasVale) {
        if (hasVale) {
            cartImage.setImageResource(R.drawable.icon_list_goods_add);
        } else {
            cartImage.setImageResource(R.drawable.icon_list_goods_add_un);
        }
    }

    public void setCartNum(int num) {
        // Counts from 1 to 99 show as "x" plus the number, e.g. "x5". Above 99 the text is "99+",
        // and zero or a negative count hides the badge.
        if (num > 0) {
            if (num > 99) {
                numText.setText("99+");
            } else {
                numText.setText("x" + num);
            }
            numText.setVisibility(View.VISIBLE);
        } else {
            numText.setVisibility(View.GONE);
        }
    }
}
