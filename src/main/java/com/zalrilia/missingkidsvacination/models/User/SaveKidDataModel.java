/*
 * Collects the values for one child record: where the child went missing, who recorded it, the
 * child and family details, and where the child is now. It has no Gson annotations, so under
 * Gson's default settings each field is written under its own name, such as "aICName" or
 * "missingUCId", and fields left null are dropped from the output. For example, a model with only
 * age set to 5 would serialize as {"age":5}. No accessor validates or converts its argument.
 */
package com.zalrilia.missingkidsvacination.models.User;

public class SaveKidDataModel {
    /**
     * The Div, Dis and Teh codes are Strings here, while the two UC ids are Integer, so callers
     * pass codes as text and ids as numbers.
     */
    private String missingDivCode;
    private String missingDisCode;
    private String missingTehCode;
    /**
     * Under default Gson naming this goes out as "aICName", which differs in case from the
     * "AICName" key that ChildInformationResponse reads.
     */
    private String aICName;
    private String teamNo;
    private String childName;
    /**
     * Boxed so an unknown age can stay null and, with default Gson settings, be left out of the
     * output instead of being sent as 0.
     */
    private Integer age;
    private String fatherName;
    private String contactNo;
    private String presentDivCode;
    private String presentDisCode;
    private String presentTehCode;
    /**
     * Integer, so a value taken from ChildInformationResponse.Datum, where the matching field is
     * Object and may hold a Double, must be converted with intValue() before being set here.
     */
    private Integer presentUCId;
    private String presentTown;
    private String presentStreet;
    private String presentHouseNo;
    private String presentContactNo;
    private String careGiverName;
    /**
     * Integer like presentUCId; the seven missing-location fields here match the seven that
     * SaveKidDataResponse.Data declares.
     */
    private Integer missingUCId;
    private String missingTown;
    private String missingStreet;
    private String missingHouseNo;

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

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getPresentDisCode() {
        return presentDisCode;
    }

    public void setPresentDisCode(String presentDisCode) {
        this.presentDisCode = presentDisCode;
    }

    public String getPresentTehCode() {
        return presentTehCode;
    }

    public void setPresentTehCode(String presentTehCode) {
        this.presentTehCode = presentTehCode;
    }

    public Integer getPresentUCId() {
        return presentUCId;
    }

    public void setPresentUCId(Integer presentUCId) {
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

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getAICName() {
        return aICName;
    }

    public void setAICName(String aICName) {
        this.aICName = aICName;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getPresentDivCode() {
        return presentDivCode;
    }

    public void setPresentDivCode(String presentDivCode) {
        this.presentDivCode = presentDivCode;
    }

    public String getTeamNo() {
        return teamNo;
    }

    public void setTeamNo(String teamNo) {
        this.teamNo = teamNo;
    }
}
