/*
 * Prepares pictures for the files within three places of a begin index in a file list, one file at
 * a time. The start and alter calls store the list and indices under a lock. If no chain is
 * running, they start a thread through PicturePlayerThreadHandle. beginPictureHandle picks the
 * next index and starts a local or device generator, whose completion callback posts the result to
 * the Handler and starts another thread. The chain ends when no valid index remains, which clears
 * the running flag so a later start or alter call can begin again.
 */
package valsadex.UILogicHandleRelated.PhotoPlayer.datahandler;

import android.os.Handler;

import valsadex.BasicHandleRelated.common.utils.App;
import valsadex.BasicHandleRelated.filesourcemanage.filenodemanage.FileNode;
import valsadex.UILogicHandleRelated.PhotoPlayer.emue.ThumbHandlerType;
import valsadex.UILogicHandleRelated.PhotoPlayer.idataupdateface.IPicturePlayerParserHandle;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PicturePlayerParserHandle implements IPicturePlayerParserHandle {
	private static final String TAG = "PicturePlayerParserHandle";
	/**
	 * A file is prepared only if it is at most this far from the begin index, so one run handles
	 * at most seven files.
	 */
	private static final int MAX_PREPARE_PICTURES_HANDLE = 3;
	private static final int DEFAULT_INDEX = -1;
	
	private List<FileNode> mFileNodeArray;
	private PicturePlayerGenerateHandle mPctureGenerateHandle;
	
	private int mBeginHandleFileIndex;
	private int mCurrentHandleFileIndex;
	private FileNode mCurrentHandlePlayFileBean;
	/**
	 * Set by alterPictureHandleValue so the next beginPictureHandle restarts at the new begin
	 * index instead of continuing the walk.
	 */
	private boolean mIsAlterFileArrayFlag;
	
	private int mCurrentLoopFileIndex;
	/**
	 * Signed distance of the walk from the begin index. It is decremented after a negative step so
	 * that the next sign flip gives the next larger positive distance.
	 */
	private int mOffsetIndex;
	
	
	/**
	 * True while a chain is running, which stops a second chain from starting. It is cleared only
	 * when the walk finds no further file.
	 */
	private boolean mIsBeginWorkThread;
	private Handler mHandler;
	public static final int PICTURE_HANDLER_NOTIFY = 10;
	public static final int PICTURE_HANDLER_NOTIFY_FILE_NOT_EXIST = 11;
	
	private Lock mNodeArrayReadLock = new ReentrantLock();
	
	public PicturePlayerParserHandle(Handler handler)
	{
		mHandler = handler;
	}
	
	@Override
	public void beginFileArrayPictureHandleProcess(List<FileNode> fileBeans,int beginNodeIndex) {
		mNodeArrayReadLock.lock();
		mFileNodeArray = fileBeans;
		mBeginHandleFileIndex = beginNodeIndex;
		// Resetting the loop index to -1 makes the first walk step return the begin index itself.
		mCurrentHandleFileIndex = DEFAULT_INDEX;
		mCurrentLoopFileIndex = DEFAULT_INDEX;
		mOffsetIndex = 0;
		
		mIsAlterFileArrayFlag = false;
		mNodeArrayReadLock.unlock();
		
		beginHandlePicturesProcess();
	}	
	
	public void beginHandlePicturesProcess() {
		mNodeArrayReadLock.lock();
		if(!mIsBeginWorkThread)
		{
			mIsBeginWorkThread = true;
			beginThreadForHandlePicture();
		}
		mNodeArrayReadLock.unlock();
	}
	
	@Override
	public void alterPictureHandleValue(int begin)
	{
		mNodeArrayReadLock.lock();
		mIsAlterFileArrayFlag = true;
		mBeginHandleFileIndex = begin;
		
		// Resetting only the offset makes the walk after the restarted begin file step to +1
		// again.
		mOffsetIndex = 0;
		
		mNodeArrayReadLock.unlock();
		
		
		beginHandlePicturesProcess();
	}

	@Override
	public void finishGenePictureForFile(ThumbHandlerType thumbHandlerType) {
		// Each message carries the index of the file just processed as arg1. Failed is posted with
		// the same code as OriginFileNotExist.
		if (thumbHandlerType == ThumbHandlerType.Sucess) {
			App.sendCommandHandlerMessage(mHandler, PICTURE_HANDLER_NOTIFY, mCurrentHandleFileIndex, DEFAULT_INDEX, App.DEFAULT_Obj);
		} else if (thumbHandlerType == ThumbHandlerType.OriginFileNotExist) {
			App.sendCommandHandlerMessage(mHandler, PICTURE_HANDLER_NOTIFY_FILE_NOT_EXIST, mCurrentHandleFileIndex, DEFAULT_INDEX, App.DEFAULT_Obj);
		} else if (thumbHandlerType == ThumbHandlerType.Failed) {
			App.sendCommandHandlerMessage(mHandler, PICTURE_HANDLER_NOTIFY_FILE_NOT_EXIST, mCurrentHandleFileIndex, DEFAULT_INDEX, App.DEFAULT_Obj);
		}
		// Another worker starts after every outcome, so one failed file does not stop the rest of
		// the window.
		beginThreadForHandlePicture();
	}
	
	public void beginThreadForHandlePicture() {
		PicturePlayerThreadHandle threadHandle = new PicturePlayerThreadHandle(this, 2);
		Thread thread = new Thread(threadHandle);
		thread.start();
	}

	public void cancelDownloadThread()
	{
		if(mPctureGenerateHandle != null)
			mPctureGenerateHandle.stopGenerateThumbImageHandler();
	}	
	
	public void beginPictureHandle()
	{
		mNodeArrayReadLock.lock();
		int nStartIndex;
		if(mIsAlterFileArrayFlag)
		{
			mIsAlterFileArrayFlag = false;
			nStartIndex = mBeginHandleFileIndex;
		}
		else
		{
			nStartIndex = acceptNextMakePictureIndex(mCurrentLoopFileIndex);
			
		}
		
		if (acceptNextNeedMakePictureFile(nStartIndex))
			beginGeneratePictureHandle();
		else
			mIsBeginWorkThread = false;
		mNodeArrayReadLock.unlock();
	}
	
	public void beginGeneratePictureHandle() {
		if (mCurrentHandlePlayFileBean.isFileIsLocal())
			mPctureGenerateHandle = new PicturePlayerLocalGenerateHandle();
		else
			mPctureGenerateHandle = new PicturePlayerDeviceGenerateHandle();
		// Only the begin file asks for thumbnail handling.
		if(mCurrentHandleFileIndex == mBeginHandleFileIndex)
			mPctureGenerateHandle.mIsNeedThumbImageHandle = true;
		else
			mPctureGenerateHandle.mIsNeedThumbImageHandle = false;
		
		mPctureGenerateHandle.beginThreadToGenerateFilePicture(mCurrentHandlePlayFileBean,mCurrentHandleFileIndex,this);
	}	
	
	    // Walks outward from the begin index, alternating sides: +1, -1, +2, -2, ...
	    private int acceptNextMakePictureIndex(int nPrevIndex) {
	    	int nIndex = DEFAULT_INDEX;
	    	
	    	// With begin 5 in a 10-file list, the calls return 5, 6, 4, 7, 3, 8, 2, and then -1
	    	// once the offset reaches -4.
	    	if (mCurrentLoopFileIndex == DEFAULT_INDEX) {
	    		mCurrentLoopFileIndex = mBeginHandleFileIndex;
				nIndex = mBeginHandleFileIndex;
			} else	if (nPrevIndex < mFileNodeArray.size()
					&& mOffsetIndex * -1 <= MAX_PREPARE_PICTURES_HANDLE) { 
				if(mOffsetIndex == 0)
					mOffsetIndex = 1;
				else
					mOffsetIndex *= -1;
				nIndex = mBeginHandleFileIndex + mOffsetIndex;
				// Near an edge, the walk keeps stepping along the side that has room. Begin 0
				// gives 0, 1, 2, 3, and 4 is then rejected by the window check. Begin 9 of 10
				// gives 9, 8, 7, 6.
				if (nIndex < 0) {
					nIndex = nPrevIndex + 1;
					mOffsetIndex = nIndex - mBeginHandleFileIndex;
				} else if (nIndex > mFileNodeArray.size()-1) {
					nIndex = nPrevIndex - 1;
					mOffsetIndex = nIndex - mBeginHandleFileIndex;
				}
				
				if (mOffsetIndex < 0)
					mOffsetIndex--;
			    mCurrentLoopFileIndex = nIndex;
			}
	    	
			return nIndex;
		}
	  
		private boolean acceptNextNeedMakePictureFile(int nStart) {
			boolean result = false;
			// Rejects -1, indices outside the list, and indices more than three from the begin
			// index. On success it records the index and node used by the generator and by the
			// result messages.
			if (nStart >= 0 && nStart <= mFileNodeArray.size()-1
					&& nStart - mBeginHandleFileIndex <= MAX_PREPARE_PICTURES_HANDLE
					&& mBeginHandleFileIndex - nStart <= MAX_PREPARE_PICTURES_HANDLE) {
				mCurrentHandleFileIndex = nStart;
				mCurrentHandlePlayFileBean = mFileNodeArray.get(nStart);
				result = true;
			}
			return result;
		}
	

	/**
	 * Returns the node picked by the last accepted walk step, read without the lock.
	 */
	public FileNode getCurrentHandlePlayFileBean() {
		return this.mCurrentHandlePlayFileBean;
	}

}
