package insettypes;

import androidx.core.view.WindowInsetsCompat;

/** The window inset types used when the keyboard animates. */
public class InsetTypes {
    /** Insets held back while they animate: the keyboard. */
    public static final int deferredTypes = WindowInsetsCompat.Type.ime();
    /** Insets always applied: the system bars. */
    public static final int persistentTypes = WindowInsetsCompat.Type.systemBars();
}
