/*
 * Serializable settings for one reward rain, read by the popup. getSpeed turns the fall duration
 * from seconds into milliseconds.
 */
package com.valrovex.yipei.tools.xx_tool.redyu;

import java.io.Serializable;

public class AwardConfig implements Serializable {
    public int id;                  // 福利ID
    public int award_num;           // 总共发放福利数
    public float size_range;        // 大小限制
    public int duration_time;       // 持续发放总时长：单位：秒
    public double speed;            // 持续时间：单位：s
    public double interval;         // 红包出现时间间隔：单位：s

    /**
     * A zero speed falls back to 3000 ms; a speed of 2.5 gives 2500.
     */
    public double getSpeed(){
        if(speed == 0){
            return 3000;
        }
        return speed*1000;
    }
}
