/*
 * Builds a bottom-anchored list dialog: the setters store the items, listener, outside-touch flag
 * and selected row, and create() assembles a Dialog from them. create() stretches the window to
 * the display width, hides the title and its divider when the title is empty, and wires one
 * DownListClickListener to the cancel button, the rows and dismissal. The inner adapter reads
 * items and selectedIndex from the builder each time a row is drawn, rather than copying them.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrovex.yipei.R;

public class DownListDialogBuilder {

    private Context context;
    private String title;
    private String[] items;
    private DownListListener listener;
    private boolean canceledOnTouchOutside;
    private boolean showCancelButton;
    /**
     * Starts at -1, and create() applies it only when it is positive, so by default the dialog
     * style's own window animation is kept.
     */
    private int animationStyle;

    /**
     * Defaults to 0, so the first row is highlighted unless another index is set; a value such as
     * -1 matches no row and highlights none.
     */
    private int selectedIndex;

    private int gravity = Gravity.BOTTOM;

    public DownListDialogBuilder(Context context) {
        this.context = context;
        this.showCancelButton = true;
        this.animationStyle = -1;
    }

    public Dialog create() {
        Dialog dialog = new Dialog(context, R.style.dialog_downlist);
        dialog.setContentView(R.layout.dialog_layout_downlist);

        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Full display width, so the list spans the screen edge to edge at whatever gravity holds,
        // BOTTOM by default.
        p.width = d.getWidth();
        p.gravity = gravity;
        dialog.getWindow().setAttributes(p);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        if (animationStyle > 0)
            dialog.getWindow().setWindowAnimations(animationStyle);

        TextView titleTv = dialog.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
            // The divider is hidden along with the title, so an untitled list has no stray line.
            dialog.findViewById(R.id.v_line).setVisibility(View.GONE);
        }

        DownListClickListener downListClickListener = new DownListClickListener(dialog, listener);
        TextView cancelTv = dialog.findViewById(R.id.btn_cancel);
        if (showCancelButton) {
            cancelTv.setVisibility(View.VISIBLE);
            cancelTv.setTextColor(Color.rgb(51,51,51));
            cancelTv.setOnClickListener(downListClickListener);
        } else {
            cancelTv.setVisibility(View.GONE);
        }

        // setItems must have been called before the list is shown, since getCount reads
        // items.length.
        ListView listView = dialog.findViewById(R.id.dialog_listView);
        listView.setAdapter(new DownListAdapter(context));
        listView.setOnItemClickListener(downListClickListener);

        dialog.setOnDismissListener(downListClickListener);

        return dialog;
    }

    public DownListDialogBuilder setItems(String... items) {
        this.items = items;
        return this;
    }

    public DownListDialogBuilder setListener(DownListListener listener) {
        this.listener = listener;
        return this;
    }

    public DownListDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public DownListDialogBuilder setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        return this;
    }

    private class DownListAdapter extends BaseAdapter {

        private Context context;

        public DownListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // Inflates a row and caches its TextView in a tag holder only for new views; recycled
            // views reuse the holder and skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_downlist, parent, false);

                viewHolder = new ViewHolder();
                viewHolder.textView = convertView.findViewById(R.id.text);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Both branches set a colour because recycled rows keep the colour of the position
            // they last showed; for example, a row reused from position 0 with selectedIndex 0
            // would otherwise stay C2.
            if (position == selectedIndex) {
                viewHolder.textView.setTextColor(viewHolder.textView.getResources().getColor(R.color.C2));
            } else {
                viewHolder.textView.setTextColor(viewHolder.textView.getResources().getColor(R.color.C1));
            }
            viewHolder.textView.setText(items[position]);

            return convertView;
        }

        private class ViewHolder {
            public TextView textView;
        }
    }

}
