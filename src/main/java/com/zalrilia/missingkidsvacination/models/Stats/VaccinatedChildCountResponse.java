/*
 * Holds two nullable integer counts that Gson fills from the JSON keys "nvc" and "nv"; a key
 * missing from the input leaves its field null, so check before unboxing.
 */
package com.zalrilia.missingkidsvacination.models.Stats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public
class VaccinatedChildCountResponse {
  @SerializedName("nvc")
  @Expose
  private Integer nvc;
  @SerializedName("nv")
  @Expose
  private Integer nv;

  public Integer getNvc() {
    return nvc;
  }

  public void setNvc(Integer nvc) {
    this.nvc = nvc;
  }

  public Integer getNv() {
    return nv;
  }

  public void setNv(Integer nv) {
    this.nv = nv;
  }

}
