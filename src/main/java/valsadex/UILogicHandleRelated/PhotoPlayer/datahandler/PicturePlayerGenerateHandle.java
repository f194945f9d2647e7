/*
 * Builds a thumbnail for the picture being played from a locally stored original and reports the
 * outcome to a PicturePlayerParserHandle. beginThreadToGenerateFilePicture stores the file and
 * handler and starts the work on a new thread. The work checks the local file, decides whether a
 * thumbnail is needed, and decodes and saves one, or saves a default image when decoding yields no
 * bitmap. finishGeneratePictureHandle maps the ThumbExitType to a ThumbHandlerType. Subclasses
 * override the entry and finish steps to add device transfers around this flow.
 */
package valsadex.UILogicHandleRelated.PhotoPlayer.datahandler;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import hootoonew.wfd.activities.R;

import valsadex.BasicHandleRelated.application.WDApplication;
import valsadex.BasicHandleRelated.filesourcemanage.filenodemanage.FileNode;
import valsadex.BasicHandleRelated.thumbnails.GenerateThumb;
import valsadex.BasicHandleRelated.thumbnails.ThumbSaveHandle;
import valsadex.UILogicHandleRelated.PhotoPlayer.emue.ThumbExitType;
import valsadex.UILogicHandleRelated.PhotoPlayer.emue.ThumbHandlerType;
import valsadex.UILogicHandleRelated.PhotoPlayer.idataupdateface.IPictureHandler;

public class PicturePlayerGenerateHandle implements IPictureHandler {

	private static final String TAG="PicturePlayerGenerateHandle";
	
	/**
	 * mIsMakeThumbImageHandle marks that a new thumbnail was attempted in this pass, and the
	 * device subclass reads it. mIsNeedThumbImageHandle forces regeneration even when a thumbnail
	 * already exists.
	 */
	protected int mCurrentHandleFileIndex;	
	protected boolean mIsMakeThumbImageHandle,mIsNeedThumbImageHandle;
	protected FileNode mCurrentPlayFileBean;
	protected PicturePlayerParserHandle mPicturePlayerParserHandle;
	
	/**
	 * Set by the device subclass when it cancels a download, so the failure is reported as Cancel.
	 */
	protected boolean mIsCancelThread=false;
	@Override
	public void beginThreadToGenerateFilePicture(FileNode fileBean,int fileIndex,PicturePlayerParserHandle parserHandle) {
		mCurrentPlayFileBean=fileBean;
		mPicturePlayerParserHandle=parserHandle;
		PicturePlayerThreadHandle mPicturePlayerThreadHandle=new PicturePlayerThreadHandle(this,1);
		Thread thread=new Thread(mPicturePlayerThreadHandle);
		thread.start();
	}
	
	@Override
	public void finishGeneratePictureHandle(ThumbExitType isGeneSuccessful) {
		ThumbHandlerType thumbHandlerType;
		// NOThumb maps to Failed and NoOriginFile to OriginFileNotExist. Every other value maps to
		// Sucess, including null when generateThumbImageForPictureFile runs out of memory.
		if (isGeneSuccessful == ThumbExitType.NOThumb) {
			thumbHandlerType=ThumbHandlerType.Failed;
		} else if (isGeneSuccessful == ThumbExitType.NoOriginFile) {
			thumbHandlerType=ThumbHandlerType.OriginFileNotExist;
		} else {
			thumbHandlerType=ThumbHandlerType.Sucess;
		}
		mPicturePlayerParserHandle.finishGenePictureForFile(thumbHandlerType);
	}

	@Override
	public void beginGeneratePictureHandleForFileNodePicture() {
		// The base version has no download step, so a missing original finishes at once as
		// OriginFileNotExist.
		if(mCurrentPlayFileBean.isExistFileForLocal()){
			this.beginGeneratePictureHandleForLocalFile();
 		}else{
 			finishGeneratePictureHandle(ThumbExitType.NoOriginFile);
 		}
	}
	
