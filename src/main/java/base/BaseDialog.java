package base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Dialog base: on creation it sets the layout from getLayoutId(), then runs initView() (find
 * views, set listeners) and initData() (fill them).
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so that views can be found there.
        setContentView(getLayoutId());
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();
}
