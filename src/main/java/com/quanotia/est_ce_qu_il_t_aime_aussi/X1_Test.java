/*
 * An X0_Model subtype whose constructor forwards its three strings unchanged.
 */
package com.quanotia.est_ce_qu_il_t_aime_aussi;

public class X1_Test extends X0_Model {
  public X1_Test(String modelNumber, String modelName, String modelTag) {
    super(modelNumber, modelName, modelTag);
  }
}
