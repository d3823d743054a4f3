package com.valrovex.yipei.tools.xx_tool;

/**
 * One callback a view, popup or helper uses to report to its host: an int code saying what
 * happened, plus any data that goes with it.
 */
public interface ViewChangeListener {
    /**
     * Each caller defines what code means and what data holds.
     */
    void onViewChange(int code, Object... data);
}
