// Stand-in for Huawei AppGallery Connect's services config, which can't be had: values come from
// the application's manifest meta-data, keyed by their path ("client/app_id").
package config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppServicesConfig {
    private final Bundle meta;

    private AppServicesConfig(Bundle meta) {
        this.meta = meta == null ? new Bundle() : meta;
    }

    public static AppServicesConfig fromContext(Context context) {
        try {
            return new AppServicesConfig(context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData);
        } catch (PackageManager.NameNotFoundException e) {
            return new AppServicesConfig(null);
        }
    }

    public String getString(String path) {
        Object value = meta.get(path);
        return value == null ? null : String.valueOf(value);
    }
}
