/*
 * Holds the placeholder image ids for a cover and an avatar, both read from R's mipmap resources.
 */
package resources;

import com.torderio.china.ecollege.R;

/**
 * Image ids, valued from R.
 */
public final class ImageOptions {
    public static final int placeholderCover = R.mipmap.placeholder;
    public static final int placeholderAvatar = R.mipmap.adviser_head_default;
}
