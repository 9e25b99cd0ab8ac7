/*
 * Holds the signed-in user's profile and stores it as one Room row keyed by contact_id. Most
 * fields are plain private values with getter and setter pairs. roles and employee_profile go
 * through ListStringConverter and ProfileConverter, since Room has no column type for a List or a
 * Gson JsonObject. The two static methods reach the table through AppDatabase's shared instance
 * and its profile DAO, so callers need no DAO of their own to save or clear.
 */
package com.hp.torderio.model.user;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.JsonObject;
import com.hp.torderio.db.AppDatabase;
import com.hp.torderio.db.converts.ListStringConverter;
import com.hp.torderio.db.converts.ProfileConverter;

import java.util.List;

/**
 * The signed-in user's profile, as the profile API returns it (field names are its JSON keys) and as
 * the ProfileBean table stores it.
 */
@Entity
public class ProfileBean {
    /**
     * A long primary key without autoGenerate, so the value the API sends becomes the row's key;
     * it is public and also has accessors.
     */
    @PrimaryKey
    public long contact_id;
    private String introduction;
    private String location;
    private String avatar_url;
    /**
     * consultant_id, direct_seller_id and unit_id are Strings while contact_id is a long; they are
     * separate values, not copies of the key.
     */
    private String consultant_id;
    private String direct_seller_id;
    private String unit_id;
    private String first_name;
    private String last_name;
    private String activity_status;
    private String career_level_code;
    private String career_level_desc;
    /**
     * A long number, while birthday is kept as a String; neither is parsed or checked here.
     */
    private long start_date;
    private String birthday;
    private int home_location_code;
    /**
     * One of three phone fields, with cell_phone and oauth_mobile_number; each is stored as its
     * own String, and none is derived from another.
     */
    private String mobile_phone_number;
    /**
     * The boolean fields default to false on a new object, so false cannot tell an explicit no
     * from a value that was never set.
     */
    private boolean direct_seller_license_flag;
    private String store_status;
    /**
     * Only recruiter and director have name fields next to their ids (recruiter_name,
     * director_name); nsd_id has none.
     */
    private String recruiter_id;
    private String director_id;
    private String nsd_id;
    /**
     * Kept through ListStringConverter, which turns the list into one column value and back, the
     * same way ProductCategoryBean keeps its tags.
     */
    @TypeConverters(ListStringConverter.class)
    private List<String> roles;
    private boolean is_employee_account;
    /**
     * business_director_flag and direct_seller_flag are Strings, not booleans, so callers compare
     * their values as text.
     */
    private String business_director_flag;
    private String direct_seller_flag;
    private String cell_phone;
    private String oauth_union_id;
    private String oauth_mobile_number;
    private String oauth_customer_id;
    /**
     * Stored in the table with the rest of the profile, so it stays in the local database until
     * clear runs or a later save replaces the row.
     */
    private String user_token;
    private String recruiter_name;
    private String director_name;
    /**
     * Kept apart from first_name and last_name; nothing here builds one from the others.
     */
    private String display_name;
    private boolean is_qualified_seller;
    private String unqualified_seller_target_url;
    /**
     * Kept as a raw JsonObject with no fixed shape; ProfileConverter turns it into a column value
     * and back.
     */
    @TypeConverters(ProfileConverter.class)
    private JsonObject employee_profile;

    /** Stores the profile, replacing a stored one with the same contact_id. */
    public static void save(ProfileBean bean) {
        // Runs the DAO insert on the calling thread; whether that may be the main thread depends
        // on how AppDatabase was built.
        AppDatabase.Companion.getInstance().profileDao().insert(bean);
    }

    /** Removes every stored profile. */
    public static void clear() {
        // Empties the table instead of deleting by contact_id, so the caller does not need to know
        // which profile is stored.
        AppDatabase.Companion.getInstance().profileDao().clearAll();
    }

    public long getContact_id() {
        return contact_id;
    }

