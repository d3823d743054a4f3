/*
 * Auto-advances a ViewPager on a timer chain of Handler posts, each tick deciding via tryAdvance
 * whether to move a page and scheduling the next tick itself. User drags push the last-interaction
 * time forward so pages do not change while held. pause() makes the next tick end the chain;
 * start() from STOPPED begins a new chain. The Handler binds to the constructing thread's looper,
 * so construct on a looper thread.
 */
package app.ui;

import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

public class AutoPlayController {

    private ViewPager viewPager;

    /**
     * Milliseconds between page changes and the upper cap for any scheduled delay.
     */
    private long interval=6000;

    /**
     * 记录 上一次用户上次交互 时间
     * */
    private long lastInteractionTime;



    private Handler handler;


    /**
     * 定时器状态
     * 可能的取值有：
     * STARTED 表示已被调用过start，并且还未执行stop。
     * PAUSE 表示暂时中断，未来还会继续
     * STOPPED 表示已停止
     * */
    private int status = STOPPED;

    private static final int STARTED = 1;
    private static final int PAUSE = 2;
    private static final int STOPPED = 0;


    public AutoPlayController(ViewPager viewPager) {
        this.viewPager = viewPager;

        setupListeners();

    }

  

  private void setupListeners(){
      handler =new Handler();
      viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(int i, float v, int i1) {

          }

          @Override
          public void onPageSelected(int i) {

          }

          @Override
          public void onPageScrollStateChanged(int i) {
              if (i==ViewPager.SCROLL_STATE_DRAGGING){ // 手指按住时，暂时停止滚动，设置上次交互时间
                  // Setting the time 100 s ahead makes waitFor about 106 s, which scheduleNext
                  // caps at 6000 ms, so ticks keep checking every 6 s without advancing until
                  // release resets the time.
                  lastInteractionTime=System.currentTimeMillis()+100000;
              }else if (i == ViewPager.SCROLL_STATE_SETTLING){ //手指松开，视图动画开启时，更新交互时间
                  lastInteractionTime =System.currentTimeMillis();
              }else { //IDLE,动画暂停时，更新时间
                  lastInteractionTime =System.currentTimeMillis();
              }
          }
      });

  }

    /**
     * Clamps the delay into [200, interval]; example: waitFor 50 becomes 200, 9000 becomes 6000.
     */
    private void scheduleNext(long delay) {
        if (delay>interval){ //防止某些原因导致delay > interval
            delay =interval;
        }
        if (delay < 200) {
            delay = 200;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // tryAdvance has already queued the next tick, so an exception below does not
                // break the cycle.
                try {
                    //如果设定了时间后，下次该干的事情应该干
                    if (tryAdvance()) {
                        int curItem = viewPager.getCurrentItem();
                        ++curItem;
                        // Wraps past the last page to 0; with an empty adapter curItem becomes 0
                        // and the following check leaves the page unchanged.
                        if (curItem >= viewPager.getAdapter().getCount()) curItem = 0;
                        if (viewPager.getAdapter().getCount() >curItem) {

                            viewPager.setCurrentItem(curItem,true);
                        }
                    }
                } catch (Exception e) {}
            }
        }, delay);
    }
    
    /**
     *  在当前情境下，是否应该继续滚动了
     * @return true:可以继续滚动了，已经达到可该做的时间了
     * */
    private synchronized boolean tryAdvance(){
        if (status == STARTED) {
            // Example: interval 6000 and last interaction 2000 ms ago gives waitFor 4000, so the
            // next tick runs in 4 s without advancing.
            long waitFor = lastInteractionTime + interval - System.currentTimeMillis();
            if (waitFor <= 0) {
                scheduleNext(interval);
                return true;
            }else {
                scheduleNext(waitFor);
                return false;
            }
        }else {
            // A tick in any other state marks STOPPED and schedules nothing, which ends the chain.
            status = STOPPED;
            return false;
        }
    }

    /**
     * 启动自动翻页；未停止时只恢复为 STARTED 状态
     * */
    public synchronized void start() {
        // From PAUSE a tick may still be pending, so only the status is restored; scheduling again
        // would start a second chain.
        if (status == STOPPED) { //还没启动过
            status = STARTED;
            scheduleNext(interval);
        }else {
            status = STARTED;
        }
    }
    
    public synchronized  void pause(){
        if (status == STARTED) status = PAUSE;
    }


}
