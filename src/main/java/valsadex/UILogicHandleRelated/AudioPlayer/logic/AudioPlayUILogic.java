/*
 * Loads tag info and album art for the track being played, from a local file or from bytes
 * downloaded over HTTP, and signals the handler when finished. downloadMuiscInfo starts a worker
 * thread that calls lockDownlaodMusic, which holds a lock so loads run one at a time. That method
 * either parses the local file or, in simple registration mode, downloads the file into buf and
 * parses that. Work is dropped when the requested path no longer equals playingMuiscPath, so
 * setPlayingMuiscPath must run before a load starts. Results are kept in mAudioInfoBean and the
 * static mAlbumsPic.
 */
package valsadex.UILogicHandleRelated.AudioPlayer.logic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import valsadex.BasicHandleRelated.thumbnails.GenerateThumb;
import valsadex.BasicHandleRelated.thumbnails.music.MP3;
import valsadex.BasicHandleRelated.userrecord.RegistDeviceUserInfoInStance;
import valsadex.BasicHandleRelated.userregister.DeviceRegisterHandler;
import valsadex.UILogicHandleRelated.AudioPlayer.Mp3.Mp3ReadId3v1;
import valsadex.UILogicHandleRelated.AudioPlayer.Mp3.Mp3ReadId3v2;
import valsadex.UILogicHandleRelated.AudioPlayer.bean.AudioInfoBean;
import valsadex.UILogicHandleRelated.AudioPlayer.bean.HttpClientDao;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class AudioPlayUILogic {

	/**
	 * Serializes lockDownlaodMusic, so two worker threads never parse into the shared bean and
	 * bitmap at once.
	 */
	private Lock lock = new ReentrantLock();

	private String playingMuiscPath = "";
	private Handler mHandler;
	private HttpClientDao mClientDao;
	private AudioInfoBean mAudioInfoBean;

	private InputStream is;
	private byte[] buf;
	/**
	 * Static, so the album art is shared across instances; each load recycles the previous bitmap
	 * before replacing it.
	 */
	public static Bitmap mAlbumsPic = null;
	public static boolean isContinueDown = false;

	public AudioPlayUILogic(Handler handler) {
		this.mHandler = handler;
		mClientDao = new HttpClientDao();
	}

	/**
	 * Downloads the whole file into buf, parses tags from those bytes, then sends message 6. A
	 * failure sends the same message, so the UI sees no separate error signal.
	 */
	public void sendDownloadAudio(final String audioPath) {

		
		try {
			if (audioPath.equals(playingMuiscPath)) {
				is = mClientDao.getHttpEntity(audioPath, false);
				buf = mClientDao.readByte(is);
				mClientDao.httpShutdown();
				
				// When this flag is set after the download, parsing is skipped and only message 6
				// is sent.
				if (isContinueDown) {
					is = null;								   
					mHandler.sendEmptyMessage(6);
					return ;
				}
				// With isLocal false, the empty path is ignored and the tags are read from buf.
				getAudioInfo("",false);
				// The check is repeated because the user may have switched tracks during the
				// download; a stale result must not trigger the message.
				if (audioPath.equals(playingMuiscPath)) {
					mHandler.sendEmptyMessage(6);	
				}
	
			}
		} catch (Exception e) {
			e.printStackTrace();
			mClientDao.httpShutdown();
			if (audioPath.equals(playingMuiscPath)) {
				mHandler.sendEmptyMessage(6);
			}
		}

	}

	public void downloadMuiscInfo(String audioPath, boolean isLocal) {
		// The current playingMuiscPath is snapshotted here, so a track change before the thread
		// runs makes it do nothing.
		AudioPlayThreadHandle threadHandle = new AudioPlayThreadHandle(this,audioPath, playingMuiscPath,isLocal);
		Thread thread = new Thread(threadHandle);
		thread.start();
	}

	public void loadLocalMusicInfo(String audioPath){
		if (audioPath.equals(playingMuiscPath)) {						
			try {			
		           getAudioInfo(audioPath,true);				
			}
			catch(Exception e) {
				e.printStackTrace();		
			}
		}
		
	}
	
	/**
	 * Local files are parsed only when still current. Remote files are downloaded only in simple
	 * registration mode; any other mode sends message 6 right away and loads nothing.
	 */
	public void lockDownlaodMusic(String audioPath,boolean isLocal) throws Exception {
		lock.lock();
		try {
			if (isLocal){
			     if (audioPath.equals(playingMuiscPath)) {						
				       getAudioInfo(audioPath,true);
				       mHandler.sendEmptyMessage(6);
			      }
			} else {
				int regStatus=RegistDeviceUserInfoInStance.getInstance().
						getRegestDeviceUserInfo().getDevUserInfoBean().getRegStatus();
				if (regStatus==DeviceRegisterHandler.REGISTER_MODE_SIMPLE){
				      sendDownloadAudio(audioPath); 
				}else{
					mHandler.sendEmptyMessage(6);
				}
			}
			
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Reads the local file twice, once as a stream and once into a byte array whose size comes
	 * from available(). Remote data uses buf for both. ID3v1 or ID3v2 tags fill the bean, and any
	 * other type resets the bean and art.
	 */
	private void getAudioInfo(String audioPath, Boolean isLocal) throws Exception {
		MP3 mMp3;
		if (isLocal) {
			InputStream mInputStream = new FileInputStream(new File(audioPath));			
			FileInputStream stream = new FileInputStream(new File(audioPath));		
			byte[] buf = new byte[stream.available()]; 
			stream.read(buf, 0 , stream.available());
			stream.close();
			mMp3 = new MP3(mInputStream, buf);
		} else {
			InputStream mInputStream = new ByteArrayInputStream(getBuf());
			mMp3 = new MP3(mInputStream, getBuf());
		}

		// mAudioInfoBean is created only by initAib, so it must have run before a tag is copied
		// into it.
		if (mMp3.getType().equals(MP3.TypeEnum.Mp3ReadId3v1)) {
			setAudioInfoBean(mMp3.getMp3Id3v1());
			
		} else if (mMp3.getType().equals(MP3.TypeEnum.Mp3ReadId3v2)) {
			setAudioInfoBean(mMp3.getMp3Id3v2());
			
		} else {
			initAib();
		}

		if (isLocal){
			// Local art comes from the file path through GenerateThumb. Remote art is decoded from
			// image bytes embedded in the tag.
			getAlbumBitmap(playingMuiscPath);
		} else {
			getBitmap(mMp3.getBitmapDataNew());
		}
		
	    mMp3.deleteObject();System.gc();
	}

	private void setAudioInfoBean(Mp3ReadId3v1 mp3) {
		mAudioInfoBean.setmFileName(mp3.getName());
		mAudioInfoBean.setmFileTitle(mp3.getName().trim());
		mAudioInfoBean.setmDuration(0);
		mAudioInfoBean.setmSinger(mp3.getAuthor().trim());
		mAudioInfoBean.setmAlbum(mp3.getAlbum().trim());
		mAudioInfoBean.setmYear(mp3.getYear());
		mAudioInfoBean.setmFileType("mp3");
		mAudioInfoBean.setmFileSize("undefine");
		mAudioInfoBean.setmAlbumID("");
	}

	private void setAudioInfoBean(Mp3ReadId3v2 mp3) {
		mAudioInfoBean.setmFileName(mp3.getName().trim());
		mAudioInfoBean.setmFileTitle(mp3.getName().trim());
		mAudioInfoBean.setmDuration(0);
		mAudioInfoBean.setmSinger(mp3.getAuthor().trim());
		mAudioInfoBean.setmAlbum(mp3.getAlbum().trim());
		// ID3v2 gives no year here, so "0" is stored. Duration is 0 for both tag kinds.
		mAudioInfoBean.setmYear("0");
		mAudioInfoBean.setmFileType("mp3");
		mAudioInfoBean.setmFileSize("undefine");
		mAudioInfoBean.setmAlbumID("");
	}
     
	public void getAlbumBitmap(String path){			
		if (mAlbumsPic != null) {
			mAlbumsPic.recycle();					
			mAlbumsPic = null;
		}		
		mAlbumsPic = GenerateThumb.getLocalMusicBitmap(path);	
	}
	
	/**
	 * Always clears the old art first. A null imageData, or isContinueDown being set, leaves
	 * mAlbumsPic null.
	 */
	public void getBitmap(byte[] imageData) {
		InputStream buffin = null;
		if (mAlbumsPic != null)
			mAlbumsPic.recycle();
		mAlbumsPic = null;
		if (imageData != null) {
			try {
				if (!isContinueDown) {
					buffin = new ByteArrayInputStream(imageData, 0,
							imageData.length);
					mAlbumsPic = BitmapFactory.decodeStream(buffin);
				}

			} finally {
				System.gc();
				try {
					if (buffin != null) {
						buffin.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public void initAib(){			
		// Replaces the bean with a fresh empty one and drops the album art, for example when no
		// tag type is recognized.
		mAudioInfoBean = null;
		if (mAlbumsPic != null && !mAlbumsPic.isRecycled()) {
			mAlbumsPic.recycle();
		}
		mAlbumsPic = null;
		mAudioInfoBean = new AudioInfoBean();
		
	}
	
	public void setIs(InputStream is) {
		this.is = is;
	}

	public InputStream getIs() {
		return is;
	}

	public byte[] getBuf() {
		return buf;
	}
	
	public AudioInfoBean getAib() {
		return mAudioInfoBean;
	}

	public void setPlayingMuiscPath(String playingMuiscPath) {
		this.playingMuiscPath = playingMuiscPath;
	}
}
