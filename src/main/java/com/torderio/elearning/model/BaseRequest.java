/*
 * Holds the identity, locale and contact strings that go with a request: device, subsidiary,
 * client key and identity, user name, culture, UI culture, timezone, contact, customer and phone
 * number. Each field is public and also has a getter and setter, and both paths read and write the
 * same field. Nothing is checked or given a default, so each value stays null until something sets
 * it.
 */
package com.torderio.elearning.model;

public class BaseRequest {
    /**
     * DeviceID is the only field without a leading underscore, so its accessors are getDeviceID
     * and setDeviceID, while the others keep the underscore, as in get_UserName.
     */
    public String DeviceID;
    public String _SubsidiaryCode;
    public String _ClientKey;
    public String _ClientIdentity;
    public String _UserName;
    public String _Culture;
    public String _UICulture;
    public String _Timezone;
    public String _ContactId;
    public String _WeChatUnionId;
    public String _CustomerId;
    public String _PhoneNumber;

    public String getDeviceID() {
        return DeviceID;
    }

    public String get_ClientIdentity() {
        return _ClientIdentity;
    }

    public String get_ClientKey() {
        return _ClientKey;
    }

    public String get_ContactId() {
        return _ContactId;
    }

    public String get_Culture() {
        return _Culture;
    }

    public String get_CustomerId() {
        return _CustomerId;
    }

    public String get_PhoneNumber() {
        return _PhoneNumber;
    }

    public String get_SubsidiaryCode() {
        return _SubsidiaryCode;
    }

    public String get_Timezone() {
        return _Timezone;
    }

    public String get_UICulture() {
        return _UICulture;
    }

    public String get_UserName() {
        return _UserName;
    }

    public String get_WeChatUnionId() {
        return _WeChatUnionId;
    }

    /**
     * The parameter here is deviceID with a lower-case d, so the bare name DeviceID already refers
     * to the field and needs no this. prefix.
     */
    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    /**
     * Each of these setters names its parameter exactly like the field, so the this. prefix is
     * what reaches the field; without it the parameter would be assigned to itself and the field
     * would stay unchanged.
     */
    public void set_ClientIdentity(String _ClientIdentity) {
        this._ClientIdentity = _ClientIdentity;
    }

    public void set_ClientKey(String _ClientKey) {
        this._ClientKey = _ClientKey;
    }

    public void set_ContactId(String _ContactId) {
        this._ContactId = _ContactId;
    }

    public void set_Culture(String _Culture) {
        this._Culture = _Culture;
    }

    public void set_CustomerId(String _CustomerId) {
        this._CustomerId = _CustomerId;
    }

    public void set_PhoneNumber(String _PhoneNumber) {
        this._PhoneNumber = _PhoneNumber;
    }

    public void set_SubsidiaryCode(String _SubsidiaryCode) {
        this._SubsidiaryCode = _SubsidiaryCode;
    }

    public void set_Timezone(String _Timezone) {
        this._Timezone = _Timezone;
    }

    public void set_UICulture(String _UICulture) {
        this._UICulture = _UICulture;
    }

    public void set_UserName(String _UserName) {
        this._UserName = _UserName;
    }

    public void set_WeChatUnionId(String _WeChatUnionId) {
        this._WeChatUnionId = _WeChatUnionId;
    }

    /**
     * Lists all twelve fields in declaration order, each wrapped in single quotes; a null field
     * prints as the text null, e.g. DeviceID='null'.
     */
    @Override
    public String toString() {
        return "BaseRequest{" +
                "DeviceID='" + DeviceID + '\'' +
                ", _SubsidiaryCode='" + _SubsidiaryCode + '\'' +
                ", _ClientKey='" + _ClientKey + '\'' +
                ", _ClientIdentity='" + _ClientIdentity + '\'' +
                ", _UserName='" + _UserName + '\'' +
                ", _Culture='" + _Culture + '\'' +
                ", _UICulture='" + _UICulture + '\'' +
                ", _Timezone='" + _Timezone + '\'' +
                ", _ContactId='" + _ContactId + '\'' +
                ", _WeChatUnionId='" + _WeChatUnionId + '\'' +
                ", _CustomerId='" + _CustomerId + '\'' +
                ", _PhoneNumber='" + _PhoneNumber + '\'' +
                '}';
    }
}
