/*
 * Models one message: header fields (id, type, room, timestamp, sender, receiver) plus a body and
 * an extra payload held in the nested bean classes. The header fields can travel through an
 * Android Parcel: writeToParcel writes them, the Parcel constructor reads them back in the same
 * order, and CREATOR rebuilds instances from that constructor on the receiving side. Body and
 * extra are reached only through their accessors and are not written to the parcel, so an instance
 * rebuilt from a parcel has both null. The nested beans are mutable holders that keep their lists
 * exactly as given.
 */
package mk.mkimlibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MKIMNewMessage implements Parcelable {
    private String id;
    private int type;
    private String room_id;
    private long timestamp;
    private String sender_id;
    private String receiver_id;
    private MKIMNewMessage.BodyBean body;
    private MKIMNewMessage.ExtraBean extra;

    /**
     * Reads in exactly the order writeToParcel writes: string, int, string, long, string, string.
     * Changing the order on one side alone shifts every later read, so each field comes back with
     * the wrong value or the read fails. Body and extra stay null here.
     */
    public MKIMNewMessage(Parcel in) {
        id = in.readString();
        type = in.readInt();
        room_id = in.readString();
        timestamp = in.readLong();
        sender_id = in.readString();
        receiver_id = in.readString();
    }

    /**
     * Leaves every field at its default: null references, and 0 for type and timestamp. Callers
     * fill the fields through the setters.
     */
    public MKIMNewMessage() {}

    /**
     * Returns 0 because the parcel carries only strings and primitives and holds no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public MKIMNewMessage.BodyBean getBody() {
        return body;
    }

    public MKIMNewMessage.ExtraBean getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    public String getReceiver_id() {
        return receiver_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getSender_id() {
        return sender_id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public void setBody(MKIMNewMessage.BodyBean body) {
        this.body = body;
    }

    public void setExtra(MKIMNewMessage.ExtraBean extra) {
        this.extra = extra;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReceiver_id(String receiver_id) {
        this.receiver_id = receiver_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Null strings are accepted, because Parcel records a null marker that readString turns back
     * into null. The flags argument does not change what is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeString(room_id);
        dest.writeLong(timestamp);
        dest.writeString(sender_id);
        dest.writeString(receiver_id);
    }

    /**
     * Android uses this to rebuild instances from a parcel and to allocate arrays of them; for
     * example, newArray(3) returns an array with three null slots.
     */
    public static final Parcelable.Creator<MKIMNewMessage> CREATOR = new Parcelable.Creator<MKIMNewMessage>() {
        @Override
        public MKIMNewMessage createFromParcel(Parcel in) {
            return new MKIMNewMessage(in);
        }

        @Override
        public MKIMNewMessage[] newArray(int size) {
            return new MKIMNewMessage[size];
        }
    };


    /**
     * Mutable holder for the message payload. No value is checked: the ints start at 0, and the
     * strings and the list start as null until they are set.
     */
    public static class BodyBean {
        private String message;
        private String user_name;
        private String status;
        private String replay_url;
        private String content;
        private int id;
        private int lucky_draw_id;
        private String lucky_draw_name;
        private int message_count;
        private String user_id;
        private int view_count;
        private List<String> required_contact_information;

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public int getLucky_draw_id() {
            return lucky_draw_id;
        }

        public String getLucky_draw_name() {
            return lucky_draw_name;
        }

        public String getMessage() {
            return message;
        }

        public int getMessage_count() {
            return message_count;
        }

        public String getReplay_url() {
            return replay_url;
        }

        /**
         * Returns the same list object that was stored, not a copy, so changes made through it
         * affect this bean.
         */
        public List<String> getRequired_contact_information() {
            return required_contact_information;
        }

        public String getStatus() {
            return status;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public int getView_count() {
            return view_count;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLucky_draw_id(int lucky_draw_id) {
            this.lucky_draw_id = lucky_draw_id;
        }

        public void setLucky_draw_name(String lucky_draw_name) {
            this.lucky_draw_name = lucky_draw_name;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMessage_count(int message_count) {
            this.message_count = message_count;
        }

        public void setReplay_url(String replay_url) {
            this.replay_url = replay_url;
        }

        /**
         * Stores the caller's list itself, so later edits to that list show through the getter.
         */
        public void setRequired_contact_information(List<String> required_contact_information) {
            this.required_contact_information = required_contact_information;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setView_count(int view_count) {
            this.view_count = view_count;
        }
    }

    /**
     * Extra data next to the body: a top flag and a list of announcements, which default to false
     * and null.
     */
    public static class ExtraBean {
        private boolean announce_top;
        private List<AnnouncementBean> announcements;

        public List<AnnouncementBean> getAnnouncements() {
            return announcements;
        }

        public boolean isAnnounce_top() {
            return announce_top;
        }

        public void setAnnounce_top(boolean announce_top) {
            this.announce_top = announce_top;
        }

        /**
         * Keeps the given list by reference, and null is allowed, so readers of getAnnouncements
         * must handle a null value.
         */
        public void setAnnouncements(List<AnnouncementBean> announcements) {
            this.announcements = announcements;
        }
    }

    /**
     * One announcement entry with an id, text and announce_time. The time is stored as the long it
     * was given, without any conversion.
     */
    public static class AnnouncementBean {
        private String id;
        private String message;
        private long announce_time;

        public long getAnnounce_time() {
            return announce_time;
        }

        public String getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }

        public void setAnnounce_time(long announce_time) {
            this.announce_time = announce_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
