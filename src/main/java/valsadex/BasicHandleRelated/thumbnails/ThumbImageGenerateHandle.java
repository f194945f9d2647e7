/*
 * Produces a thumbnail image file for one FileNode and tells a ThumbImageParserHandle whether a
 * real thumbnail is available. beginThreadToGenerateFileThumbImage stores the node, the view to
 * notify and the parser in fields, then starts a thread. The generate methods read those fields,
 * so the fields must be set first. An existing thumbnail or default thumbnail is reused. Otherwise
 * the file type picks a generator, and its Bitmap, or a bundled default drawable in its place, is
 * saved through ThumbSaveHandle before the result is reported.
 */
package valsadex.BasicHandleRelated.thumbnails;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.SelvoTro.basicframe.interfaces.IThumbImageHandleNotifyDelegate;

import hootoonew.wfd.activities.R;

import valsadex.BasicHandleRelated.application.WDApplication;
import valsadex.BasicHandleRelated.filesourcemanage.filenodemanage.FileNode;

public class ThumbImageGenerateHandle implements IThumbImageHandle{
	
	public FileNode fileNode;
	public IThumbImageHandleNotifyDelegate showThumbView;
	public ThumbImageParserHandle delegate;
	
	/**
	 * Result codes from HandleFileThumb; a type mark outside the handled ones leaves the code at
	 * 0.
	 */
	public static final int THUMB_IMAGE_HANDLE_THUMB_SUCCESS = 1;
	public static final int THUMB_IMAGE_HANDLE_DEFAULT_THUMB_SUCCESS = 2;
	public static final int THUMB_IMAGE_HANDLE_THUMB_FAILED = 3;
	public static final int THUMB_IMAGE_HANDLE_DEFAULT_THUMB_FAILED = 4;
	
	/**
	 * Passed to HandleFileThumb only to pick which default drawable replaces a missing thumbnail.
	 */
	public static final int THUMB_IMAGE_HANDLE_THUMB_FOR_PHOTO = 80;
	public static final int THUMB_IMAGE_HANDLE_THUMB_FOR_MUSIC = 81;
	public static final int THUMB_IMAGE_HANDLE_THUMB_FOR_VIDEO = 82;
	
	public boolean isGeneSuccessful = false;
	
    
	@Override
	public void beginThreadToGenerateFileThumbImage(FileNode fileNode,
			Object notifyDelegate, ThumbImageParserHandle parserHandle) {
		this.fileNode = fileNode;
		this.showThumbView = (IThumbImageHandleNotifyDelegate)notifyDelegate;
		this.delegate = parserHandle;
		// The thread handle receives this instance, and the call returns without waiting for the
		// thread.
		ThumbImageGenerateThreadHandle otherThreadHandle = new ThumbImageGenerateThreadHandle(this, 1);
		Thread otherThread = new Thread(otherThreadHandle);
		otherThread.start();
	}

	@Override
	public void beginGenerateThumbImageHandleForFileNode() {
		// A saved real thumbnail wins over a saved default one, and true is reported only for the
		// real one; in both cases nothing is regenerated.
		if (fileNode.isExistFileThumbForLocal()) {
			///已经存在缩略图
			delegate.finishGeneThumbImageForFile(true, showThumbView);
		} else if (fileNode.isExistFileDefaultThumbForLocal()) {
			delegate.finishGeneThumbImageForFile(false, showThumbView);
		} else {
			///缩略图和默认图都不存在,生成
			beginGenerateThumbImageHandleForLocalFile();
		}
	}

	
	@Override
	public void finishGenerateThumbImageHandle(int isGeneSuccessful) {
		// Only code 1 maps to true. A saved default (2) gives false, as do the failures 3 and 4
		// and the unhandled-type 0, so the caller treats all of them as having no real thumbnail.
		boolean isGene = isGeneSuccessful == THUMB_IMAGE_HANDLE_THUMB_SUCCESS ? true:false;
		delegate.finishGeneThumbImageForFile(isGene, showThumbView);
	}

