package binder;

import android.view.View;

import com.valrovex.yipei.tools.xx_tool.KeyboardHeightWatcher;

/**
 * Keeps an input bar above the soft keyboard: while the keyboard is open the bound view is moved
 * up by the keyboard's height, and put back when it closes.
 */
public class EdtViewBinder {
    private static final EdtViewBinder INSTANCE = new EdtViewBinder();

    public static EdtViewBinder getInstance() {
        return INSTANCE;
    }

    public void bind(final View view) {
        // Each bind adds a new watcher, so a view should be bound only once.
        new KeyboardHeightWatcher(view).addListener(new KeyboardHeightWatcher.KeyboardStateListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                // A negative translation moves the view up by the keyboard height.
                view.setTranslationY(-keyboardHeight);
            }

            @Override
            public void onKeyboardHidden() {
                view.setTranslationY(0);
            }
        });
    }
}
