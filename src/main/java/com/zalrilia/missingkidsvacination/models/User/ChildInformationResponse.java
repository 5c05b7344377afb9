/*
 * Maps a JSON reply holding a status string, a message and a paged block of child records, with
 * Gson filling each field from the key in its @SerializedName. The outer object holds the block in
 * Data, and Data's own list holds one Datum per record, so a caller walks getData().getData() and
 * must null-check each level, because any key absent from the JSON leaves its field null. The
 * record counts are read from the JSON beside the list rather than computed from it. Fields typed
 * Object take whatever JSON shape arrives, so callers test their runtime type before using them.
 */
package com.zalrilia.missingkidsvacination.models.User;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChildInformationResponse {
    /**
     * Gson matches the key "status" case-sensitively; the value is stored as given and nothing
     * here interprets it.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no "data" key or sends JSON null, so test getData() before reaching
     * into its list.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * The JSON key is "Message" with a capital M, unlike "status" and "data"; Gson matches names
     * exactly, so a lowercase "message" key would leave this null.
     */
    @SerializedName("Message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Non-static inner class: each instance keeps a reference to an enclosing
     * ChildInformationResponse, so code that builds one by hand needs an outer instance, as in
     * outer.new Data().
     */
    public class Data {

        /**
         * Typed Object, so its runtime type follows the JSON: with Gson's default handling a
         * number such as 3 arrives as the Double 3.0, a string as a String, and JSON null as null.
         */
        @SerializedName("Draw")
        @Expose
        private Object draw;
        /**
         * Both counts come straight from the JSON and are not checked against each other or
         * against the list size; unboxing either into an int throws NullPointerException when its
         * key was absent.
         */
        @SerializedName("RecordsFiltered")
        @Expose
        private Integer recordsFiltered;
        @SerializedName("RecordsTotal")
        @Expose
        private Integer recordsTotal;
        /**
         * Starts null and stays null when the "Data" key is missing, so an absent list is null
         * rather than empty; Gson builds each element as a Datum from one JSON object in the
         * array.
         */
        @SerializedName("Data")
        @Expose
        private List<Datum> data = null;

        public Object getDraw() {
            return draw;
        }

        public void setDraw(Object draw) {
            this.draw = draw;
        }

        public Integer getRecordsFiltered() {
            return recordsFiltered;
        }

        public void setRecordsFiltered(Integer recordsFiltered) {
            this.recordsFiltered = recordsFiltered;
        }

        public Integer getRecordsTotal() {
            return recordsTotal;
        }

        public void setRecordsTotal(Integer recordsTotal) {
            this.recordsTotal = recordsTotal;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it are seen by every later
         * getData() call on this object.
         */
        public List<Datum> getData() {
            return data;
        }

        public void setData(List<Datum> data) {
            this.data = data;
        }

    }

    /**
     * Non-static inner class like Data, one instance per child record; many of its fields are
     * typed Object, so their values keep whatever shape the JSON gives them.
     */
    public class Datum {

        /**
         * Boxed so an absent "Id" reads null instead of 0; compare ids with equals rather than ==,
         * since Integer identity only holds reliably for small cached values.
         */
        @SerializedName("Id")
        @Expose
        private Integer id;
        /**
         * The missing-location code fields are Object while names such as MissingDistrict are
         * String, so a bare 12 in the JSON surfaces as the Double 12.0 and a quoted "12" as the
         * String "12".
         */
        @SerializedName("MissingDivCode")
        @Expose
        private Object missingDivCode;
        @SerializedName("MissingDivision")
        @Expose
        private Object missingDivision;
        @SerializedName("MissingDisCode")
        @Expose
        private Object missingDisCode;
        @SerializedName("MissingDistrict")
        @Expose
        private String missingDistrict;
        @SerializedName("MissingTehCode")
        @Expose
        private Object missingTehCode;
        /**
         * The key is spelled "MissingTehcil" while the present-location counterpart uses
         * "PresentTehsil"; each must match the JSON key exactly for Gson to fill it.
         */
        @SerializedName("MissingTehcil")
        @Expose
        private String missingTehcil;
        /**
         * Object here, unlike the Integer missingUCId in SaveKidDataModel, so a numeric id such as
         * 5 arrives as the Double 5.0 and needs a cast to Number and intValue() before it can be
         * set there.
         */
        @SerializedName("MissingUCId")
        @Expose
        private Object missingUCId;
        @SerializedName("MissingTown")
        @Expose
        private String missingTown;
        @SerializedName("MissingStreet")
        @Expose
        private String missingStreet;
        @SerializedName("MissingHouseNo")
        @Expose
        private String missingHouseNo;
        @SerializedName("AICName")
        @Expose
        private String aICName;
        /**
         * TeamNo is Object here but a String in SaveKidDataModel; a quoted "7" in the JSON reads
         * as the String "7", a bare 7 as the Double 7.0.
         */
        @SerializedName("TeamNo")
        @Expose
        private Object teamNo;
        @SerializedName("ChildName")
        @Expose
        private String childName;
        /**
         * Boxed Integer, so a record without "Age" gives null and unboxing it into an int throws
         * NullPointerException.
         */
        @SerializedName("Age")
        @Expose
        private Integer age;
        @SerializedName("FatherName")
        @Expose
        private String fatherName;
        @SerializedName("ContactNo")
        @Expose
        private String contactNo;
        /**
         * The present-location codes mirror the missing-location ones and share their Object
         * typing, so the same runtime-type checks apply.
         */
        @SerializedName("PresentDivCode")
        @Expose
        private Object presentDivCode;
        @SerializedName("PresentDisCode")
        @Expose
        private Object presentDisCode;
        @SerializedName("PresentTehCode")
        @Expose
        private Object presentTehCode;
        @SerializedName("PresentUCId")
        @Expose
        private Object presentUCId;
        @SerializedName("PresentTown")
        @Expose
        private String presentTown;
        @SerializedName("PresentStreet")
        @Expose
        private String presentStreet;
        @SerializedName("PresentHouseNo")
        @Expose
        private String presentHouseNo;
        @SerializedName("PresentContactNo")
        @Expose
        private String presentContactNo;
        @SerializedName("CareGiverName")
        @Expose
        private String careGiverName;
        /**
         * The audit fields from CreatedBy through RecordStatus are all Object, so a date sent as a
         * JSON string stays a String and is never parsed into a date type here.
         */
        @SerializedName("CreatedBy")
        @Expose
        private Object createdBy;
        @SerializedName("CreationDate")
        @Expose
        private Object creationDate;
        @SerializedName("UpdatedBy")
        @Expose
        private Object updatedBy;
        @SerializedName("UpdatedDate")
        @Expose
        private Object updatedDate;
        @SerializedName("DeletedBy")
        @Expose
        private Object deletedBy;
        @SerializedName("DeletionDate")
        @Expose
        private Object deletionDate;
        @SerializedName("RecordStatus")
        @Expose
        private Object recordStatus;
        /**
         * Boolean rather than boolean, so a record with no "Is_Vaccinated" key reads null;
         * Boolean.TRUE.equals(getIsVaccinated()) tests it without risking a NullPointerException.
         */
        @SerializedName("Is_Vaccinated")
        @Expose
        private Boolean isVaccinated;
        @SerializedName("PresentDivision")
        @Expose
        private Object presentDivision;
        @SerializedName("PresentDistrict")
        @Expose
        private String presentDistrict;
        @SerializedName("PresentTehsil")
        @Expose
        private String presentTehsil;
        /**
         * Object, so the picture value is whatever the JSON sends; with Gson's default handling a
         * JSON object here arrives as a Map and an array as a List.
         */
        @SerializedName("ChildPicture")
        @Expose
        private Object childPicture;
        /**
         * Latitude and Longitude are Object, not double: a JSON number such as 31.5 arrives as a
         * Double, while a quoted "31.5" stays a String and needs parsing before any arithmetic.
         */
        @SerializedName("Latitude")
        @Expose
        private Object latitude;
        @SerializedName("Longitude")
        @Expose
        private Object longitude;
        /**
         * PresentAddress is Object while PresentTown, PresentStreet and PresentHouseNo are
         * Strings; each is filled from its own key and none is combined with the others here.
         */
        @SerializedName("PresentAddress")
        @Expose
        private Object presentAddress;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Object getMissingDivCode() {
            return missingDivCode;
        }

        public void setMissingDivCode(Object missingDivCode) {
            this.missingDivCode = missingDivCode;
        }

        public Object getMissingDivision() {
            return missingDivision;
        }

        public void setMissingDivision(Object missingDivision) {
            this.missingDivision = missingDivision;
        }

        public Object getMissingDisCode() {
            return missingDisCode;
        }

        public void setMissingDisCode(Object missingDisCode) {
            this.missingDisCode = missingDisCode;
        }

        public String getMissingDistrict() {
            return missingDistrict;
        }

        public void setMissingDistrict(String missingDistrict) {
            this.missingDistrict = missingDistrict;
        }

        public Object getMissingTehCode() {
            return missingTehCode;
        }

        public void setMissingTehCode(Object missingTehCode) {
            this.missingTehCode = missingTehCode;
        }

        public String getMissingTehcil() {
            return missingTehcil;
        }

        public void setMissingTehcil(String missingTehcil) {
            this.missingTehcil = missingTehcil;
        }

        public Object getMissingUCId() {
            return missingUCId;
        }

        public void setMissingUCId(Object missingUCId) {
            this.missingUCId = missingUCId;
        }

        public String getMissingTown() {
            return missingTown;
        }

        public void setMissingTown(String missingTown) {
            this.missingTown = missingTown;
        }

        public String getMissingStreet() {
            return missingStreet;
        }

        public void setMissingStreet(String missingStreet) {
            this.missingStreet = missingStreet;
        }

        public String getMissingHouseNo() {
            return missingHouseNo;
        }

        public void setMissingHouseNo(String missingHouseNo) {
            this.missingHouseNo = missingHouseNo;
        }

        public String getAICName() {
            return aICName;
        }

        public void setAICName(String aICName) {
            this.aICName = aICName;
        }

        public Object getTeamNo() {
            return teamNo;
        }

        public void setTeamNo(Object teamNo) {
            this.teamNo = teamNo;
        }

        public String getChildName() {
            return childName;
        }

        public void setChildName(String childName) {
            this.childName = childName;
        }

        public Integer getAge() {
            return age;
        }

        public void setAge(Integer age) {
            this.age = age;
        }

        public String getFatherName() {
            return fatherName;
        }

        public void setFatherName(String fatherName) {
            this.fatherName = fatherName;
        }

        public String getContactNo() {
            return contactNo;
        }

        public void setContactNo(String contactNo) {
            this.contactNo = contactNo;
        }

        public Object getPresentDivCode() {
            return presentDivCode;
        }

        public void setPresentDivCode(Object presentDivCode) {
            this.presentDivCode = presentDivCode;
        }

        public Object getPresentDisCode() {
            return presentDisCode;
        }

        public void setPresentDisCode(Object presentDisCode) {
            this.presentDisCode = presentDisCode;
        }

        public Object getPresentTehCode() {
            return presentTehCode;
        }

        public void setPresentTehCode(Object presentTehCode) {
            this.presentTehCode = presentTehCode;
        }

        public Object getPresentUCId() {
            return presentUCId;
        }

        public void setPresentUCId(Object presentUCId) {
            this.presentUCId = presentUCId;
        }

        public String getPresentTown() {
            return presentTown;
        }

        public void setPresentTown(String presentTown) {
            this.presentTown = presentTown;
        }

        public String getPresentStreet() {
            return presentStreet;
        }

        public void setPresentStreet(String presentStreet) {
            this.presentStreet = presentStreet;
        }

        public String getPresentHouseNo() {
            return presentHouseNo;
        }

        public void setPresentHouseNo(String presentHouseNo) {
            this.presentHouseNo = presentHouseNo;
        }

        public String getPresentContactNo() {
            return presentContactNo;
        }

        public void setPresentContactNo(String presentContactNo) {
            this.presentContactNo = presentContactNo;
        }

        public String getCareGiverName() {
            return careGiverName;
        }

        public void setCareGiverName(String careGiverName) {
            this.careGiverName = careGiverName;
        }

        public Object getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(Object createdBy) {
            this.createdBy = createdBy;
        }

        public Object getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(Object creationDate) {
            this.creationDate = creationDate;
        }

        public Object getUpdatedBy() {
            return updatedBy;
        }

        public void setUpdatedBy(Object updatedBy) {
            this.updatedBy = updatedBy;
        }

        public Object getUpdatedDate() {
            return updatedDate;
        }

        public void setUpdatedDate(Object updatedDate) {
            this.updatedDate = updatedDate;
        }

        public Object getDeletedBy() {
            return deletedBy;
        }

        public void setDeletedBy(Object deletedBy) {
            this.deletedBy = deletedBy;
        }

        public Object getDeletionDate() {
            return deletionDate;
        }

        public void setDeletionDate(Object deletionDate) {
            this.deletionDate = deletionDate;
        }

        public Object getRecordStatus() {
            return recordStatus;
        }

        public void setRecordStatus(Object recordStatus) {
            this.recordStatus = recordStatus;
        }

        public Boolean getIsVaccinated() {
            return isVaccinated;
        }

        public void setIsVaccinated(Boolean isVaccinated) {
            this.isVaccinated = isVaccinated;
        }

        public Object getPresentDivision() {
            return presentDivision;
        }

        public void setPresentDivision(Object presentDivision) {
            this.presentDivision = presentDivision;
        }

        public String getPresentDistrict() {
            return presentDistrict;
        }

        public void setPresentDistrict(String presentDistrict) {
            this.presentDistrict = presentDistrict;
        }

        public String getPresentTehsil() {
            return presentTehsil;
        }

        public void setPresentTehsil(String presentTehsil) {
            this.presentTehsil = presentTehsil;
        }

        public Object getChildPicture() {
            return childPicture;
        }

        public void setChildPicture(Object childPicture) {
            this.childPicture = childPicture;
        }

        /**
         * Returns the raw Object; cast only after an instanceof check, since both a Double and a
         * String are possible for the same key.
         */
        public Object getLatitude() {
            return latitude;
        }

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }

        public Object getLongitude() {
            return longitude;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }

        public Object getPresentAddress() {
            return presentAddress;
        }

        public void setPresentAddress(Object presentAddress) {
            this.presentAddress = presentAddress;
        }

    }
}
