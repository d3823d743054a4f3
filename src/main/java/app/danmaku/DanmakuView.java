/*
 * Defines the contract for a danmaku view: pausing, adding items, drawing a frame at a playback
 * position, and notifying a listener when an item is shown. The nested DanmakuStats is a mutable
 * per-frame counter bag that the draw path fills. It also holds a small item cache that reset()
 * empties under its own lock.
 */
package app.danmaku;

import danmakumodel.DanmakuCanvas;
import danmakumodel.DanmakuCollection;
import danmakumodel.DanmakuData;
import danmakumodel.DanmakuItem;
import danmakumodel.PlaybackTimer;

import danmakumodelimpl.DanmakuList;

public interface DanmakuView {
    void setPaused(boolean paused);
    void addDanmaku(DanmakuData item);
    void start();
    void clear();
    void draw(DanmakuCanvas canvas, DanmakuCollection config, long position, DanmakuStats stats);
    void setDrawingEnabled(boolean enabled);
    void release();
    void setOnDanmakuShownListener(OnDanmakuShownListener listener);

    interface OnDanmakuShownListener {
        void onDanmakuShown(DanmakuItem item);
    }

    /**
     * Counters are public and unsynchronized, so only the cache clear in reset() is guarded;
     * callers share one instance across frames.
     */
    class DanmakuStats {
        public int totalCount, lastTotal, scrollCount, specialCount, bottomCount, topCount, advancedCount;
        public long lastFrameTime, startTime, renderTime, prepareTime, peakTime, maxTime;
        public DanmakuItem lastDanmaku;
        public boolean ready, empty;
        public int sceneCount, outsideCount;
        public PlaybackTimer timer = new PlaybackTimer();
        private DanmakuCollection cache = new DanmakuList(4);
        private boolean disabled;

        /**
         * The size argument picks the counter: 1 scroll, 4 top, 5 bottom, 6 special, 7 advanced;
         * any other value changes nothing and returns 0. Example: topCount 3, addCount(4, 2) makes
         * topCount 5 and returns 5.
         */
        public int addCount(int size, int count) {
            switch (size) {
                case 1:
                    scrollCount += count;
                    return scrollCount;
                case 4:
                    topCount += count;
                    return topCount;
                case 5:
                    bottomCount += count;
                    return bottomCount;
                case 6:
                    specialCount += count;
                    return specialCount;
                case 7:
                    advancedCount += count;
                    return advancedCount;
                default:
                    return 0;
            }
        }

        public int addTotal(int count) {
            totalCount += count;
            return totalCount;
        }

        /**
         * Items are dropped while disabled is true; otherwise they go into the four-capacity list
         * given at construction.
         */
        public void addToCache(DanmakuItem item) {
            if (!disabled) cache.addItem(item);
        }

        public void reset() {
            // Saves the finished frame's total before zeroing, so lastTotal reports the previous
            // frame; peakTime, maxTime, lastDanmaku, ready and the timer survive a reset.
            lastTotal = totalCount;
            totalCount = 0;
            advancedCount = 0;
            scrollCount = 0;
            topCount = 0;
            bottomCount = 0;
            specialCount = 0;
            startTime = 0;
            renderTime = 0;
            prepareTime = 0;
            lastFrameTime = 0;
            empty = false;
            synchronized (this) {
                cache.clear();
            }
        }

        /**
         * A null source leaves this object unchanged. Only counters, times and the empty flag are
         * copied; cache, disabled, lastDanmaku, ready, sceneCount, outsideCount and timer stay as
         * they were.
         */
        public void copyFrom(DanmakuStats validateConfig) {
            if (validateConfig == null) return;
            this.lastTotal = validateConfig.lastTotal;
            this.scrollCount = validateConfig.scrollCount;
            this.specialCount = validateConfig.specialCount;
            this.bottomCount = validateConfig.bottomCount;
            this.topCount = validateConfig.topCount;
            this.advancedCount = validateConfig.advancedCount;
            this.totalCount = validateConfig.totalCount;
            this.startTime = validateConfig.startTime;
            this.prepareTime = validateConfig.prepareTime;
            this.renderTime = validateConfig.renderTime;
            this.empty = validateConfig.empty;
            this.lastFrameTime = validateConfig.lastFrameTime;
            this.peakTime = validateConfig.peakTime;
            this.maxTime = validateConfig.maxTime;
        }
    }
}
