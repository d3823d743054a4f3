package history;

/**
 * A stored search of the search page (DbHelper table): the keyword, its search type and the last
 * time (seconds) it was used.
 */
public class HistoryItem {
    private String key;
    private int type;
    private int time;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
