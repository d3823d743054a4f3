package com.valrovex.yipei.bean.wheel_bean;

import java.util.List;

/**
 * A lucky draw of the wheel screen: its id (for spinning and the winners list) and its prizes.
 */
public class WheDraw {
    /**
     * Sent back both when spinning and when asking for this draw's winners list.
     */
    public int id;
    public List<WheAward> awards;
}
