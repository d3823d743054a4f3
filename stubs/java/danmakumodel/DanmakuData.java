// Stand-in for a class of the danmaku (bullet-comment) rendering library, which is not on Maven
// Central; app.danmaku only uses it as a type.
package danmakumodel;

public class DanmakuData {
}
