/*
 * Public holder for a title, content text and url.
 */
package app.model;

public class TextBundle {
    public String content;
    public String title;
    public String url;
}
