/*
 * A third X0_Model subtype, built only through the inherited three-string constructor.
 */
package com.quanotia.est_ce_qu_il_t_aime_aussi;

public class X3_Fact extends X0_Model {
  public X3_Fact(String modelNumber, String modelName, String modelTag) {
    super(modelNumber, modelName, modelTag);
  }
}
