package db;

/** A row of the ConfigEntity table in DbManager's store: one setting as a key and its value. */
public class ConfigEntity {
    /**
     * Both fields become TEXT columns next to the generated _id.
     */
    private String key;
    private String value;
}
