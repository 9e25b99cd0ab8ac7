/*
 * Static helpers for bitmaps, image files and media-store lookups, sharing no state beyond a few
 * public static fields. Bitmaps can be encoded to JPEG bytes, shrunk and re-compressed under a
 * size cap, lightened by blending alpha toward white, or written to disk. Remote images are
 * fetched either into memory or into an app cache folder named by the last URL segment, and one
 * stream copier does the transfer in both cases. Media rows are read through ContentResolver
 * queries that use only the first matching row. When nothing matches, these return empty strings,
 * empty lists or null entries.
 */
package com.hp.torderio.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mk.download.utils.NetWorkUtils;

public class ImageFileUtils {
	 /**
	  * Computed once when the class loads, so it reflects the external storage root at that
	  * moment.
	  */
	 public static String videoDir = Environment.getExternalStorageDirectory().getPath()+"/"+"intouch_video";
	 public static String tempPath;
	 
	 public static HashMap<String,String> cacheMap=new HashMap<String,String>();
	
	 /**
	  * Compresses at JPEG quality 90 into memory and returns the bytes. When recycleBitmap is true
	  * the bitmap is recycled after compressing, so the caller must not draw or reuse it
	  * afterwards.
	  */
	 public static byte[] bitmapToJpegBytes(Bitmap bitmap, boolean recycleBitmap) {  
	        ByteArrayOutputStream os = new ByteArrayOutputStream();  
	        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);  
	        if (recycleBitmap) {  
	            bitmap.recycle();  
	        }  
	        byte[] bitmapBytes = os.toByteArray();    
	        try {   
	             os.close();
	        } catch (Exception e) {  
	             e.printStackTrace();  
	        }
	        return bitmapBytes;  
	    } 
	 /**
	  * Picks the largest unit the size reaches and prints two decimals. E.g. 1536 gives 1536/1024
	  * = 1, so the KB branch yields "1.50 KB   ". Below 1024 the raw count is printed, e.g. "500 B
	  * ". Every result ends with three trailing spaces, which callers that compare or trim the
	  * text must allow for.
	  */
	 public static final String formatFileSize(long size) {
			DecimalFormat df = new DecimalFormat("0.00");
			String fileSizeString = "";
			float mSize = 0;

			int GB = 1024 * 1024 * 1024;// 定义GB的计算常量
			int MB = 1024 * 1024;// 定义MB的计算常量
			int KB = 1024;// 定义KB的计算常量

			// Integer division on the long size, so the GB branch is taken only from exactly
			// 1073741824 bytes up.
			if (size / GB >= 1) {
				mSize = (float) size / GB;
				fileSizeString = df.format(mSize) + " GB   ";
			} else if (size / MB >= 1) {
				mSize = (float) size / MB;
				fileSizeString = df.format(mSize) + " MB   ";
			} else if (size / KB >= 1) {
				mSize = (float) size / KB;
				fileSizeString = df.format(mSize) + " KB   ";
			} else {
				fileSizeString = size + " B   ";
			}
			return fileSizeString;
		}
	 //图片亮度 
	    public static Bitmap lightenBitmap(Bitmap bitmap) {
	        if (bitmap==null){
	            return null;
	        }
	    	// Builds a new opaque ARGB_8888 bitmap of the same size and leaves the source
	    	// unchanged. Pixels are read one at a time with getPixel and stored row by row, so k
	    	// equals i*width + j.
	    	int width=bitmap.getWidth();
	    	int height=bitmap.getHeight();
	    	int total=width*height;
	    	int[] pixels=new int[total];
	    	for (int i=0,k=0;i<height;i++){
	    		for(int j=0;j<width;j++,k++){
	    			int pixel=bitmap.getPixel(j, i);
	    			pixels[k]=lightenPixel(pixel);
	    		}
	    	}
	    	return Bitmap.createBitmap(pixels,width,height, Bitmap.Config.ARGB_8888);
	    }
	    
		/**
		 * Composites each channel over white, so the returned colour is always fully opaque and
		 * the original alpha is dropped.
		 */
		private static int lightenPixel(int pixelValue) {
			int alpha = Color.alpha(pixelValue);
			int red = Color.red(pixelValue);
			int green = Color.green(pixelValue);
			int blue = Color.blue(pixelValue);
			return Color.rgb(blendColor(red, alpha), blendColor(green, alpha),blendColor(blue, alpha));
		}
		private static int blendColor(int color, int alpha) {
			// One channel composited over a white background. For c=100 and a=128, 100*128/255 is
			// 50 by integer division, so 255+50-128 = 177. With a=255 the channel comes back
			// unchanged, and with a=0 it becomes 255 (white).
			int result = 255 + color * alpha / 255 - alpha;

			return result <= 255 ? result : 255;
		}
		/**
		 * Decodes the whole base64 string and compares its first two bytes, read big-endian as one
		 * 16-bit value, against two signatures mapped to bmp and png. Anything else is reported as
		 * "jpg". The input must decode to at least two bytes, otherwise reading b[1] throws.
		 */
		public static String getBase64ImageType(String base64) {
			byte[] b = Base64.decode(base64, Base64.DEFAULT);
			// Masking with 0xFF turns the signed byte into 0–255, so the shift does not carry a
			// sign into the high bits.
			int byte_0 = b[0] & 0xFF;
			int byte_1 = b[1] & 0xFF;
			int i = byte_0 << 8 | byte_1;
			switch (i) {
			case 0x424D:
				return "bmp";
			case 0x8950:
				return "png";
			default:
				return "jpg";
			}
		}
	    
	    /**
	     * Shrinks the bitmap through createThumbnail when either side exceeds its limit, then
	     * re-encodes it as JPEG, lowering the quality until the encoded size fits maxKb. The final
	     * bytes are decoded into a new bitmap. Any exception is printed and null is returned.
	     */
	    public static Bitmap compressBitmapToMaxSize(Bitmap bitmap ,int maxWidth,int maxHeight,int maxKb){
	    	  try
		        {
		            int w = bitmap.getWidth();
		            int h = bitmap.getHeight();
		            // createThumbnail always cuts a 120×120 result, so this branch yields that
		            // size whatever maxWidth and maxHeight are.
		            if( maxWidth < w || maxHeight < h ){
		            	 bitmap = createThumbnail(bitmap, maxWidth, maxHeight);
		           }
		            
		             ByteArrayOutputStream baos = new ByteArrayOutputStream();
		             bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		             //循环判断压缩后图片是否大于maxKb,大于继续压缩
		             int quality = 100;
		             // Size is measured in whole KB by integer division, so 1.9 KB counts as 1.
		             // The first pass re-encodes at quality 100 again, then steps through 90, 80 …
		             // 10. After the quality-10 pass quality reaches 0 and the loop stops, even if
		             // the data is still over maxKb.
		             while (baos.toByteArray().length / 1024 > maxKb && quality >0) {
		                 //重置baos即清空baos
		                 baos.reset();
		                 //这里压缩options%，把压缩后的数据存放到baos中
		                 bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		                 quality -= 10;
		             }
		             //把压缩后的数据baos存放到ByteArrayInputStream中
		             ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		             //把ByteArrayInputStream数据生成图片
		             Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);
		        return newBitmap;
		        }
		        catch(Exception e)
		        {
		        	e.printStackTrace();
		        }
		        return null;
	    }
	    
	    /**
	     * Copies in 1 KB chunks until read returns -1. Neither stream is flushed or closed here,
	     * so callers own both.
	     */
	    private static void copyStream(InputStream input, OutputStream output) throws IOException {
			byte[] buffer = new byte[1024];
			int bytesRead;
			while ((bytesRead = input.read(buffer)) != -1) {
				output.write(buffer, 0, bytesRead);
			}
		}
		/**
		 * Copies the whole source in one transferFrom call into a destination that
		 * FileOutputStream has truncated. Failures are only printed, so the caller cannot tell
		 * whether the copy happened.
		 */
		public static void copyFile(File fileSrc, File fileDes) {
			FileChannel inChannel = null;
			FileChannel outChannel = null;
			try {
				inChannel = new FileInputStream(fileSrc).getChannel();
				outChannel = new FileOutputStream(fileDes).getChannel();
				outChannel.transferFrom(inChannel, 0, inChannel.size());
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					inChannel.close();
					outChannel.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		/**
		 * Creates the directory and any parents when absent. When isMediaFile is true it also
		 * creates an empty .nomedia file inside, which makes the Android media scanner skip the
		 * folder. Failures are printed, not thrown.
		 */
		public static void createDirectory(String path,boolean isMediaFile) {
			File mediaDir = new File(path);
			if (!mediaDir.isDirectory()
					&& !mediaDir.exists()) {
				mediaDir.mkdirs();
			}
			if(true == isMediaFile){
				File _file = new File(path + File.separator +".nomedia");
				if (!_file.exists()) {
					try {
						_file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		 /**
		  * Scales both axes by the larger of w/width and h/height, so the scaled image covers the
		  * w×h box, then cuts a 120×120 result. E.g. 400×300 toward 200×200 gives ratios 0.5 and
		  * 0.667, so scaling by 0.667 makes about 267×200. Images more than three times taller
		  * than wide keep their top-left corner, and all others get a centre crop from
		  * ThumbnailUtils. Any exception, e.g. a top-left crop on a scaled image narrower than 120
		  * pixels, yields null.
		  */
		 public static Bitmap createThumbnail(Bitmap bitmap, int w,int h) {
		        int width = bitmap.getWidth();
		        int height = bitmap.getHeight();
		        float scaleWidth = ((float) w) / width;
		        float scaleHeight = ((float) h) / height;
		        float scale = scaleWidth>=scaleHeight?scaleWidth:scaleHeight;
		        Matrix matrix = new Matrix();   
		        matrix.postScale(scale, scale);
		        Bitmap thumbnail = null;
		        try {
		        	Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,height, matrix, true);
		        	int myWidth = 120;
		        	int myHeight = 120;
		        	if(height > width * 3){
		        		thumbnail = Bitmap.createBitmap(newBitmap, 0,0, myWidth, myHeight);
		        	}else{
		        		thumbnail = ThumbnailUtils.extractThumbnail(newBitmap,myWidth, myHeight);
		        	}
				} catch (Exception e) {
					e.printStackTrace();
				}
		        return thumbnail;
		    }
		 
		 /**
		  * Returns a file in the app's internal cache/DownloadImage folder, downloading it on
		  * first use. The network check runs before the cache lookup, so with no network this
		  * returns null even for a file already cached. The method is synchronized on the class,
		  * so two callers cannot create and fill the same file at once.
		  */
		 public synchronized static File getCachedImageFile(Context context, String requestUrl) {
		        if (StringUtils2.isEmpty(requestUrl))
		        {
		            return null;
		        }
		        if (! NetWorkUtils.isNetworkAvailable(context))
		        {
		            return null;
		        }
		        String[] splitUrl = requestUrl.split("/");

		        // split drops trailing empty strings, so a URL made only of slashes yields an
		        // empty array.
		        if(splitUrl.length == 0){
		            return null;
		        }

		        try
		        {
		            File cacheDir = new File(context.getCacheDir().getPath() + File.separator + "DownloadImage");
		            if (! cacheDir.exists())
		            {
		                cacheDir.mkdirs();
		            }
		            // 文件名
		            String fileName = splitUrl[splitUrl.length-1];
		            // A last segment without an extension, e.g. "img", is saved as "img.png".
		            if(StringUtils.isTrimEmpty(getExtensionName(requestUrl))){
		                fileName += ".png";
		            }

		            File saveFile = new File(cacheDir, fileName);
		            // Any existing file with this name is returned as it is; its age and size are
		            // not checked.
		            if (saveFile.exists())
		            {
		                // 获取缓存图片成功
		            	
		               return saveFile;
		            }
		            else
		            {
		                // 创建缓存图片


		                saveFile.createNewFile();
		                // 下载缓存
		                try {
		                    if (downloadUrlToFile(context ,saveFile,requestUrl))
		                    {
		                        return saveFile;
		                    }
		                } catch (IOException e) {
		                    // Deletes the partly written file so a later call downloads again
		                    // instead of returning it as cached. The rethrown exception is caught
		                    // below and the method returns null.
		                    saveFile.delete();
		                    throw e;
		                }
		            }
		        }
		        catch(IOException e)
		        {
		            e.printStackTrace();
		        }
		        return null;
		    }

		    /**
		     * Streams the URL body into the file through 1 KB buffers. Resources close in reverse
		     * order, so the buffered output is flushed before the file stream closes. Returns true
		     * whenever no exception is thrown, and errors surface as IOException.
		     */
		    private static boolean downloadUrlToFile( Context context ,File file , String requestUrl ) throws IOException
		    {
		        try (FileOutputStream out = new FileOutputStream(file);
		             InputStream input = new BufferedInputStream(new URL(requestUrl).openStream(), 1024);
		             OutputStream output = new BufferedOutputStream(out)) {
		            copyStream(input, output);
		            output.flush();
		        }
		       return true;
		    }
		    
		    /**
		     * Returns the text from the last dot to the end, dot included, e.g. "a.b.png" gives
		     * ".png". With no dot anywhere it returns ".jpeg". The search covers the whole string,
		     * not only the last path segment as getExtensionName does.
		     */
		    public static String getDotExtension(String s){
		        if(s.contains(".")){
		            return s.substring(s.lastIndexOf("."),s.length());
		        }else{
		            return ".jpeg";
		        }
		            
		    }
		    
		    /**
		     * Prefers the external cache directory when it exists, then the internal cache
		     * directory. Only when both are unavailable does it build the
		     * /data/data/<package>/cache path by hand.
		     */
		    public static String getCacheDirPath(Context context) {
		            StringBuilder cacheDirBuilder = new StringBuilder();
		            File externalCacheDir = context.getExternalCacheDir();
		            if (externalCacheDir != null && externalCacheDir.exists()) {
		                cacheDirBuilder.append(externalCacheDir.getAbsolutePath());
		            } else {
		                File cacheDir = context.getCacheDir();
		                if (cacheDir != null) {
		                    cacheDirBuilder.append(cacheDir.getAbsolutePath());
		                } else {
		                    cacheDirBuilder.append("/data/data/");
		                    cacheDirBuilder.append(context.getPackageName());
		                    cacheDirBuilder.append("/cache");
		                }
		            }
		            return cacheDirBuilder.toString();
		    }
		    
		    public static String getExtensionName(String filename) { 
		        if (!TextUtils.isEmpty(filename) && filename.contains("/")) {
		        	filename = filename.substring(filename.lastIndexOf("/")+1);
		        }
		    	if ((!TextUtils.isEmpty(filename)) && filename.contains(".")) { 
		            int dot = filename.lastIndexOf('.'); 
		            if ((dot >-1) && (dot < (filename.length()))) { 
		                return filename.substring(dot + 1); 
		            } 
		        } 
		        return ""; 
		    } 
		    /**
		     * Queries all columns (null projection) and reads DISPLAY_NAME from the first matching
		     * row; the projection array only supplies the column name. Returns "" when the cursor
		     * is null or empty.
		     */
		    public static String getDisplayName(Context context,Uri queryUri,String selection) {
		    	String filePath="";
			    String[] projection = {
			      MediaStore.Images.ImageColumns.DISPLAY_NAME
			    };
			    ContentResolver cr = context.getContentResolver();
			    Cursor cursor = cr.query(queryUri, null, selection, null, null);
			    if (cursor != null) {
			      if (cursor.moveToFirst()) {
			        int columnIndex = cursor.getColumnIndex(projection[0]);
			        filePath = cursor.getString(columnIndex);
			      }
			      cursor.close();
			    }
			    return filePath;
			  }
		    
		    /**
		     * Same flow as getDisplayName, but reads the DATA (file path) column.
		     */
		    public static String getDataPath(Context context,Uri queryUri,String selection) {
		    	String filePath="";
			    String[] projection = {
			      MediaStore.Images.ImageColumns.DATA
			    };
			    ContentResolver cr = context.getContentResolver();
			    Cursor cursor = cr.query(queryUri, null, selection, null, null);
			    if (cursor != null) {
			      if (cursor.moveToFirst()) {
			        int columnIndex = cursor.getColumnIndex(projection[0]);
			        filePath = cursor.getString(columnIndex);
			      }
			      cursor.close();
			    }
			    return filePath;
			  }
		    
		    /**
		     * Reads the whole response into memory before decoding. Returns null for an empty URL,
		     * on any exception, or when the bytes are not a decodable image.
		     */
		    public static Bitmap downloadBitmap(String url) {
		        if (StringUtils2.isEmpty(url))
		        {
		            return null;
		        }
		        
		        Bitmap bitmap = null;
				try (InputStream input = new BufferedInputStream(new URL(url).openStream(), 1024)) {
			        ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
			        OutputStream output = new BufferedOutputStream(dataStream, 1024);
			        copyStream(input, output);
			        output.flush();
			        byte[] byteArray = dataStream.toByteArray();
			         bitmap = BitmapFactory.decodeByteArray(byteArray, 0,
			                byteArray.length);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return bitmap;
		    }
		    /**
		     * Returns {size, duration} from the first matching row, or an empty list when there is
		     * none. A null SIZE makes parseLong throw, and that is not caught here.
		     */
		    public static List<Long> getMediaSizes(Context context,Uri queryUri,String selection){
		    	List<Long> result =new ArrayList<Long>();
		    	String[] IMAGE_PROJECTION = new String[]{
		             MediaStore.Images.ImageColumns.DATA,
		             MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
		             MediaStore.Images.ImageColumns.MIME_TYPE,
		             MediaStore.Images.ImageColumns.DATE_ADDED,
		             MediaStore.Images.ImageColumns.LATITUDE,
		             MediaStore.Images.ImageColumns.LONGITUDE,
		             MediaStore.Images.ImageColumns.SIZE,
		             MediaStore.Video.Media.DURATION,
		             MediaStore.Images.ImageColumns._ID
		        	};
		    	ContentResolver cr = context.getContentResolver();
		    	Cursor cursor = cr.query(queryUri, IMAGE_PROJECTION, selection, null, null);
		    	 if (cursor != null) {
			         if (cursor.moveToFirst()) { 
			        	String size = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE));
			        	// Index 7 is where DURATION sits in IMAGE_PROJECTION, so reordering that
			        	// array changes what is read here.
			        	long durations = cursor.getLong(7);
			        	result.add(Long.parseLong(size));
			        	result.add(durations);
			         }
			         cursor.close();
		    	 }
		    	 return result;
			  }
		    /**
		     * Returns {file path, folder (bucket) name} from the first matching row, or an empty
		     * list when there is none; the other projected columns are fetched but not read.
		     */
		    public static List<String> getMediaInfo(Context context,Uri queryUri,String selection){
		    	List<String> result =new ArrayList<String>();
		    	String[] IMAGE_PROJECTION = new String[]{
		             MediaStore.Images.ImageColumns.DATA,
		             MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
		             MediaStore.Images.ImageColumns.MIME_TYPE,
		             MediaStore.Images.ImageColumns.DATE_ADDED,
		             MediaStore.Images.ImageColumns.LATITUDE,
		             MediaStore.Images.ImageColumns.LONGITUDE,
		             MediaStore.Images.ImageColumns.SIZE,
		             MediaStore.Video.Media.DURATION,
		             MediaStore.Images.ImageColumns._ID
		        	};
		    	ContentResolver cr = context.getContentResolver();
		    	Cursor cursor = cr.query(queryUri, IMAGE_PROJECTION, selection, null, null);
		    	 if (cursor != null) {
			         if (cursor.moveToFirst()) { 
			        	String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
				        String folderName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)); 
			        	result.add(filePath);
			        	result.add(folderName);
			         }
			         cursor.close();
		    	 }
		    	 return result;
			  }
  
			  /**
			   * Writes the bitmap only when the file does not exist yet; an existing file is left
			   * untouched. A .png extension in any case selects PNG, and anything else is written
			   * as JPEG at quality 80. The file is returned whether or not writing succeeded,
			   * since errors are only printed.
			   */
			  public static File saveBitmapIfAbsent(Bitmap bitmap,File saveFile){
				  if(!saveFile.exists()){
					  try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(saveFile))) {
				          if(ImageFileUtils.getExtensionName(saveFile.getAbsolutePath()).toLowerCase().equals("png")){
				        	  bitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
				          }
				          else{
				        	  bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos); 
				          }
				          bos.flush(); 
				          bos.close(); 
				      } catch (Exception e) { 
				          e.printStackTrace(); 
				      }  
				  }
				  return saveFile;
			  }

	/** The file path (DATA) of the first media row of uri matching selection, or null. */
	public static String getImagePath(Context context, Uri uri, String selection) {
		return queryFirst(context, uri, selection, MediaStore.MediaColumns.DATA)[0];
	}

	/** The display name of the first media row of uri matching selection, or null. */
	public static String getImageName(Context context, Uri uri, String selection) {
		return queryFirst(context, uri, selection, MediaStore.MediaColumns.DISPLAY_NAME)[0];
	}

	/** {path, display name} of the first video row of uri matching selection. */
	public static String[] getVideoPathAndName(Context context, Uri uri, String selection) {
		return queryFirst(context, uri, selection, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME);
	}

	/** The byte size of the first video row of uri matching selection, 0 when there is none. */
	public static long[] getVideoSizes(Context context, Uri uri, String selection) {
		// No row gives null and so 0. A non-numeric value makes parseLong throw
		// NumberFormatException to the caller.
		String size = queryFirst(context, uri, selection, MediaStore.MediaColumns.SIZE)[0];
		return new long[]{size == null ? 0 : Long.parseLong(size)};
	}

	/**
	 * Projects exactly the requested columns and returns one string per column, in the same order,
	 * from the first row. Entries stay null when the cursor is null or empty, or when a
	 * RuntimeException is caught, such as a missing column from getColumnIndexOrThrow.
	 * Try-with-resources closes the cursor on every path and skips it when it is null.
	 */
	private static String[] queryFirst(Context context, Uri uri, String selection, String... columns) {
		String[] values = new String[columns.length];
		try (Cursor cursor = context.getContentResolver().query(uri, columns, selection, null, null)) {
			if (cursor != null && cursor.moveToFirst()) {
				for (int i = 0; i < columns.length; i++) {
					values[i] = cursor.getString(cursor.getColumnIndexOrThrow(columns[i]));
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return values;
	}
}
