/*
 * Parcelable value object for one reminder, carrying an id, an active flag, title, subtitle,
 * message, timestamps and sync data. Instances travel inside Bundles between AlarmReceiver and
 * JobSchedulerService. The Parcel constructor and writeToParcel must read and write the fields in
 * the same order. CREATOR lets Bundle.getParcelable rebuild an instance. All other members are
 * plain accessors.
 */
package com.jalsania.paisatrackr.base.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Notifications implements Parcelable {
    private boolean isActive;
    private int id;
    private String message;
    private long time;
    private String title,
            subTitle;
    private String syncDate, keyId;
    private long jobInitialisedTime;

    public Notifications() {
    }
    /**
     * Reads fields in exactly the order writeToParcel writes them: the active byte, id, message,
     * time, title, syncDate, keyId, subTitle, then jobInitialisedTime. Adding or reordering a
     * field without changing both methods would shift every later read.
     */
    public Notifications(Parcel in) {
        // A byte of 0 becomes false and any other value becomes true, matching the 1 or 0 that is
        // written.
        isActive = in.readByte() != 0;
        id = in.readInt();
        message = in.readString();
        time = in.readLong();
        title = in.readString();
        syncDate = in.readString();
        keyId = in.readString();
        subTitle = in.readString();
        jobInitialisedTime = in.readLong();
    }
    /**
     * Used when unparcelling, for example by Bundle.getParcelable in JobSchedulerService.
     */
    public static final Creator<Notifications> CREATOR = new Creator<Notifications>() {
        @Override
        public Notifications createFromParcel(Parcel in) {
            return new Notifications(in);
        }

        @Override
        public Notifications[] newArray(int size) {
            return new Notifications[size];
        }
    };

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSyncDate() {
        return syncDate;
    }

    public void setSyncDate(String syncDate) {
        this.syncDate = syncDate;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getJobInitialisedTime() {
        return jobInitialisedTime;
    }

    public void setJobInitialisedTime(long jobInitialisedTime) {
        this.jobInitialisedTime = jobInitialisedTime;
    }

    @Override
    public String toString() {
        // Includes only isActive, id, message, time and title; subTitle, syncDate, keyId and
        // jobInitialisedTime are left out.
        return "ClassPojo [isActive = " + isActive + ", id = " + id + ", message = " + message + ", time = " + time + ", title = " + title + "]";
    }

    /**
     * getIsActive/setIsActive read and write the same field as isActive/setActive, so either pair
     * can be used.
     */
    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as a single byte, since Parcel is written with writeByte here
        // rather than a boolean method.
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeInt(id);
        dest.writeString(message);
        dest.writeLong(time);
        dest.writeString(title);
        dest.writeString(syncDate);
        dest.writeString(keyId);
        dest.writeString(subTitle);
        dest.writeLong(jobInitialisedTime);
    }
}
