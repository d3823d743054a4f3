// Stand-in for the danmaku library's playback clock; app.danmaku only creates one.
package danmakumodel;

public class PlaybackTimer {
}
