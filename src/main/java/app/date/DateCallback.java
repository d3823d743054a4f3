/*
 * Callback contract that hands one java.util.Date to its implementer.
 */
package app.date;

import java.util.Date;

public interface DateCallback {
    void onDate(Date date);
}
