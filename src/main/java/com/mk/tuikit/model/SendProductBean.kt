package com.mk.tuikit.model

import java.io.Serializable

/**
 * Serializable so it can be passed in Intent or Bundle extras. All fields start as empty strings,
 * never null.
 */
class SendProductBean : Serializable {

    var suggest_retail_price = ""  //建议零售价
    var product_sku = ""    //商品SKU
    var thumbnail = ""  //缩略图
    var title = ""  //产品名字
    var retail_price = ""   //零售价
    var type = "" //类型
    var user_id = ""  //用户id
}
