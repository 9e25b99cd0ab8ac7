/*
 * Decides from the current profile's roles whether a screen or action is allowed, with the deny
 * list taking priority over the allow list.
 */
package com.hp.torderio.utils;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.model.user.ProfileBean;

import java.util.List;

/**
 * 界面权限判断公共方法
 */
public class UserRoleUtils {
    /**
     * 返回权限判断结果：未登录返回false，无角色返回true；任一角色在禁用列表中返回false；
     * 允许列表不为空时，需有角色在允许列表中；允许列表为空时，以禁用列表为准
     * @param allowRoleList
     * @param disAllowRoleList
     * @return
     */
    public static boolean isRoleAllowed(List<String> allowRoleList, List<String> disAllowRoleList){
        ProfileBean profile = BaseApplication.getInstance().getProfile2();
        if(null == profile){
            return false;
        }

        List<String> roleList = BaseApplication.getInstance().getProfile2().getRoles();
        if (roleList == null || roleList.size() <= 0){
            return true;
        }

        boolean isAllow = false;
        // Roles are checked in order, and a denied role returns at once, even after an allowed
        // one. E.g. roles [A, B] with allow [A] and deny [B]: A sets isAllow, then B returns
        // false. Roles [C] with allow [A] give false.
        for(String role : roleList){
            if (disAllowRoleList != null && disAllowRoleList.contains(role)){
                return false;
            }
            if(allowRoleList != null && allowRoleList.size() > 0){
                if(allowRoleList.contains(role)){
                    isAllow = true;
                }
            }else{
                isAllow = true;
            }
        }

        return isAllow;
    }
}
