/*
 * Holds no state of its own and only groups two nested classes: ApplyInfo with five file strings
 * and ImgInfo with two pictures.
 */
package com.valrovex.yipei.bean.common;

public class UpBean {

    public static class ApplyInfo {
        public int type;
        public String agentHeadFile;
        public String agentBackFile;
        public String legalHeadFile;
        public String legalBackFile;
        public String agentEntrustFile;

    }

public static class ImgInfo{
    public int typeId;
    public String picture;
    public String watermarkPicture;
}



}
