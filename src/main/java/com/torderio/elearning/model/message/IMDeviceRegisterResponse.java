/*
 * Holds a device id, a long expiry value, a token, and code and erros fields. Extending DBFlow's
 * BaseModel lets instances be saved and loaded as rows through IMDeviceRegisterResponse_Table.
 * That adapter maps id, device_id, expires_at and token, but not code or erros.
 */
package com.torderio.elearning.model.message;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class IMDeviceRegisterResponse extends BaseModel {

  /**
   * This is the auto-increment primary key. It stays 0 until the first insert, and the table
   * adapter then writes the new row id back into it. It is public because the adapter reads and
   * writes it directly.
   */
  public int id;

  private String device_id;

  private long expires_at;

  private String token;

  /**
   * code and erros have no column in the table adapter, so they are never written to or read from
   * the database.
   */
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

  public String getDevice_id() {
    return device_id;
  }

  public long getExpires_at() {
    return expires_at;
  }

  public int getId() {
    return id;
  }

  public String getToken() {
    return token;
  }

  public void setDevice_id(String device_id) {
    this.device_id = device_id;
  }

  public void setExpires_at(long expires_at) {
    this.expires_at = expires_at;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setToken(String token) {
    this.token = token;
  }

}
