/*
 * A slide-down shortcut overlay drawn over an activity's whole window: the constructor inflates
 * the menu once and binds a badge to the message icon, show() attaches it to the decor view and
 * slides the panel in, and dismissMenu() slides it out and detaches it. The showing flag is set at
 * the start of show() and cleared only when the slide-out ends, which keeps show() from attaching
 * the same view twice. Each of the four shortcut buttons opens an activity and then closes the
 * menu.
 */
package app.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelio.xbase.badge.Badge;
import com.lornelio.xbase.badge.QBadgeView;
import com.valrovex.yipei.R;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.module.demand.DemandListActivity;
import com.valrovex.yipei.module.msg.MsgActivity;
import com.valrovex.yipei.ui.activits.CartActivity;

import account.AccountManager;

public class ShortcutMenu implements View.OnClickListener {

    private Activity activity;
    private View menuView;
    private ConstraintLayout unitLayout;
    private Badge badgeView;
    private boolean showing;

    public ShortcutMenu(Activity activity) {
        this.activity = activity;
        this.showing = false;

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Inflated against the decor view without attaching, so it is built once here and then
        // added or removed on each show and dismiss.
        menuView = LayoutInflater.from(activity).inflate(R.layout.dialog_shortcut_menu, decor, false);
        unitLayout = menuView.findViewById(R.id.cl_unit);
        menuView.findViewById(R.id.iv_btn_close).setOnClickListener(this);
        menuView.findViewById(R.id.ll_btn_1).setOnClickListener(this);
        menuView.findViewById(R.id.ll_btn_2).setOnClickListener(this);
        menuView.findViewById(R.id.ll_btn_3).setOnClickListener(this);
        menuView.findViewById(R.id.ll_btn_4).setOnClickListener(this);

        View msgView = menuView.findViewById(R.id.iv_msg);
        QBadgeView qBadgeView = new QBadgeView(activity);
        // The badge sits on the message icon and is refreshed from the unread count on every show.
        this.badgeView = qBadgeView.bindTarget(msgView).setBadgeTextSize(11f, true).setBadgePadding(2f, true).setGravityOffset(0, 0, false);
    }

    private void dismissMenu() {
        // Y moves from 0 to -1.0 of the panel's own height, so a 300 px panel ends 300 px above
        // its place, over 500 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // Clearing showing here, after the slide, means a show() call during the 500 ms
                // exit is ignored.
                showing = false;
                unitLayout.setVisibility(View.GONE);
                unitLayout.clearAnimation();
                // Guards against the overlay having been detached already, so removeView is never
                // called on a null parent.
                if (menuView.getParent() == null) {
                    return;
                }
                ((ViewGroup) menuView.getParent()).removeView(menuView);
            }

            public void onAnimationRepeat(Animation animation) {
            }

        });
        animation.setDuration(500L);
        unitLayout.startAnimation(animation);
    }

    public void show() {
        if (activity == null) {
            return;
        }
        // Returning early matters: adding menuView while it still has a parent would throw
        // IllegalStateException.
        if (showing) {
            return;
        }
        showing = true;

        // A count of 0 or less hides the badge instead of showing a number.
        int count = AccountManager.getInstance().getUnreadCount();
        if (count > 0) {
           badgeView.setBadgeNumber(count);
        } else {
           badgeView.hide(false);
        }

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Full-size params make the overlay cover the whole decor view, so touches outside the
        // panel land on menuView.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.TOP;
        menuView.setLayoutParams(params);
        decor.addView(menuView);
        // swallow clicks and key events while the menu is shown
        menuView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

            }
        });

        menuView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                return true;
            }
        });

        unitLayout.setVisibility(View.VISIBLE);
        // Entry is the reverse slide: from -1.0 of the panel's own height down to its layout
        // position, over 400 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(400L);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                unitLayout.setVisibility(View.VISIBLE);
            }

            // Clearing the finished animation leaves the panel at its layout position, which is
            // where the slide ended.
            public void onAnimationEnd(Animation animation) {
                 unitLayout.clearAnimation();
                 unitLayout.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

        });
        unitLayout.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        // Each shortcut starts its activity and then begins the slide-out; the close button only
        // slides out.
        switch (v.getId()) {
            case R.id.ll_btn_1:
                MsgActivity.start(activity);
                dismissMenu();
                break;
            case R.id.ll_btn_2:
                CartActivity.start(activity);
                dismissMenu();
                break;
            case R.id.ll_btn_3:
                MainActivity.start(activity, 0);
                dismissMenu();
                break;
            case R.id.ll_btn_4:
                DemandListActivity.start(activity);
                dismissMenu();
                break;
            case R.id.iv_btn_close:
                dismissMenu();
                break;
            default:
                break;
        }
    }
}