    public void setContact_id(long contact_id) {
        this.contact_id = contact_id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getConsultant_id() {
        return consultant_id;
    }

    public void setConsultant_id(String consultant_id) {
        this.consultant_id = consultant_id;
    }

    public String getDirect_seller_id() {
        return direct_seller_id;
    }

    public void setDirect_seller_id(String direct_seller_id) {
        this.direct_seller_id = direct_seller_id;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(String activity_status) {
        this.activity_status = activity_status;
    }

    public String getCareer_level_code() {
        return career_level_code;
    }

    public void setCareer_level_code(String career_level_code) {
        this.career_level_code = career_level_code;
    }

    public String getCareer_level_desc() {
        return career_level_desc;
    }

    public void setCareer_level_desc(String career_level_desc) {
        this.career_level_desc = career_level_desc;
    }

    public long getStart_date() {
        return start_date;
    }

    public void setStart_date(long start_date) {
        this.start_date = start_date;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getHome_location_code() {
        return home_location_code;
    }

    public void setHome_location_code(int home_location_code) {
        this.home_location_code = home_location_code;
    }

    public String getMobile_phone_number() {
        return mobile_phone_number;
    }

    public void setMobile_phone_number(String mobile_phone_number) {
        this.mobile_phone_number = mobile_phone_number;
    }

    public boolean isDirect_seller_license_flag() {
        return direct_seller_license_flag;
    }

    public void setDirect_seller_license_flag(boolean direct_seller_license_flag) {
        this.direct_seller_license_flag = direct_seller_license_flag;
    }

    public String getStore_status() {
        return store_status;
    }

    public void setStore_status(String store_status) {
        this.store_status = store_status;
    }

    public String getRecruiter_id() {
        return recruiter_id;
    }

    public void setRecruiter_id(String recruiter_id) {
        this.recruiter_id = recruiter_id;
    }

    public String getDirector_id() {
        return director_id;
    }

    public void setDirector_id(String director_id) {
        this.director_id = director_id;
    }

    public String getNsd_id() {
        return nsd_id;
    }

    public void setNsd_id(String nsd_id) {
        this.nsd_id = nsd_id;
    }

    public List<String> getRoles() {
        return roles;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show in this profile,
     * including before a save.
     */
    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public boolean isIs_employee_account() {
        return is_employee_account;
    }

    public void setIs_employee_account(boolean is_employee_account) {
        this.is_employee_account = is_employee_account;
    }

    public String getBusiness_director_flag() {
        return business_director_flag;
    }

    public void setBusiness_director_flag(String business_director_flag) {
        this.business_director_flag = business_director_flag;
    }

    public String getDirect_seller_flag() {
        return direct_seller_flag;
    }

    public void setDirect_seller_flag(String direct_seller_flag) {
        this.direct_seller_flag = direct_seller_flag;
    }

    public String getCell_phone() {
        return cell_phone;
    }

    public void setCell_phone(String cell_phone) {
        this.cell_phone = cell_phone;
    }

    public String getOauth_union_id() {
        return oauth_union_id;
    }

    public void setOauth_union_id(String oauth_union_id) {
        this.oauth_union_id = oauth_union_id;
    }

    public String getOauth_mobile_number() {
        return oauth_mobile_number;
    }

    public void setOauth_mobile_number(String oauth_mobile_number) {
        this.oauth_mobile_number = oauth_mobile_number;
    }

    public String getOauth_customer_id() {
        return oauth_customer_id;
    }

    public void setOauth_customer_id(String oauth_customer_id) {
        this.oauth_customer_id = oauth_customer_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getRecruiter_name() {
        return recruiter_name;
    }

    public void setRecruiter_name(String recruiter_name) {
        this.recruiter_name = recruiter_name;
    }

    public String getDirector_name() {
        return director_name;
    }

    public void setDirector_name(String director_name) {
        this.director_name = director_name;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    /**
     * Named after the field itself, while the other boolean getters here add an is prefix
     * (isIs_employee_account); renaming it changes the name that callers and any name-based lookup
     * see.
     */
    public boolean is_qualified_seller() {
        return is_qualified_seller;
    }

    public void setIs_qualified_seller(boolean is_qualified_seller) {
        this.is_qualified_seller = is_qualified_seller;
    }

    public String getUnqualified_seller_target_url() {
        return unqualified_seller_target_url;
    }

    public void setUnqualified_seller_target_url(String unqualified_seller_target_url) {
        this.unqualified_seller_target_url = unqualified_seller_target_url;
    }

    public JsonObject getEmployee_profile() {
        return employee_profile;
    }

    /**
     * Keeps the given JsonObject itself, so changes made to it afterwards show here too.
     */
    public void setEmployee_profile(JsonObject employee_profile) {
        this.employee_profile = employee_profile;
    }
}
