package feedback;

import java.util.List;

/**
 * Form of a user feedback message sent to the server; picture holds the uploaded image urls.
 */
public class FeedbackRequest {
    public int type;
    public String content;
    public String mobile;
    public List<String> picture;
}
