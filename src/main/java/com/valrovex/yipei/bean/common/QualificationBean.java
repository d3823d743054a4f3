/*
 * Models a qualification record that fastjson reads and writes. It holds an AuthenticationBean
 * with auth codes, a refusal reason and document pictures, plus a submit flag, a type string and
 * four ItemBean lists for clinic, pharmacy, commercial company and chain company. Each ItemBean is
 * one required qualification type, with its stored PictureItem list and a local ImgItem list. That
 * local list tracks upload status and the picked LocalMedia for each image. Access goes through
 * getters and setters, except for the public authentication field and the public fields of
 * PictureItem and ImgItem.
 */
package com.valrovex.yipei.bean.common;

import com.alibaba.fastjson.annotation.JSONField;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class QualificationBean {

    public AuthenticationBean authentication;
    private boolean submitButton;
    private String type;
    @JSONField(name = "诊所")
    private List<ItemBean> clinic;
    @JSONField(name = "药店")
    private List<ItemBean> pharmacy;
    @JSONField(name = "商业公司")
    private List<ItemBean> business;
    @JSONField(name = "连锁公司")
    private List<ItemBean> chain;

    public AuthenticationBean getAuthentication() {
        return authentication;
    }

    public List<ItemBean> getBusiness() {
        return business;
    }

    public List<ItemBean> getChain() {
        return chain;
    }

    public List<ItemBean> getClinic() {
        return clinic;
    }

    public List<ItemBean> getPharmacy() {
        return pharmacy;
    }

    public boolean getSubmitButton() {
        return submitButton;
    }

    public String getType() {
        return type;
    }

    public void setAuthentication(AuthenticationBean authentication) {
        this.authentication = authentication;
    }

    public void setBusiness(List<ItemBean> business) {
        this.business = business;
    }

    public void setChain(List<ItemBean> chain) {
        this.chain = chain;
    }

    public void setClinic(List<ItemBean> clinic) {
        this.clinic = clinic;
    }

    public void setPharmacy(List<ItemBean> pharmacy) {
        this.pharmacy = pharmacy;
    }

    public void setSubmitButton(boolean submitButton) {
        this.submitButton = submitButton;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Holds the account's auth type, auth state and user type as int codes, a refusal reason text,
     * and five picture lists for agent and legal-person documents.
     */
    public static class AuthenticationBean {
        /**
         * authType : 2
         * authState : 1
         * userType : 1
         */

        private int authType;
        private int authState;
        private int userType;
        private String authRefuseReason;
        private List<PictureItem> authAgentBackFile;
        private List<PictureItem> authAgentEntrustFile;
        private List<PictureItem> authAgentHeadFile;
        private List<PictureItem> authLegalBackFile;
        private List<PictureItem> authLegalHeadFile;

        public List<PictureItem> getAuthAgentBackFile() {
            return authAgentBackFile;
        }

        public List<PictureItem> getAuthAgentEntrustFile() {
            return authAgentEntrustFile;
        }

        public List<PictureItem> getAuthAgentHeadFile() {
            return authAgentHeadFile;
        }

        public List<PictureItem> getAuthLegalBackFile() {
            return authLegalBackFile;
        }

        public List<PictureItem> getAuthLegalHeadFile() {
            return authLegalHeadFile;
        }

        public String getAuthRefuseReason() {
            return authRefuseReason;
        }

        public int getAuthState() {
            return authState;
        }

        public int getAuthType() {
            return authType;
        }

        public int getUserType() {
            return userType;
        }

        public void setAuthAgentBackFile(List<PictureItem> authAgentBackFile) {
            this.authAgentBackFile = authAgentBackFile;
        }

        public void setAuthAgentEntrustFile(List<PictureItem> authAgentEntrustFile) {
            this.authAgentEntrustFile = authAgentEntrustFile;
        }

        public void setAuthAgentHeadFile(List<PictureItem> authAgentHeadFile) {
            this.authAgentHeadFile = authAgentHeadFile;
        }

        public void setAuthLegalBackFile(List<PictureItem> authLegalBackFile) {
            this.authLegalBackFile = authLegalBackFile;
        }

        public void setAuthLegalHeadFile(List<PictureItem> authLegalHeadFile) {
            this.authLegalHeadFile = authLegalHeadFile;
        }

        public void setAuthRefuseReason(String authRefuseReason) {
            this.authRefuseReason = authRefuseReason;
        }

        public void setAuthState(int authState) {
            this.authState = authState;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

    }

    /**
     * One stored picture, given by its URL and a watermark string.
     */
    public static class PictureItem {
        public String url;
        public String watermark;
    }

    /**
     * One qualification type: its name and numeric id, the pictures already on record, an int
     * number, and the ImgItem list used while images are picked and uploaded.
     */
    public static class ItemBean {
        /**
         * qualifyTypeName : 诊疗许可证照片
         * qualifyTypeId : 27405403
         * number : 1
         */

        private String qualifyTypeName;
        private int qualifyTypeId;
        private List<PictureItem> qualifyPicture;
        private int number;
        /**
         * Starts as an empty list, so callers can add images without a null check until
         * setImgItems or deserialization replaces it.
         */
        private List<ImgItem> imgItems = new ArrayList<>();

        public List<ImgItem> getImgItems() {
            return imgItems;
        }

        public int getNumber() {
            return number;
        }

        public List<PictureItem> getQualifyPicture() {
            return qualifyPicture;
        }

        public int getQualifyTypeId() {
            return qualifyTypeId;
        }

        public String getQualifyTypeName() {
            return qualifyTypeName;
        }

        public void setImgItems(List<ImgItem> imgItems) {
            this.imgItems = imgItems;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setQualifyPicture(List<PictureItem> qualifyPicture) {
            this.qualifyPicture = qualifyPicture;
        }

        public void setQualifyTypeId(int qualifyTypeId) {
            this.qualifyTypeId = qualifyTypeId;
        }

        public void setQualifyTypeName(String qualifyTypeName) {
            this.qualifyTypeName = qualifyTypeName;
        }

    }

    /**
     * Tracks one image on the device before and during upload: its status code, type id, watermark
     * text, a temporary display URL and the LocalMedia from the picture picker.
     */
    public static class ImgItem {
        public int status;//1待上传、2上传中、3上传失败、4上传成功
        public int typeId;
        public String water;
        public String url;//本地显示的临时url
        public LocalMedia localMedia;
    }
}
