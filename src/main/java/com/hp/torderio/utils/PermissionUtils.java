/*
 * Maps fixed request codes to permission group names, maps those names to runtime permission lists
 * chosen by SDK level, and then requests, checks and reports on those groups.
 * requestGroupPermissions asks only when the group's first permission is missing, and it stores
 * the callback in the static pendingCallbacks under a random request code. The host's result
 * handler must pass that same code to dispatchPermissionResult, which calls each waiting callback
 * once and then drops them. Checks go through isGroupGranted and arePermissionsGranted, which
 * treat empty groups and permissions newer than the device as granted.
 */
package com.hp.torderio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class PermissionUtils {
	
	/**
	 * Codes 81–90 are the keys of groupNames. The storage-save code maps to a group name that
	 * exists only as a key in groupPermissions.
	 */
	public static final Integer storageRequestCode = 81;
	public static final Integer locationRequestCode = 82;
	public static final Integer cameraRequestCode = 83;
	public static final Integer contactsRequestCode = 84;
	public static final Integer microphoneRequestCode = 85;
	public static final Integer phoneRequestCode = 86;
	public static final Integer sensorsRequestCode = 87;
	public static final Integer smsRequestCode = 88;
	public static final Integer calendarRequestCode = 89;
	public static final Integer storageSaveRequestCode = 90;
	/**
	 * Aliases of the codes above. The int ones are unboxed values, and the Integer one refers to
	 * the same boxed object.
	 */
	public static final int STORAGE_SAVE = storageSaveRequestCode;
	public static final Integer PHONE = phoneRequestCode;
	public static final int STORAGE = storageRequestCode;
	
	/**
	 * Public and mutable: anything put into these maps changes what every lookup below returns.
	 */
	public static SimpleArrayMap<Integer, String> groupNames = new SimpleArrayMap<Integer, String>();
	public static SimpleArrayMap<String, String[]> groupPermissions = new SimpleArrayMap<String, String[]>();
	
	static {
		groupNames.put(storageRequestCode, "android.permission-group.STORAGE");
		groupNames.put(locationRequestCode, "android.permission-group.LOCATION");
		groupNames.put(cameraRequestCode, "android.permission-group.CAMERA");
		groupNames.put(contactsRequestCode, "android.permission-group.CONTACTS");
		groupNames.put(microphoneRequestCode, "android.permission-group.MICROPHONE");
		groupNames.put(phoneRequestCode, "android.permission-group.PHONE");
		groupNames.put(sensorsRequestCode, "android.permission-group.SENSORS");
		groupNames.put(smsRequestCode, "android.permission-group.SMS");
		groupNames.put(calendarRequestCode, "android.permission-group.CALENDAR");
		groupNames.put(storageSaveRequestCode, "android.permission-group.STORAGE.SAVE");
	}
	
	static {
		// Storage needs depend on the SDK level. SDK 34+ adds the user-selected-media permission
		// to the SDK 33 image and video pair, SDK 29–32 asks only to read, and older levels need
		// read and write.
		int SDK_INT = Build.VERSION.SDK_INT;
		if (SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
			groupPermissions.put("android.permission-group.STORAGE", new String[] {"android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"});
		} else 	if (SDK_INT >= Build.VERSION_CODES.TIRAMISU){
			groupPermissions.put("android.permission-group.STORAGE", new String[] {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"});
		}  else if (SDK_INT >= Build.VERSION_CODES.Q) {
			groupPermissions.put("android.permission-group.STORAGE", new String[] {"android.permission.READ_EXTERNAL_STORAGE"});
		}else{
			groupPermissions.put("android.permission-group.STORAGE", new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
		}
		if (SDK_INT >= Build.VERSION_CODES.Q){
			// From SDK 29 saving needs no permission. The list is empty, so
			// requestGroupPermissions returns without any callback and isGroupGranted reports
			// true.
			groupPermissions.put("android.permission-group.STORAGE.SAVE", new String[] {});
		}else{
			groupPermissions.put("android.permission-group.STORAGE.SAVE",new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
		}
		groupPermissions.put("android.permission-group.LOCATION", new String[] {"android.permission.ACCESS_FINE_LOCATION"});
		groupPermissions.put("android.permission-group.CAMERA", new String[] {"android.permission.CAMERA"});
		groupPermissions.put("android.permission-group.CONTACTS", new String[] {"android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS"});
		groupPermissions.put("android.permission-group.MICROPHONE", new String[] {"android.permission.RECORD_AUDIO"});
		groupPermissions.put("android.permission-group.PHONE", new String[] {"android.permission.READ_PHONE_STATE"});
		groupPermissions.put("android.permission-group.SENSORS", new String[] {"android.permission.BODY_SENSORS"});
		groupPermissions.put("android.permission-group.SMS", new String[] {"android.permission.READ_SMS"});
		groupPermissions.put("android.permission-group.CALENDAR", new String[] {"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"});
	}
	
	/**
	 * Lowest SDK at which each listed permission exists. Permissions not listed count as supported
	 * on every level.
	 */
	private static final SimpleArrayMap<String, Integer> permissionMinSdk;
	static {
		permissionMinSdk = new SimpleArrayMap<String, Integer>(8);
		permissionMinSdk.put("com.android.voicemail.permission.ADD_VOICEMAIL", 14);
		permissionMinSdk.put("android.permission.BODY_SENSORS", 20);
		permissionMinSdk.put("android.permission.READ_CALL_LOG", 16);
		permissionMinSdk.put("android.permission.WRITE_EXTERNAL_STORAGE", 16);
		permissionMinSdk.put("android.permission.USE_SIP", 9);
		permissionMinSdk.put("android.permission.WRITE_CALL_LOG", 16);
		permissionMinSdk.put("android.permission.SYSTEM_ALERT_WINDOW", 23);
	}
	
	/**
	 * E.g. BODY_SENSORS on SDK 19: 19 < 20 gives false, so arePermissionsGranted skips it instead
	 * of failing.
	 */
	private static boolean isPermissionSupported(String permission) {
		 Integer minSdk = permissionMinSdk.get(permission);
		 if (minSdk == null || Build.VERSION.SDK_INT >= minSdk) {
			 return true;
		 }
		 return false;
	 }
	
	/**
	 * Both methods receive a request code. For requests made through requestGroupPermissions this
	 * is the random code, not the group code.
	 */
	public interface PermissionCallback {
		
		void getPermissionSuccess(int requestCode);
		void getPermissionFail(int requestCode);
		
	}
	
	/**
	 * Keyed by the request code handed to the system. Each entry holds callbacks at indexes 0..n-1
	 * in the order they were added.
	 */
	public static SimpleArrayMap<Integer, SparseArray<PermissionCallback>> pendingCallbacks = new SimpleArrayMap<Integer, SparseArray<PermissionCallback>>();
		
	 /**
	  * Unknown or empty groups return silently, and no callback runs. Otherwise only the first
	  * permission is checked to decide whether to ask. Objects that are neither an Activity nor
	  * either Fragment type are ignored. Unlike the rest of the class, this is an instance method.
	  */
	 public void requestGroupPermissions(Object o, PermissionCallback runnable, int permissionCode){
		 String[] neededPerms = groupPermissions.get(groupNames.get(permissionCode));
		 if (neededPerms == null || neededPerms.length == 0){
			return;
		 }
		 // Math.random() is in [0,1), so the code falls in 100–199; e.g. 0.4237 gives 142.
		 // Requests that draw the same code share one callback list.
		 int requestCode = (int)(100 + Math.random() * 100);
		 if (o instanceof Activity){
			 Activity activity = (Activity)o;
			 if (ContextCompat.checkSelfPermission(activity,neededPerms[0]) != PackageManager.PERMISSION_GRANTED) {
				 ActivityCompat.requestPermissions(activity, neededPerms, requestCode);
				 addPendingCallback(requestCode, runnable);
			 }else{
				// Already granted: the callback runs at once, synchronously, and nothing is
				// registered.
				runnable.getPermissionSuccess(requestCode);
			}
		 }else if (o instanceof Fragment){
			 Fragment fragment = (Fragment)o;
			 if (ContextCompat.checkSelfPermission(fragment.getActivity(),neededPerms[0]) != PackageManager.PERMISSION_GRANTED) {
				 fragment.requestPermissions(neededPerms, requestCode);
				 addPendingCallback(requestCode, runnable);
			 }else{
				runnable.getPermissionSuccess(requestCode);
			}
		 }else if (o instanceof android.app.Fragment){
			 android.app.Fragment fragment = (android.app.Fragment)o;
			 if (ContextCompat.checkSelfPermission(fragment.getActivity(),neededPerms[0]) != PackageManager.PERMISSION_GRANTED) {
				 fragment.requestPermissions(neededPerms, requestCode);
				 addPendingCallback(requestCode, runnable);
			 }else{
				runnable.getPermissionSuccess(requestCode);
			}
		 }
	 }
	 
	 /**
	  * Using size() as the key appends at the next dense index. That is what lets
	  * dispatchPermissionResult walk the list with get(i).
	  */
	 public static void addPendingCallback(int requestCode, PermissionCallback runnable) {
	        SparseArray<PermissionCallback> list = pendingCallbacks.get(requestCode);
	        if (list == null) {
	            list = new SparseArray<PermissionCallback>();
	            pendingCallbacks.put(requestCode, list);
	        }
	        list.put(list.size(), runnable);
	    }
	    
	    /**
	     * Returns null for a code that is not in groupNames.
	     */
	    public static String[] getGroupPermissions(int permissionCode) {
	        return PermissionUtils.groupPermissions.get(PermissionUtils.groupNames.get(permissionCode));
	    }
	    
	    /**
	     * Any RuntimeException from the check is reported as not granted.
	     */
	    private static boolean isPermissionGranted(Context context,String permission) {
	        try{
	            int result = ContextCompat.checkSelfPermission(context,permission);
	            return result == PackageManager.PERMISSION_GRANTED;
	        }
	        catch (RuntimeException e){
	            return false;
	        }
	    }
	    
	    /**
	     * Unknown codes and empty lists, such as storage-save from SDK 29, count as granted.
	     */
	    public static boolean isGroupGranted(Context context,int permissionCode) {
	        String[] neededPerms = PermissionUtils.groupPermissions.get(PermissionUtils.groupNames.get(permissionCode));
	        if (neededPerms == null || neededPerms.length == 0) {
	            return true;
	        }
	        return arePermissionsGranted(context,neededPerms);
	    }
	    
	    /**
	     * Empty input returns true. A permission the SDK does not support is skipped rather than
	     * failing the check.
	     */
	    public static boolean arePermissionsGranted(Context context,String... permissions) {
	        for (String perm : permissions) {
	            if (!isPermissionSupported(perm)){
	                continue;
	            }
	            if (!isPermissionGranted(context,perm)) {
	                return false;
	            }
	        }
	        return true;
	    }
	    
	    /**
	     * group must be the request code the system returns, i.e. the one used in
	     * requestGroupPermissions. Empty grantResults, which Android delivers when a request is
	     * cancelled, fail every waiting callback.
	     */
	    public static void dispatchPermissionResult(int group, @NonNull String[] permissions, @NonNull int[] grantResults) {
	        if (grantResults == null || grantResults.length == 0) {
	            SparseArray<PermissionCallback> list = pendingCallbacks.get(group);
	            if (list != null) {
	                for (int i = 0, count = list.size(); i < count; i++) {
	                    list.get(i).getPermissionFail(group);
	                }
	                // Clearing and removing the list means each callback fires at most once per
	                // request code.
	                list.clear();
	                pendingCallbacks.remove(group);
	            }
	            return;
	        }
	        // Only the first result decides, matching the first-permission check made before
	        // asking. Values other than GRANTED and DENIED match neither branch and leave the
	        // callbacks registered.
	        int grantResult = grantResults[0];
	        if (grantResult == PackageManager.PERMISSION_GRANTED) {
	            SparseArray<PermissionCallback> list = pendingCallbacks.get(group);
	            if (list != null) {
	                for (int i = 0, count = list.size(); i < count; i++) {
	                    list.get(i).getPermissionSuccess(group);
	                }
	                list.clear();
	                pendingCallbacks.remove(group);
	            }
	        } else if (grantResult == PackageManager.PERMISSION_DENIED) {
	            SparseArray<PermissionCallback> list = pendingCallbacks.get(group);
	            if (list != null) {
	                for (int i = 0, count = list.size(); i < count; i++) {
	                    list.get(i).getPermissionFail(group);
	                }
	                list.clear();
	                pendingCallbacks.remove(group);
	            }
	        }
	    }

	/** The calendar group's request code, and the two tables under the names the live page reads them. */
	public static final Integer CALENDAR = calendarRequestCode;
	/**
	 * Same map objects as groupNames and groupPermissions, not copies, so changes made through
	 * either name show in both.
	 */
	public static final SimpleArrayMap<Integer, String> PERMISSION_TYPES = groupNames;
	public static final SimpleArrayMap<String, String[]> PERMISSIONS = groupPermissions;

	/**
	 * Unboxes permissionCode for isGroupGranted, so a null argument throws NullPointerException.
	 */
	public static boolean hasPermission(Context context, Integer permissionCode) {
		return isGroupGranted(context, permissionCode);
	}
}
