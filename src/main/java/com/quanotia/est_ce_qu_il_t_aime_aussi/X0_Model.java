/*
 * Holds a fixed number, name and tag for one list entry. X_ListAdapter shows the first two and
 * stores the tag on each row's start button.
 */
package com.quanotia.est_ce_qu_il_t_aime_aussi;

public class X0_Model {

  private String mModelNumber;
  private String mModelName;
  private String mModelTag;

  public X0_Model(String modelNumber, String modelName, String modelTag) {
    this.mModelNumber = modelNumber;
    this.mModelName = modelName;
    this.mModelTag = modelTag;
  }

  public String getModelNumber() {
    return mModelNumber;
  }

  public String getModelName() {
    return mModelName;
  }

  public String getModelTag() {
    return mModelTag;
  }
}
