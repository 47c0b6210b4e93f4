/*
 * Adds no state to X0_Model; the constructor just passes its strings to super.
 */
package com.quanotia.est_ce_qu_il_t_aime_aussi;

public class X2_Quiz extends X0_Model {
  public X2_Quiz(String modelNumber, String modelName, String modelTag) {
    super(modelNumber, modelName, modelTag);
  }
}
