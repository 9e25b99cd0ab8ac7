package app.courses.listener;

/**
 * 点击item代理接口
 */
public interface OnItemClickListener {
    /**
     * 单击
     */
    void onItemClick(int position);

}
