/*
 * Carries one flag, isNet, which stays false until setNet(true).
 */
package com.torderio.elearning.model;

public class BaseResponse {

    private boolean isNet;

    public boolean isNet(){
        return isNet;
    }

    public void setNet(boolean is){
        isNet=is;
    }
}
