package liveinfo;

/**
 * Details of a live red packet; no fields are read yet.
 */
public class VideoRedInfo {
}
