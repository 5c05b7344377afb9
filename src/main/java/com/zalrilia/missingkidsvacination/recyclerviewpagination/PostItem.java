/*
 * Holds one child's labels and details, which the list screen fills through setters. The adapter
 * parcels it into the detail fragment's arguments. The Parcel constructor rebuilds the item by
 * reading the fields in exactly the order that writeToParcel writes them.
 */
package com.zalrilia.missingkidsvacination.recyclerviewpagination;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One child of the list, with the display labels the list screen gives it. Handed to the detail
 * screen as a Parcelable.
 */
public class PostItem implements Parcelable {
    private String title;
    private String description;
    private String age;
    private int id;
    private String AICName;
    private String teamNo;
    private String presentAddress;
    private String careGiverName;
    private String contactNumber;

    public PostItem() {
    }

    /**
     * Each read must match writeToParcel in order and type. Swapping two string reads silently
     * swaps their values, and moving the readInt would shift every read after it.
     */
    protected PostItem(Parcel in) {
        title = in.readString();
        description = in.readString();
        age = in.readString();
        id = in.readInt();
        AICName = in.readString();
        teamNo = in.readString();
        presentAddress = in.readString();
        careGiverName = in.readString();
        contactNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives null back, so fields never set survive the
        // round trip as null.
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(age);
        dest.writeInt(id);
        dest.writeString(AICName);
        dest.writeString(teamNo);
        dest.writeString(presentAddress);
        dest.writeString(careGiverName);
        dest.writeString(contactNumber);
    }

    @Override
    public int describeContents() {
        // Zero, because nothing here writes a file descriptor that would call for the
        // CONTENTS_FILE_DESCRIPTOR flag.
        return 0;
    }

    /**
     * Android finds this public static field by its name CREATOR when it rebuilds the item from a
     * Bundle, so the field must keep that name.
     */
    public static final Creator<PostItem> CREATOR = new Creator<PostItem>() {
        @Override
        public PostItem createFromParcel(Parcel in) {
            return new PostItem(in);
        }

        @Override
        public PostItem[] newArray(int size) {
            // Used by Parcel's typed array reads; the returned array's elements start as null and
            // are filled afterwards.
            return new PostItem[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAICName() {
        return AICName;
    }

    public void setAICName(String AICName) {
        this.AICName = AICName;
    }

    public String getTeamNo() {
        return teamNo;
    }

    public void setTeamNo(String teamNo) {
        this.teamNo = teamNo;
    }

    public String getPresentAddress() {
        return presentAddress;
    }

    public void setPresentAddress(String presentAddress) {
        this.presentAddress = presentAddress;
    }

    public String getCareGiverName() {
        return careGiverName;
    }

    public void setCareGiverName(String careGiverName) {
        this.careGiverName = careGiverName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }
}
