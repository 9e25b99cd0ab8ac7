/*
 * Login request holding the login name, password, device id and login type, all as strings, on top
 * of whatever BaseRequest adds. Every field starts null and is filled only through its setter, so
 * any field left unset is sent or read as null. The getters return each value unchanged.
 */
package com.torderio.elearning.model.user;

import com.torderio.elearning.model.BaseRequest;

public class LoginRequest extends BaseRequest {

        private String login_name;
        private String password;
        /**
         * The device id.
         */
        private String device_id;
        /**
         * The type of login
         */
        private String login_type;

        public String getDevice_id() {
            return device_id;
        }

        public String getLogin_name() {
            return login_name;
        }

        public String getLogin_type() {
            return login_type;
        }

        public String getPassword() {
            return password;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setLogin_name(String login_name) {
            this.login_name = login_name;
        }

        public void setLogin_type(String login_type) {
            this.login_type = login_type;
        }

        public void setPassword(String password) {
            this.password = password;
        }
}
