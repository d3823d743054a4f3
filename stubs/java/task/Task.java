// Stand-in for the async task type returned by app.shortcut.ShortcutProvider.getShortcutsAsync;
// nothing in the app calls a member of it.
package task;

public class Task<T> {
}
