/*
 * Holds a numeric code and a string named erros, as public fields that getters and setters also
 * expose.
 */
package com.torderio.elearning.model.message;

public class IMBaseResponse {
  public int code;
  public String erros;

  public int getCode() {
    return code;
  }

  public String getErros() {
    return erros;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setErros(String erros) {
    this.erros = erros;
  }
}
