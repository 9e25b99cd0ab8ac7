/*
 * Serializable holder of sharing data: share titles, images, paths, a QR code address, poster and
 * description lists, and the platforms where sharing is barred, plus return and error fields.
 * Strings default to empty, ret_code to -1 and lists to null.
 */
package com.hp.torderio.model.dashboard;

import java.io.Serializable;
import java.util.List;

public class DashBoardMaterialShareResponse implements Serializable {
    public String share_mini_program_name = "";
    public String wechat_share_title = "";
    public String wechat_share_img_url = "";
    public String share_path = "";
    public String qr_code_url = "";
    public String short_code_params = "";
    public List<String> wechat_share_posters;
    public List<String> wechat_share_desc_list;
    public String wechat_page_path = "";
    public int ret_code = -1;
    public String ret_message = "";
    public String error_code = "";
    public String ret_data = "";
    public String error_message = "";
    public List<String> forbidden_share_platform;
}
