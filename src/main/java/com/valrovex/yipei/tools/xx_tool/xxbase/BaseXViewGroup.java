/*
 * Inflates a subclass layout directly into this FrameLayout, then runs iniCreate, iniView,
 * initListener and iniData from whichever constructor is used. It uses the context as its
 * ViewChangeListener when the context implements that interface. When no listener is set,
 * getListener returns a listener that does nothing, so callers can report changes without a null
 * check. Clicks registered through setOnClick go to onClick.
 */
package com.valrovex.yipei.tools.xx_tool.xxbase;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;

public abstract class BaseXViewGroup extends FrameLayout implements View.OnClickListener {
    public ViewChangeListener listener;
    protected abstract int getLayoutId();

    public BaseXViewGroup(@NonNull final Context context) {
        super(context);
        init(context);
    }

    /**
     * Runs inside the superclass constructor chain, before a subclass's own field initializers and
     * constructor body. getLayoutId and the hooks therefore must not rely on subclass fields.
     */
    private void init(final Context context) {
        if (context instanceof ViewChangeListener) {
            this.listener = (ViewChangeListener) context;
        }
        buildContentView();
        iniCreate(context);
        iniView();
        initListener();
        iniData();
    }

    protected View buildContentView() {
        if (getLayoutId() == -1) {
            throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        }
        // Inflating with this as the root attaches the layout's views to this group, and the
        // returned view is the group itself.
        return LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
    }

    public void iniCreate(final Context context){}
    public void initListener(){}
    public void iniData(){}
    public void iniView(){}

    @Override
    public void onClick(View v) {

    }

    public void setOnClick(View... views){
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    public void setOnClick(int... ids){
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public <E extends View> E findViewBy(@IdRes int id) {
        return super.findViewById(id);
    }

    public ViewChangeListener getListener() {
        // While no listener is set, each call creates a new listener that does nothing, and it is
        // not stored.
        return this.listener == null ? new ViewChangeListener() {
            @Override
            public void onViewChange(int what, Object... data) {

            }
        } : listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setOnViewChangeListener(ViewChangeListener listener) {
        this.listener = listener;
    }

    public BaseXViewGroup(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseXViewGroup(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BaseXViewGroup(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
}