	@Override
	public void beginGeneratePictureHandleForLocalFile() {
		// Checked again because subclasses call this after a download that may not have produced
		// the file. Here a missing file maps to Failed instead of OriginFileNotExist.
		if (!mCurrentPlayFileBean.isExistFileForLocal()) {
			finishGeneratePictureHandle(ThumbExitType.NOThumb);
		} else {
			if (!isNeedThumbImage()) {
				finishGeneratePictureHandle(ThumbExitType.HaveDefaultThumb);
 			} else {
 				String mFileSavePath = mCurrentPlayFileBean.acceptFileLocalSavePath();
 				String mThumbSavePath = mCurrentPlayFileBean.acceptFileThumbLocalSavePath();
 				mIsMakeThumbImageHandle = true;
 				ThumbExitType type = ThumbExitType.NOThumb;
 				// Only type marks 2 and 3 get a thumbnail. Any other mark leaves type at NOThumb,
 				// which is reported as Failed.
 				switch (mCurrentPlayFileBean.getFileTypeMarked()) {
 				case 2:
 				case 3:
 					type = generateThumbImageForPictureFile(mFileSavePath, mThumbSavePath);
 					break;
 				default:
 					break;
 				}
 				finishGeneratePictureHandle(type);
			}
		}
	}
	
	/**
	 * A thumbnail is needed when forced by mIsNeedThumbImageHandle or when none exists locally.
	 * Otherwise the existing one is reused and reported through HaveDefaultThumb.
	 */
	private boolean isNeedThumbImage() {
		boolean isNeedGeneThumb = false;
		if (mIsNeedThumbImageHandle) {
			isNeedGeneThumb = true;
		} else {
			if (!mCurrentPlayFileBean.isExistFileThumbForLocal()) {
				isNeedGeneThumb = true;
			}
		}
		return isNeedGeneThumb;
	}
	
	public void stopGenerateThumbImageHandler(){
		
	}
	
	
	private ThumbExitType generateThumbImageForPictureFile(String mFileSavePath,String mThumbSavePath){
		ThumbExitType type=null;
		try {		
			Bitmap bitmap=GenerateThumb.HandlePictureThumb(mFileSavePath);
			// A picture that cannot be decoded gets the default thumbnail.
			type = HandleFileThumb(bitmap, mFileSavePath, mThumbSavePath);
		} catch (OutOfMemoryError e) {
		}
		return type;
	} 
	
	/**
	 * Example: a decoded bitmap saved to mThumbSavePath gives HaveThumb. No bitmap means the
	 * bundled image is saved to the default-thumb path instead, giving HaveDefaultThumb. A failed
	 * save in either case gives NOThumb. The bitmap is recycled after saving either way.
	 */
	private ThumbExitType HandleFileThumb(Bitmap bitmap, String mFileSavePath, String mThumbSavePath) {
		ThumbExitType result=ThumbExitType.NOThumb;
		if (bitmap != null) {
			if (ThumbSaveHandle.saveThumbImageFile(mThumbSavePath, bitmap)) {
				result = ThumbExitType.HaveThumb;
			}
			recycleBitmap(bitmap);
		} else {
			String mDefaultThumbPath = mCurrentPlayFileBean.acceptFileDefaultThumbLocalSavePath();
			Bitmap defaultThumb= BitmapFactory.decodeResource(WDApplication.getInstance().getApplicationContext().getResources(), R.drawable.phone_explore_image);
			if (ThumbSaveHandle.saveThumbImageFile(mDefaultThumbPath, defaultThumb)) {				
				result = ThumbExitType.HaveDefaultThumb;
			}
			recycleBitmap(defaultThumb);
		} 
		return result;
	}
	
	private void recycleBitmap(Bitmap bitmap) {
		// Guarded, so a bitmap already recycled elsewhere is not recycled twice.
		if (!bitmap.isRecycled()) {
			bitmap.recycle();
			System.gc();
		}
	}	

}
