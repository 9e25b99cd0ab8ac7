/*
 * Carries a dashboard material tree across Android component boundaries as Parcelable objects. The
 * top response holds categories (MaterialBean), which hold child categories (MaterialChildBean),
 * which hold leaf categories (MaterialChildTwoBean). The top three levels each also carry
 * ProductBean lists. Every class writes its fields in writeToParcel and reads them back in its
 * Parcel constructor in exactly the same order and with matching types, and nested lists are
 * rebuilt through the element class's CREATOR. Adding or moving a field therefore means editing
 * both methods at the same position; otherwise every later field is read from the wrong bytes.
 */
package com.hp.torderio.model.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DashBoardMaterialResponse implements Parcelable {
    public String id = "";
    public String name = "";
    public String template_id = "";
    public String dashboard_link_url = "";
    public List<String> tags;
    public List<MaterialBean> sub_categories;
    public List<ProductBean> products;
    /**
     * The -1 initializer runs first but is always replaced by the int read from the parcel,
     * because the only constructor reads every field.
     */
    public int ret_code = -1;

    /**
     * Reads in the same sequence writeToParcel writes: four strings, the tag list, the two typed
     * lists, then ret_code. A string written as null comes back null, replacing the empty-string
     * default.
     */
    protected DashBoardMaterialResponse(Parcel in) {
        id = in.readString();
        name = in.readString();
        template_id = in.readString();
        dashboard_link_url = in.readString();
        // A null list written by writeStringList or writeTypedList reads back as null, not as an
        // empty list.
        tags = in.createStringArrayList();
        sub_categories = in.createTypedArrayList(MaterialBean.CREATOR);
        products = in.createTypedArrayList(ProductBean.CREATOR);
        ret_code = in.readInt();
    }

    /**
     * Parcel locates this public static field by the name CREATOR. newArray only allocates the
     * array, leaving every slot null.
     */
    public static final Creator<DashBoardMaterialResponse> CREATOR = new Creator<DashBoardMaterialResponse>() {
        @Override
        public DashBoardMaterialResponse createFromParcel(Parcel in) {
            return new DashBoardMaterialResponse(in);
        }

        @Override
        public DashBoardMaterialResponse[] newArray(int size) {
            return new DashBoardMaterialResponse[size];
        }
    };

    /**
     * Returns zero because none of the fields are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. Each nested bean is flattened by its own writeToParcel inside
     * writeTypedList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(template_id);
        dest.writeString(dashboard_link_url);
        dest.writeStringList(tags);
        dest.writeTypedList(sub_categories);
        dest.writeTypedList(products);
        dest.writeInt(ret_code);
    }

    /**
     * Second level: a category with a sub_name, its own products and a list of MaterialChildBean
     * children.
     */
    public static class MaterialBean implements Parcelable {
        public String id = "";
        public String name = "";
        public String template_id = "";
        public String sub_name = "";
        public List<String> tags;
        public List<ProductBean> products;
        public List<MaterialChildBean> sub_categories;


        /**
         * Reads products before sub_categories, matching the write order below. Swapping the pair
         * would hand ProductBean bytes to MaterialChildBean.CREATOR.
         */
        protected MaterialBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            template_id = in.readString();
            sub_name = in.readString();
            tags = in.createStringArrayList();
            products = in.createTypedArrayList(ProductBean.CREATOR);
            sub_categories = in.createTypedArrayList(MaterialChildBean.CREATOR);
        }

        public static final Creator<MaterialBean> CREATOR = new Creator<MaterialBean>() {
            @Override
            public MaterialBean createFromParcel(Parcel in) {
                return new MaterialBean(in);
            }

            @Override
            public MaterialBean[] newArray(int size) {
                return new MaterialBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(template_id);
            dest.writeString(sub_name);
            dest.writeStringList(tags);
            dest.writeTypedList(products);
            dest.writeTypedList(sub_categories);
        }
    }

    /**
     * Third level. It adds a list image, a link, and tag_images, a string list read right after
     * tags.
     */
    public static class MaterialChildBean implements Parcelable {
        public String id = "";
        public String name = "";
        public String template_id = "";
        public String sub_name = "";
        public String list_image_url = "";
        public String dashboard_link_url = "";
        public List<String> tags;
        public List<String> tag_images;
        public List<ProductBean> products;
        public List<MaterialChildTwoBean> sub_categories;


        protected MaterialChildBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            template_id = in.readString();
            sub_name = in.readString();
            list_image_url = in.readString();
            dashboard_link_url = in.readString();
            tags = in.createStringArrayList();
            tag_images = in.createStringArrayList();
            products = in.createTypedArrayList(ProductBean.CREATOR);
            // The last list read matches the last list written. Its elements are leaf
            // MaterialChildTwoBean entries.
            sub_categories = in.createTypedArrayList(MaterialChildTwoBean.CREATOR);
        }

        public static final Creator<MaterialChildBean> CREATOR = new Creator<MaterialChildBean>() {
            @Override
            public MaterialChildBean createFromParcel(Parcel in) {
                return new MaterialChildBean(in);
            }

            @Override
            public MaterialChildBean[] newArray(int size) {
                return new MaterialChildBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(template_id);
            dest.writeString(sub_name);
            dest.writeString(list_image_url);
            dest.writeString(dashboard_link_url);
            dest.writeStringList(tags);
            dest.writeStringList(tag_images);
            dest.writeTypedList(products);
            dest.writeTypedList(sub_categories);
        }

    }

    /**
     * A product entry of five strings. retail_price is kept as text, so any formatting or parsing
     * is left to the code that reads it.
     */
    public static class ProductBean implements Parcelable {
        public String sku = "";
        public String image_url = "";
        public String retail_price = "";
        public String name = "";
        public String dashboard_link_url = "";

        /**
         * Reads the five strings in write order. A value written as null, such as a missing sku,
         * comes back null.
         */
        protected ProductBean(Parcel in) {
            sku = in.readString();
            image_url = in.readString();
            retail_price = in.readString();
            name = in.readString();
            dashboard_link_url = in.readString();
        }

        public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
            @Override
            public ProductBean createFromParcel(Parcel in) {
                return new ProductBean(in);
            }

            @Override
            public ProductBean[] newArray(int size) {
                return new ProductBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sku);
            dest.writeString(image_url);
            dest.writeString(retail_price);
            dest.writeString(name);
            dest.writeString(dashboard_link_url);
        }
    }

    /**
     * Leaf level: it has no product list and no further children, which ends the nesting.
     */
    public static class MaterialChildTwoBean implements Parcelable {
        public String id = "";
        public String name = "";
        public String template_id = "";
        public String sub_name = "";
        public String list_image_url = "";
        public String dashboard_link_url = "";
        public List<String> tags;

        /**
         * Unlike the other Parcel constructors, this one is public, so any class can rebuild one
         * from a Parcel, not only the package and subclasses.
         */
        public MaterialChildTwoBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            template_id = in.readString();
            sub_name = in.readString();
            list_image_url = in.readString();
            dashboard_link_url = in.readString();
            tags = in.createStringArrayList();
        }

        public static final Creator<MaterialChildTwoBean> CREATOR = new Creator<MaterialChildTwoBean>() {
            @Override
            public MaterialChildTwoBean createFromParcel(Parcel in) {
                return new MaterialChildTwoBean(in);
            }

            @Override
            public MaterialChildTwoBean[] newArray(int size) {
                return new MaterialChildTwoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven fields in the order the constructor reads them, ending with tags.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(template_id);
            dest.writeString(sub_name);
            dest.writeString(list_image_url);
            dest.writeString(dashboard_link_url);
            dest.writeStringList(tags);
        }
    }
}
