/*
 * Shows a popup with content text, an ok button and an optional no button, set up through one of
 * several constructors. Each constructor stores its arguments in the public fields and then calls
 * updateViews once to push them into the views. Clicking either button dismisses the popup first
 * and then runs the matching listener if one is set.
 */
package com.valrovex.yipei.tools.xx_tool.xxbase;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valrovex.yipei.R;

//一个输入或提示消息的弹窗
public class XXPopup extends BaseXPopup
{
    /**
     * Read only by updateViews during construction; updateViews is private and called only from
     * the constructors, so changing these fields later does not refresh the views.
     */
    public String title;
    public String content;
    public String okText;
    public String noText;

    private TextView okView;
    private TextView noView;
    private TextView titleView;
    private TextView contentView;

    /**
     * Read at click time, so a listener assigned after construction still runs, but the no
     * button's visibility was already fixed when the popup was built.
     */
    public View.OnClickListener okListener;
    public View.OnClickListener noListener;

    /***************************** 一些构造方法，参数参考属性值 ********************************/

    public XXPopup(Context context, String content)
    {
        super(context, 2);
        this.content = content;
        updateViews();
    }

    public XXPopup(Context context, String content, View.OnClickListener okListener)
    {
        super(context, 2);
        this.content = content;
        this.okListener = okListener;
        updateViews();
    }

    public XXPopup(Context context, String content, String okText, View.OnClickListener okListener)
    {
        super(context, 2);
        this.okText = okText;
        this.content = content;
        this.okListener = okListener;
        updateViews();
    }

    public XXPopup(Context context, String content, View.OnClickListener okListener, View.OnClickListener noListener)
    {
        super(context, 2);
        this.content = content;
        this.okListener = okListener;
        this.noListener = noListener;
        updateViews();
    }

    public XXPopup(Context context, String content, String okText, String noText, View.OnClickListener okListener, View.OnClickListener noListener)
    {
        super(context, 2);
        this.okText = okText;
        this.noText = noText;
        this.content = content;
        this.okListener = okListener;
        this.noListener = noListener;
        updateViews();
    }

    /***************************** 几个初始化方法 *****************************/

    @Override
    protected void initView()
    {
        super.initView();

        titleView = findView(R.id.xxp_title);
        contentView = findView(R.id.xxp_context);
        okView = findView(R.id.xxp_ok);
        noView = findView(R.id.xxp_no);
    }

    @Override
    protected void initListener()
    {
        super.initListener();

        okView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Both branches dismiss, and dismissal comes before the listener, so the listener
                // runs with the popup already closed. A null okListener turns the button into a
                // plain close button.
                if(okListener != null)
                {
                    dismissPopup();
                    okListener.onClick(v);
                }
                else
                {
                    dismissPopup();
                }
            }
        });

        noView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same dismiss-then-notify order as the ok button.
                if(noListener != null)
                {
                    dismissPopup();
                    noListener.onClick(v);
                }
                else
                {
                    dismissPopup();
                }
            }
        });
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.simple_popup;
    }

    /**
     * Dereferences the view fields without checks, so they must already be assigned by initView
     * when a constructor calls this.
     */
    private void updateViews()
    {
        // No constructor assigns title, so at construction this branch always hides the title
        // view.
        if ( TextUtils.isEmpty(title))
        {
            titleView.setVisibility(View.GONE);
        }
        else
        {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        // An empty content, noText or okText leaves the layout's own text in place instead of
        // clearing it.
        if ( !TextUtils.isEmpty(content))
        {
            contentView.setText(content);
        }

        if ( !TextUtils.isEmpty(noText))
        {
            noView.setText(noText);
        }

        if ( !TextUtils.isEmpty(okText))
        {
            okView.setText(okText);
        }

        // Only the no button's visibility depends on a listener; this method never changes the ok
        // button's visibility.
        if ( noListener == null )
        {
            noView.setVisibility(View.GONE);
        }
        else
        {
            noView.setVisibility(View.VISIBLE);
        }
    }
}
