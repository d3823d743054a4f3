package ui.callback;

import android.view.View;

/**
 * @param <V> must be a extend of {@link View}.
 * @param <E> the element class type.
 */
public interface ViewItemCallback<V extends View, E> {
    /**
     * Item view.
     *
     * @param v        the item view
     * @param element  the element
     * @param position the position
     */
    void onItem(V v, E element, int position);
}
