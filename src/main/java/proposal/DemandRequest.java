package proposal;

import java.util.List;

/**
 * Form of a purchase request (wanted goods) sent to the server; picture holds the uploaded
 * image urls.
 */
public class DemandRequest {
    public String name;
    public String specification;
    public String manufacturer;
    public String leaveMessage;
    public double price;
    public int quantity;
    /**
     * Urls returned by the upload, not local file paths.
     */
    public List<String> picture;
    public String expirationTime;
}
