package com.lornelio.xbase.badge;

import android.view.View;

/** A count badge drawn on the top-right corner of a target view. */
public interface Badge {
    /**
     * Moves the badge onto target; null just removes it. Setters return the badge for chaining.
     */
    Badge bindTarget(View target);

    /** isSp: size in sp, else px. */
    Badge setBadgeTextSize(float size, boolean isSp);

    /** isDp: padding in dp, else px. */
    Badge setBadgePadding(float padding, boolean isDp);

    /** Moves the badge in from the corner; isDp: offsets in dp, else px. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDp);

    /** Above 0 shows the number (99+ past 99), 0 hides the badge, below 0 shows a plain dot. */
    Badge setBadgeNumber(int number);

    /**
     * May ignore animate.
     */
    void hide(boolean animate);
}
