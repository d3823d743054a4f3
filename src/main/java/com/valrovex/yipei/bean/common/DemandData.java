/*
 * Carries one record with an item name, specification, manufacturer, quantity, messages, price,
 * timestamps, owner id and a list of ImageItem pictures. Its fields are public and are also
 * wrapped by getters and setters that add no logic, so direct field access and the accessors are
 * interchangeable.
 */
package com.valrovex.yipei.bean.common;

import java.io.Serializable;
import java.util.List;

public class DemandData implements Serializable {
    public int id;
    public String name;
    public String specification;
    public String manufacturer;
    public int quantity;
    public String leaveMessage;
    public String reply;
    /**
     * expirationTime, createTime and updateTime are unparsed strings, so no expiry is ever checked
     * here.
     */
    public String expirationTime;
    public int userId;
    /**
     * read is an int, not a boolean; any value is stored as given, and an unset value reads 0.
     */
    public int read;
    public String createTime;
    /**
     * A double that defaults to 0.0, so an unset price and a zero price look the same.
     */
    public double price;
    public String updateTime;
    /**
     * Stored by reference; when non-null, Java serialization of a DemandData succeeds only if this
     * list and its ImageItem elements are Serializable.
     */
    public List<ImageItem> picture;

    public String getCreateTime() {
        return createTime;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public int getId() {
        return id;
    }

    public String getLeaveMessage() {
        return leaveMessage;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getName() {
        return name;
    }

    public List<ImageItem> getPicture() {
        return picture;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getRead() {
        return read;
    }

    public String getReply() {
        return reply;
    }

    public String getSpecification() {
        return specification;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeaveMessage(String leaveMessage) {
        this.leaveMessage = leaveMessage;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture(List<ImageItem> picture) {
        this.picture = picture;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
