/*
 * Holds one selected file's path, uri, size and name and implements Serializable. Its identity
 * comes from imagesPath alone.
 */
package com.teltator.photoselector.entity

import java.io.Serializable

class SelectNode() : Serializable {

    // 图片地址
    var imagesPath = ""
    var uri = ""

    // 文件大小
    var size: Long = 0

    // 文件名字
    var name = ""

    /**
     * Two nodes with the same imagesPath are equal even if uri, size or name differ, so
     * collections treat them as one file.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is SelectNode) {
            return false
        }
        if (imagesPath != obj.imagesPath) {
            return false
        }
        return true
    }

    /**
     * Uses only imagesPath, matching equals.
     */
    override fun hashCode(): Int {
        return imagesPath.hashCode()
    }

    override fun toString(): String {
        return "SelectNode(imagesPath='$imagesPath', size=$size, name='$name')"
    }


}
