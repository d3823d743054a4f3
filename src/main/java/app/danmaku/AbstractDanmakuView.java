/*
 * Abstract base that leaves every DanmakuView method, including the shown-listener setter, to
 * subclasses.
 */
package app.danmaku;

public abstract class AbstractDanmakuView implements DanmakuView {
    @Override
    public abstract void setOnDanmakuShownListener(OnDanmakuShownListener listener);
}
