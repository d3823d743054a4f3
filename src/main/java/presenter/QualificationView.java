package presenter;

/**
 * Screen side of QualificationPresenter: redraws the qualification type lists.
 */
public interface QualificationView {
    /** The qualification items of the chosen user type changed. */
    void refreshItems();

    /** The identity items (legal person or agent ID pictures) changed. */
    void notifyUserChanged();
}
