package db;

/** A row of the UserEntity table in DbManager's store: an account used on this device. */
public class UserEntity {
    /**
     * Both fields become TEXT columns next to the generated _id.
     */
    private String userId;
    private String userName;
}