	@Override
	public void beginGenerateThumbImageHandleForLocalFile() {
		String filepath = fileNode.acceptFileLocalSavePath();
		String thumbpath = fileNode.acceptFileThumbLocalSavePath();
		int doThumbSuccess = 0;
		
		// Marks 2 and 3 are pictures, 4 and 5 audio, 6 and 7 video. Video reads getFilePath rather
		// than the local save path the other two use. Any other mark reports code 0 without
		// writing a file.
		if(fileNode.getFileTypeMarked() == 2 || fileNode.getFileTypeMarked() == 3){
			//图片文件
			doThumbSuccess = generateThumbImageForPictureFile(filepath, thumbpath);
		} else if (fileNode.getFileTypeMarked() == 4 || fileNode.getFileTypeMarked() == 5){
			//音频文件
			doThumbSuccess = generateThumbImageForMP3File(filepath, thumbpath);
		} else if (fileNode.getFileTypeMarked() == 6 || fileNode.getFileTypeMarked() == 7){
			//视频文件
			doThumbSuccess = generateThumbImageForVideoFile(fileNode.getFilePath(), thumbpath);
		}
		
		finishGenerateThumbImageHandle(doThumbSuccess);
	}

	@Override
	public int generateThumbImageForPictureFile(String originalFilePath,
			String thumbFilePath) {
		Bitmap fileThumb = GenerateThumb.HandlePictureThumb(originalFilePath);
		return HandleFileThumb(THUMB_IMAGE_HANDLE_THUMB_FOR_PHOTO, fileThumb, originalFilePath, thumbFilePath);
	}

	@Override
	public int generateThumbImageForMP3File(String originalFilePath,
			String thumbFilePath) {
		Bitmap fileThumb = GenerateThumb.HandleMusicThumb(originalFilePath);
		return HandleFileThumb(THUMB_IMAGE_HANDLE_THUMB_FOR_MUSIC, fileThumb, originalFilePath, thumbFilePath);
	}

	@Override
	public int generateThumbImageForVideoFile(String originalFilePath,
			String thumbFilePath) {
		Bitmap fileThumb = GenerateThumb.HandleVideoThumb(originalFilePath);
		return HandleFileThumb(THUMB_IMAGE_HANDLE_THUMB_FOR_VIDEO, fileThumb, originalFilePath, thumbFilePath);
	}
	
	private int HandleFileThumb(int fileType,Bitmap fileThumb,String originalFilePath,String thumbFilePath){
		int isSuccess = 0;
		// A real thumbnail is saved to the thumbnail path (code 1 or 3); without one, the drawable
		// for fileType is saved to the default thumbnail path (code 2 or 4).
		if (fileThumb != null) {
			//生成的是对应的缩略图
			isSuccess = ThumbSaveHandle.saveThumbImageFile(thumbFilePath, fileThumb)? THUMB_IMAGE_HANDLE_THUMB_SUCCESS:THUMB_IMAGE_HANDLE_THUMB_FAILED;
			// The Bitmap's pixels are freed right after saving; only the written file is kept.
			recycleBitmap(fileThumb);
		} else {
			//获取对应的默认图像
			String defaultFilePath = fileNode.acceptFileDefaultThumbLocalSavePath();
			Bitmap defaultThumb = null;
			if (fileType == THUMB_IMAGE_HANDLE_THUMB_FOR_MUSIC)
			{
				defaultThumb = BitmapFactory.decodeResource(WDApplication.getInstance().getResources(), R.drawable.phone_explorer_music);
			}
			else if (fileType == THUMB_IMAGE_HANDLE_THUMB_FOR_PHOTO)
			{
				defaultThumb = BitmapFactory.decodeResource(WDApplication.getInstance().getResources(), R.drawable.phone_explore_image);
			}
			else if (fileType == THUMB_IMAGE_HANDLE_THUMB_FOR_VIDEO)
			{
				defaultThumb = BitmapFactory.decodeResource(WDApplication.getInstance().getResources(), R.drawable.phone_explore_movie);
			}
			
			//保存对应默认的图像
			isSuccess = ThumbSaveHandle.saveThumbImageFile(defaultFilePath, defaultThumb)? THUMB_IMAGE_HANDLE_DEFAULT_THUMB_SUCCESS:THUMB_IMAGE_HANDLE_DEFAULT_THUMB_FAILED;
			recycleBitmap(defaultThumb);
		}
		
		return isSuccess;
	}
	
	private void recycleBitmap(Bitmap bitmap){
		// The isRecycled check keeps a bitmap from being recycled twice; System.gc only requests a
		// collection.
		if (!bitmap.isRecycled()) {
			bitmap.recycle();
			 System.gc();
		}
	}

	/**
	 * Replaces the view that the next finish callback passes to the parser.
	 */
	public void setShowThumbView(IThumbImageHandleNotifyDelegate showThumbView) {
		this.showThumbView = showThumbView;
	}
}
