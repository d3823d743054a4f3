package liveinfo;

import java.io.Serializable;

/**
 * A live-room prize activity: type picks prize draw or red packet rain, send_time_minutes is the
 * countdown before it starts, duration the rain length in seconds.
 */
public class LiveActivityInfo implements Serializable {
    /**
     * Implements Serializable, so renaming or retyping a field changes its serialized form.
     */
    public int id;
    public int type;
    public int room_id;
    public int send_time_minutes;
    public int duration;
}
