package com.valrovex.yipei.bean.live_bean;

/**
 * Duplicate of the live-package RoomBean in another package; a change to one does not carry over
 * to the other.
 */
public class RoomBean {


    private int channel;
    private String coverUrl;
    private String desc;
    private String endTime;
    private String flvUrl;
    private String hlsUrl;
    private int id;
    private int liveStatus;
    private String name;
    private int peekConcurrentUsers;
    private int popularity;
    private String previewTime;
    private String roomNumber;
    private String rtmpUrl;
    private int salesmanId;
    private String salesmanName;
    private String shareUrl;
    private int simuPopularity;
    private String startTime;
    private int type;
    private String udpUrl;


    public int getChannel() {
        return channel;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFlvUrl() {
        return flvUrl;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public int getId() {
        return id;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getName() {
        return name;
    }

    public int getPeekConcurrentUsers() {
        return peekConcurrentUsers;
    }

    public int getPopularity() {
        return popularity;
    }

    public String getPreviewTime() {
        return previewTime;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public int getSalesmanId() {
        return salesmanId;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getSimuPopularity() {
        return simuPopularity;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public String getUdpUrl() {
        return udpUrl;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFlvUrl(String flvUrl) {
        this.flvUrl = flvUrl;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeekConcurrentUsers(int peekConcurrentUsers) {
        this.peekConcurrentUsers = peekConcurrentUsers;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public void setPreviewTime(String previewTime) {
        this.previewTime = previewTime;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public void setSalesmanId(int salesmanId) {
        this.salesmanId = salesmanId;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSimuPopularity(int simuPopularity) {
        this.simuPopularity = simuPopularity;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUdpUrl(String udpUrl) {
        this.udpUrl = udpUrl;
    }
}
