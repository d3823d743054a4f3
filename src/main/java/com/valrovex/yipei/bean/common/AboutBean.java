/*
 * Gathers account-related data into one object graph: the outer class holds two strings, a list of
 * NameVal pairs and three nested objects. CustomerServiceBean carries contact strings,
 * MyAssetsBean carries numeric figures and PersonalBasicInfoBean carries profile fields. Every
 * method is a plain getter or setter that returns or stores the value or reference as given, with
 * no checks, copies or derived values. The outer class and all three nested classes implement
 * Serializable, so an instance can go through Java serialization as long as the NameVal elements
 * and the list implementation allow it.
 */
package com.valrovex.yipei.bean.common;

import com.valrovex.yipei.bean.base.NameVal;

import java.io.Serializable;
import java.util.List;

public class AboutBean implements Serializable {

    /**
     * Null until setCustomerService runs; getCustomerService hands back the same nested object, so
     * changes made through it change this bean too.
     */
    private CustomerServiceBean customerService;
    private MyAssetsBean myAssets;
    /**
     * Unlike its siblings, this field name starts with an uppercase letter. By JavaBeans naming
     * the accessor pair still exposes it as the property personalBasicInfo, while anything that
     * reads fields directly by name sees PersonalBasicInfo.
     */
    private PersonalBasicInfoBean PersonalBasicInfo;
    private String processReceipt;
    private String shortCode;
    /**
     * Holds the caller's list reference without copying, so later edits to that list show through
     * getMyLicence.
     */
    private List<NameVal> myLicence;

    public CustomerServiceBean getCustomerService() {
        return customerService;
    }

    /**
     * Returns null until setMyAssets runs, so a caller reading a figure such as getBalance through
     * it must check for null first.
     */
    public MyAssetsBean getMyAssets() {
        return myAssets;
    }

    public List<NameVal> getMyLicence() {
        return myLicence;
    }

    public PersonalBasicInfoBean getPersonalBasicInfo() {
        return PersonalBasicInfo;
    }

    public String getProcessReceipt() {
        return processReceipt;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setCustomerService(CustomerServiceBean customerService) {
        this.customerService = customerService;
    }

    public void setMyAssets(MyAssetsBean myAssets) {
        this.myAssets = myAssets;
    }

    public void setMyLicence(List<NameVal> myLicence) {
        this.myLicence = myLicence;
    }

    /**
     * The parameter has the same capitalised name as the field, so the this qualifier is what
     * makes the assignment reach the field instead of assigning the parameter to itself.
     */
    public void setPersonalBasicInfo(PersonalBasicInfoBean PersonalBasicInfo) {
        this.PersonalBasicInfo = PersonalBasicInfo;
    }

    public void setProcessReceipt(String processReceipt) {
        this.processReceipt = processReceipt;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    /**
     * Five contact strings, each null until its setter runs; no method checks their format or
     * requires any of them to be present.
     */
    public static class CustomerServiceBean implements Serializable {

        private String mobile;
        private String qq;
        private String telephone;
        private String username;
        private String wechat;

        public String getMobile() {
            return mobile;
        }

        public String getQq() {
            return qq;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getUsername() {
            return username;
        }

        public String getWechat() {
            return wechat;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }
    }

    /**
     * Mixes double and int fields, and none is derived from another. A field that is never set
     * reads 0 or 0.0, so a caller cannot tell an absent figure from a real zero.
     */
    public static class MyAssetsBean implements Serializable {

        private double availableCredit;
        private double balance;
        private int contact;
        private int goldCoin;
        private double hongbao;
        private int id;
        private double inVogueCoin;
        private int memberPoints;
        private int point;
        private int qualityPoints;
        private double recharge;
        /**
         * An int held separately from the double recharge; nothing here keeps the two in step.
         */
        private int rechargeDisplay;
        private double redPacket;
        private int type;
        private int userCoupon;

        public double getAvailableCredit() {
            return availableCredit;
        }

        public double getBalance() {
            return balance;
        }

        public int getContact() {
            return contact;
        }

        public int getGoldCoin() {
            return goldCoin;
        }

        public double getHongbao() {
            return hongbao;
        }

        public int getId() {
            return id;
        }

        public double getInVogueCoin() {
            return inVogueCoin;
        }

        public int getMemberPoints() {
            return memberPoints;
        }

        public int getPoint() {
            return point;
        }

        public int getQualityPoints() {
            return qualityPoints;
        }

        public double getRecharge() {
            return recharge;
        }

        public int getRechargeDisplay() {
            return rechargeDisplay;
        }

        public double getRedPacket() {
            return redPacket;
        }

        public int getType() {
            return type;
        }

        public int getUserCoupon() {
            return userCoupon;
        }

        public void setAvailableCredit(double availableCredit) {
            this.availableCredit = availableCredit;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public void setContact(int contact) {
            this.contact = contact;
        }

        public void setGoldCoin(int goldCoin) {
            this.goldCoin = goldCoin;
        }

        public void setHongbao(double hongbao) {
            this.hongbao = hongbao;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInVogueCoin(double inVogueCoin) {
            this.inVogueCoin = inVogueCoin;
        }

        public void setMemberPoints(int memberPoints) {
            this.memberPoints = memberPoints;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setQualityPoints(int qualityPoints) {
            this.qualityPoints = qualityPoints;
        }

        public void setRecharge(double recharge) {
            this.recharge = recharge;
        }

        public void setRechargeDisplay(int rechargeDisplay) {
            this.rechargeDisplay = rechargeDisplay;
        }

        public void setRedPacket(double redPacket) {
            this.redPacket = redPacket;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserCoupon(int userCoupon) {
            this.userCoupon = userCoupon;
        }
    }

    /**
     * Four int fields and three strings; unset ints read 0 and unset strings read null, and no
     * code is range-checked.
     */
    public static class PersonalBasicInfoBean implements Serializable {

        private int franchise;
        private String merchantName;
        /**
         * mobile and username also exist in CustomerServiceBean, and type also exists in
         * MyAssetsBean. These are separate fields, so setting one never updates the other.
         */
        private String mobile;
        private int review;
        private int type;
        private String username;
        private int vip;

        public int getFranchise() {
            return franchise;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getMobile() {
            return mobile;
        }

        public int getReview() {
            return review;
        }

        public int getType() {
            return type;
        }

        public String getUsername() {
            return username;
        }

        public int getVip() {
            return vip;
        }

        public void setFranchise(int franchise) {
            this.franchise = franchise;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setReview(int review) {
            this.review = review;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }
}
