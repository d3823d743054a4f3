/*
 * One object serves as the row click, cancel click and dismiss listener for a dialog built by
 * DownListDialogBuilder, and forwards each event to a DownListListener. With no listener set,
 * every path dismisses the dialog, so the dialog still closes.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

class DownListClickListener implements AdapterView.OnItemClickListener, DialogInterface.OnDismissListener, View.OnClickListener {

        private Dialog dialog;
        private DownListListener listener;

        public DownListClickListener(Dialog dialog, DownListListener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (listener != null)
                listener.onItemSelected(dialog, position);
            else
                dialog.dismiss();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (listener != null) {
                listener.onDismiss();
            } else {
                dialog.dismiss();
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null)
                listener.onCancel(dialog);
            else
                dialog.dismiss();
        }
    }
