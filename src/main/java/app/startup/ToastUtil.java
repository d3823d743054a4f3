/*
 * Wraps Toaster: init must receive the Application first, and both message methods just show the
 * text, ignoring the context.
 */
package app.startup;

import android.app.Application;
import android.content.Context;

import com.hjq.toast.Toaster;
import toaststyle.ToastStyle;

public class ToastUtil {
  public static void init(Application app){
    Toaster.init(app,new ToastStyle(app));
  }

  public static void logInfo(Context context, String content){
        Toaster.show(content);
  }
  public static void logError(Context context, String content){
    Toaster.show(content);
  }
}
