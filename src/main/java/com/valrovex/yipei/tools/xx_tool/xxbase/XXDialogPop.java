/*
 * Shows a message dialog with a content line, an optional title and one or two buttons, and
 * reports a click to a ViewChangeListener before closing itself: 273 for the ok button and 546 for
 * the clear button. initView finds the views, and initListener installs default handlers that
 * report through getListener(). showConfirm and showTwoButtons then replace those handlers with
 * ones bound to the listeners passed in, so they must run after the views exist. Both return the
 * same instance for chaining.
 */
package com.valrovex.yipei.tools.xx_tool.xxbase;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;

//一个输入或提示消息的弹窗
public class XXDialogPop extends BaseXPopup
{
    private View titleLine;
    private View buttonLine;
    private TextView titleView;
    private TextView okButton;
    private TextView contentView;
    private TextView clearButton;
    private LinearLayout container;

    public XXDialogPop(Context context)
    {
        super(context, 2);
    }

    @Override
    protected void initListener()
    {
        super.initListener();

        // Default handlers report their code through getListener() and then dismiss; they stay in
        // effect only until showConfirm or showTwoButtons replaces them.
        okButton.setOnClickListener(new SafeClickListener()
        {
            @Override
            protected void onSafeClick(View v)
            {
                getListener().onViewChange(273);
                dismissPopup();
            }
        });

        clearButton.setOnClickListener(new SafeClickListener()
        {
            @Override
            protected void onSafeClick(View v)
            {
                getListener().onViewChange(546);
                dismissPopup();
            }
        });
    }

    @Override
    protected void initView()
    {
        super.initView();

        this.titleLine = findView(R.id.simple_dlg_title_line);
        this.buttonLine = findView(R.id.simple_dlg_but_line);
        titleView = findView(R.id.simple_dlg_title);
        contentView = findView(R.id.simple_dlg_context);
        container = findView(R.id.simple_dlg_lyout);

        clearButton = findView(R.id.simple_dlg_clear);
        okButton = findView(R.id.simple_dlg_ok);

        setWidthPercent(container, 0.75);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.simple_dialog_pop;
    }

    /**
     * Single-button form: hides the title, the title line, the clear button and the button line,
     * leaving only the message and the ok button labelled with action. listener must not be null,
     * because the ok click calls it without a check.
     */
    public XXDialogPop showConfirm(String msg, String action, final ViewChangeListener listener)
    {
        contentView.setText(msg);
        titleView.setVisibility(View.GONE);
        titleLine.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
        buttonLine.setVisibility(View.GONE);
        okButton.setText(action);
        okButton.setOnClickListener(new SafeClickListener()
        {
            @Override
            protected void onSafeClick(View v)
            {
                listener.onViewChange(273);
                dismissPopup();
            }
        });

        return this;
    }

    /**
     * Two-button form: keeps both buttons and hides only the title and its line. clearListener
     * receives 546 and okListener receives 273, and both must be non-null because each click calls
     * its listener unconditionally before dismissing.
     */
    public XXDialogPop showTwoButtons(final String message, String close, String ok, final ViewChangeListener clearListener, final ViewChangeListener okListener)
    {
        contentView.setText(message);
        clearButton.setText(close);
        okButton.setText(ok);

        okButton.setOnClickListener(new SafeClickListener()
        {
            @Override
            protected void onSafeClick(View v)
            {
                okListener.onViewChange(273);
                dismissPopup();
            }
        });

        clearButton.setOnClickListener(new SafeClickListener()
        {
            @Override
            protected void onSafeClick(View v)
            {
                clearListener.onViewChange(546);
                dismissPopup();
            }
        });

        titleView.setVisibility(View.GONE);
        titleLine.setVisibility(View.GONE);

        return this;
    }

}
