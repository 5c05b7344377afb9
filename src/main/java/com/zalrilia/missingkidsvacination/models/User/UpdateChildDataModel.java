package com.zalrilia.missingkidsvacination.models.User;

/**
 * Marks one child vaccinated: its id, where it was done and the child's picture as Base64.
 */
public class UpdateChildDataModel {
    private int Id;
    private String Latitude;
    private String Longitude;
    private String ChildPicture;

    public void setId(int id) {
        Id = id;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setChildPicture(String childPicture) {
        ChildPicture = childPicture;
    }
}
