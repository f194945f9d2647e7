/*
 * Turns a file type string into an integer category code, and a code into an icon resource or a
 * thumbnail decision; it also decodes a raw resource into a Bitmap. getFileTypeMarked produces
 * codes 0 to 19, getPicID and isNeedLoadThumb consume such codes, and getShowBitmap takes any raw
 * resource id. Every method is static and no state is kept between calls.
 */
package valsadex.BasicHandleRelated.filesourcemanage.filenodemanage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import hootoonew.wfd.activities.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class AdapterType {

	
	
	
	
	
	//根据每一行中显示的数据的种类的不同设置不同的图标
	public static int getPicID(int fileTypeMarked)
	{
		// The unknown icon is the fallback for any code without a case, such as 0 from
		// getFileTypeMarked for a null or unrecognised type.
		int id=R.drawable.phone_explore_unkown;
			
			switch(fileTypeMarked)
		{
		case 1	:
			id=R.drawable.phone_explore_folder;
			break;
		case 2	:
			id=R.drawable.phone_explore_image;
			break;
		case 3	:
			id=R.drawable.phone_explore_image;
			break;
		case 4	:
			
			id=R.drawable.phone_explorer_music;
			break;
		case 5	:
			
			id=R.drawable.phone_explorer_music;
			break;
		case 6	:
			
			id=R.drawable.phone_explore_movie;
			break;
		case 7	:
			
			id=R.drawable.phone_explore_movie;
			break;
		case 8	:
			id=R.drawable.phone_explore_word;
			break;
		case 9	:
			
			id=R.drawable.phone_explore_word;
			break;
		case 10	:
			id=R.drawable.phone_explore_txt;
			break;
			
		case 11:
			id=R.drawable.phone_explore_excel;
			break;
		case 12:
			id=R.drawable.phone_explore_ppt;
			break;
		case 13	:
			id=R.drawable.phone_explore_pdf;
			break;
		case 14	:
			id=R.drawable.phone_explore_html;
			break;
		case 15	:
			id=R.drawable.phone_explore_apk;
			break;
		case 16	:
			id=R.drawable.phone_explore_chm;
			break;
		case 17	:
			id=R.drawable.phone_explore_swf;
			break;
			
		// Both 18 and 20 fall through to the zip icon, so RAR shows the same icon whether it was
		// coded 18 here or 20 by ASUSAudioSupportFormat.
		case 18	:
		case 20	:
			id=R.drawable.phone_explore_zip;
			break;
		case 19	:
			id=R.drawable.phone_explore_vcf;
			break;
		default	:
			break;
		}
		
		return id;
		
	}
	
	
	/**
	 * Returns true only for codes 2, 4 and 6: a JPG (2) or MP3 (4) gets a thumbnail, while a TIF
	 * (3) or an MKV from getFileTypeMarked (6) is treated by code alone, so the MKV also gets one.
	 */
	public static boolean isNeedLoadThumb(int fileTypeMarked)
	{
		boolean isNeed=false;
		switch(fileTypeMarked)
		{
		case 2	:
			isNeed=true;
			break;
		case 4	:
			isNeed=true;
			break;
		case 6	:
			isNeed=true;
			break;
		
		default	:
			break;
			
		}
		
		return isNeed;
		
	}
	
	/**
	 * Returns 0 for a null type or any type not listed; unlike ASUSAudioSupportFormat it accepts
	 * lower-case input.
	 */
	public static int getFileTypeMarked(String type)
	{
		int nMarked=0;
		if(null!=type)
		{
			String fileType=type.toUpperCase(Locale.ENGLISH);
			if(fileType.equals("DIR"))
			{
				nMarked = 1;
			}
			else if(fileType.equals("JPG") || fileType.equals("JPEG") || fileType.equals("GIF")
					|| fileType.equals("PNG") || fileType.equals("BMP"))
			{
				nMarked = 2;
			}
			else if(fileType.equals("TIF") || fileType.equals("TIFF") || fileType.equals("BMPF")
					|| fileType.equals("ICO") || fileType.equals("CUR") || fileType.equals("XBM"))
			{
				nMarked = 3;
			}
			
			else if(fileType.equals("MP3") || fileType.equals("M4A"))
			{
				nMarked = 4;
			}
			else if(fileType.equals("OGG") || fileType.equals("FLAC") 
					|| fileType.equals("APE") || fileType.equals("AAC") 
					|| fileType.equals("ADTS") || fileType.equals("CAF")
					|| fileType.equals("SND") || fileType.equals("AU") 
					|| fileType.equals("SD2") || fileType.equals("SND") 
					|| fileType.equals("WAV") || fileType.equals("AC3")
					|| fileType.equals("AIF") || fileType.equals("AIFF") 
					|| fileType.equals("AIFC") || fileType.equals("AAC PROTECTED") 
					|| fileType.equals("FLA")|| fileType.equals("MP3 VBR") 
					|| fileType.equals("AUDIBLE") || fileType.equals("APPLE LOSSLESS") 
					|| fileType.equals("M4P") || fileType.equals("MID")
					|| fileType.equals("WMA"))
			{
				// This audio set also takes MID and WMA, which ASUSAudioSupportFormat does not
				// list.
				nMarked = 5;
			}
			
			else if(fileType.equals("MP4") || fileType.equals("MOV")
					|| fileType.equals("AVI") || fileType.equals("3GP") 
					|| fileType.equals("RMVB") 
					|| fileType.equals("RM") || fileType.equals("FLASH") 
					|| fileType.equals("M4V") || fileType.equals("MPG") 
					|| fileType.equals("MPEG") || fileType.equals("MKV") 
					|| fileType.equals("FLV") || fileType.equals("F4V") 
					|| fileType.equals("VOB") || fileType.equals("ASF") 
					|| fileType.equals("RA")|| fileType.equals("RAM") 
					|| fileType.equals("WMF") || fileType.equals("WMV"))
			{
				// Code 6 here covers common containers such as AVI, MKV, RMVB and FLV, so
				// isNeedLoadThumb returns true for them.
				nMarked = 6;
			}
			else if(fileType.equals("MPV") || fileType.equals("TS") 
					|| fileType.equals("TP") || fileType.equals("MTS") 
					|| fileType.equals("M2TS") || fileType.equals("DIVX") 
					|| fileType.equals("OGM")|| fileType.equals("TRP") 
					|| fileType.equals("DAT"))
			{
				// The remaining video types get code 7, which isNeedLoadThumb rejects, so they
				// show only the movie icon from getPicID.
				nMarked = 7;
			}
			
			else if(fileType.equals("DOC") || fileType.equals("DOCX") 
					|| fileType.equals("PAGES") || fileType.equals("RTF") )
			{
				nMarked = 8;
			}
			else if(fileType.equals("TXT"))
			{
				nMarked = 10;
			}
			else if(fileType.equals("XLS") || fileType.equals("XLSX") || fileType.equals("NUMBERS") )
			{
				nMarked = 11;
			}
			else if(fileType.equals("PPT") || fileType.equals("PPTX")
					|| fileType.equals("KEY") || fileType.equals("PPS"))
			{
				nMarked = 12;
			}
			else if(fileType.equals("PDF"))
			{
				nMarked = 13;
			}
			else if(fileType.equals("HTML") || fileType.equals("HTM"))
			{
				nMarked = 14;
			}
			else if(fileType.equals("APK"))
			{
				nMarked = 15;
			}
			else if(fileType.equals("CHM"))
			{
				nMarked = 16;
			}
			else if(fileType.equals("SWF"))
			{
				nMarked = 17;
			}
			else if(fileType.equals("ZIP") || fileType.equals("RAR"))
			{
				// ZIP and RAR share code 18 here, and getPicID maps it to the zip icon.
				nMarked = 18;
			}
			else if(fileType.equals("VCF"))
			{
				nMarked = 19;
			}
		}
		
		return nMarked;
	}
	
	
	/**
	 * Returns null when context is null or reading the resource throws IOException;
	 * BitmapFactory.decodeStream also yields null when the data cannot be decoded, so callers must
	 * handle null.
	 */
	public static Bitmap getShowBitmap(Context context,int id)
	{
		
		Bitmap bitmap=null;
		if(context!=null)
		{
			try {
				InputStream inStream=context.getResources().openRawResource(id);
			
				BitmapFactory.Options opts = new BitmapFactory.Options();
		
				// Clearing inJustDecodeBounds makes the decoder return real pixels, not just the
				// image size.
				opts.inJustDecodeBounds = false;
			
				// A sample size of 1 keeps the original dimensions, e.g. a 96x96 icon decodes to
				// 96x96.
				opts.inSampleSize = 1;
			
				bitmap = BitmapFactory.decodeStream(inStream, null, opts);
				inStream.close();
			} catch (IOException e) {
				// The error is only printed, and bitmap stays null for the return below.
				e.printStackTrace();
			}
				
		}
		return bitmap;
	}
	
	
	
	
	
	
	
}
