/*
 * Keeps a current position, an enabled flag and a registered listener, plus per-position checked
 * flags and float values in int-keyed sparse maps. Setting a position empties both maps, so stored
 * entries belong only to the position set last.
 */
package app.navigator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

public class NavigatorScrollState {
    private int position;
    private SparseBooleanArray checkedStates = new SparseBooleanArray();
    private SparseArray<Float> floatValues = new SparseArray<>();
    private NavigatorScrollListener scrollListener;
    private boolean enabled;

    public interface NavigatorScrollListener {
    }

    public int getPosition() {
        return position;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPosition(int position) {
        this.position = position;
        checkedStates.clear();
        floatValues.clear();
    }

    public void setNavigatorScrollListener(NavigatorScrollListener navigatorScrollListener) {
        this.scrollListener = navigatorScrollListener;
    }
}
