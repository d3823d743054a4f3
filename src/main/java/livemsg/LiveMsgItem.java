package livemsg;

/**
 * A live-room IM message parsed from its JSON content. show_type and msg_status are set locally
 * from the message kind; the other fields depend on the kind (chat, online count, live state,
 * goods top/flash, prize activity).
 */
public class LiveMsgItem {
    public int show_type;
    public int msg_status;
    public String uid;
    public String business_name;
    public String business_name_hide;
    public int name_hide_flag;
    public String user_sn;
    public String content;
    public String goods_name;
    /**
     * id through duration carry the same fields as LiveActivityInfo, filled for prize activity
     * messages.
     */
    public int id;
    public int type;
    public int room_id;
    public int send_time_minutes;
    public int duration;
    public int is_live;
    public int pushStatus;
    public String real_online;
    /**
     * is_flash, goodsId and is_top carry the goods top and flash kinds.
     */
    public int is_flash;
    public int goodsId;
    public int is_top;

    public String getUid() {
        return uid;
    }
}
