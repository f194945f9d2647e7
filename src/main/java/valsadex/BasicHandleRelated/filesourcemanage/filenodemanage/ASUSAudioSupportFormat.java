/*
 * Maps an upper-case file type string to an integer category code, handing back the caller's
 * nMarked unchanged when nothing matches. The codes group types as 1 for DIR, 2 and 3 for two
 * image sets, 4 and 5 for two audio sets, 6 and 7 for two video sets, then documents, text,
 * spreadsheets, slides, PDF, HTML, APK, CHM, SWF and archives. The first matching branch wins.
 */
package valsadex.BasicHandleRelated.filesourcemanage.filenodemanage;

public  class  ASUSAudioSupportFormat  implements AudioSupportInterface
{
	/**
	 * nMarked is both the fallback and the result, so passing 0 returns 0 for an unknown type such
	 * as "EXE".
	 */
	@Override
	public int getSupportFormatMarked(int nMarked,String fileType)
	{
		// The match is case-sensitive and has no null check, so "mp3" returns nMarked unchanged
		// and a null fileType throws NullPointerException.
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
		else if(fileType.equals("OGG") || fileType.equals("FLAC") || fileType.equals("APE")
				|| fileType.equals("AAC") || fileType.equals("ADTS") || fileType.equals("CAF")
				|| fileType.equals("SND") || fileType.equals("AU") || fileType.equals("SD2")
				|| fileType.equals("SND") || fileType.equals("WAV") || fileType.equals("AC3")
				|| fileType.equals("AIF") || fileType.equals("AIFF") || fileType.equals("AIFC")
				|| fileType.equals("AAC PROTECTED") || fileType.equals("FLA")
				|| fileType.equals("MP3 VBR") || fileType.equals("AUDIBLE") 
				|| fileType.equals("APPLE LOSSLESS") || fileType.equals("M4P"))
		{
			nMarked = 5;
		}
		
		else if(fileType.equals("MP4") || fileType.equals("MOV")|| fileType.equals("MPV")
				|| fileType.equals("3GP") )
		{
			nMarked = 6;
		}
		else if(fileType.equals("MPG") || fileType.equals("RM") || fileType.equals("RMVB")
				|| fileType.equals("WMV") || fileType.equals("AVI") || fileType.equals("M4V")
				|| fileType.equals("TS")|| fileType.equals("TP") || fileType.equals("FLV")
				|| fileType.equals("ASF") || fileType.equals("VOB") || fileType.equals("MTS")
				|| fileType.equals("M2TS") || fileType.equals("DIVX") || fileType.equals("OGM")
				|| fileType.equals("TRP") || fileType.equals("WMV") || fileType.equals("MPEG")
				|| fileType.equals("3G2") || fileType.equals("WEBM") 
				|| fileType.equals("DAT") || fileType.equals("MKV"))
		{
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
		else if(fileType.equals("ZIP"))
		{
			nMarked = 18;
		}
		else if(fileType.equals("RAR"))
		{
			nMarked = 20;
		}
		else if(fileType.equals("VCF"))
		{
			nMarked = 19;
		}
		
		// No branch assigns 9, so this method never yields it unless the caller passed it in.
		return nMarked;
	}
}
