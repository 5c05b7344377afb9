/*
 * Holds a status, a message and a Data block whose fields repeat the seven missing-location values
 * of SaveKidDataModel, plus an id and a record status. Without @SerializedName, Gson fills each
 * field only from a JSON key of exactly the same spelling, so "status", "message" and "data" must
 * be lowercase; a "Message" key, as ChildInformationResponse reads, would leave message null.
 */
package com.zalrilia.missingkidsvacination.models.User;

public class SaveKidDataResponse {
    private String status;
    private String message;
    private Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so building one directly takes an outer instance, as in response.new
     * Data().
     */
    public class Data{
        /**
         * Boxed Integer: null when the reply has no "id" key, so check it before unboxing.
         */
        private Integer id;
        private String missingDivCode;
        private String missingDisCode;
        private String missingTehCode;
        private Integer missingUCId;
        private String missingTown;
        private String missingStreet;
        /**
         * A String, as the request sends it, so a returned value such as "12A" is read as given.
         */
        private String missingHouseNo;
        /**
         * A Boolean here, whereas ChildInformationResponse.Datum keeps RecordStatus as Object;
         * null means the key was missing or sent as JSON null.
         */
        private Boolean recordStatus;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getMissingDivCode() {
            return missingDivCode;
        }

        public void setMissingDivCode(String missingDivCode) {
            this.missingDivCode = missingDivCode;
        }

        public String getMissingDisCode() {
            return missingDisCode;
        }

        public void setMissingDisCode(String missingDisCode) {
            this.missingDisCode = missingDisCode;
        }

        public String getMissingTehCode() {
            return missingTehCode;
        }

        public void setMissingTehCode(String missingTehCode) {
            this.missingTehCode = missingTehCode;
        }

        public Integer getMissingUCId() {
            return missingUCId;
        }

        public void setMissingUCId(Integer missingUCId) {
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

        public Boolean getRecordStatus() {
            return recordStatus;
        }

        public void setRecordStatus(Boolean recordStatus) {
            this.recordStatus = recordStatus;
        }
    }
}
